/*
 * Shows the shopping cart as a pull-down-refreshable list with a select-all toggle, a running
 * total and a checkout button. The cart is reloaded each time the screen resumes, so coming back
 * from another screen shows fresh contents. Loads run as CartLoadTask on the inherited executor
 * and report back by posting codes to the handler. Selection lives in selectedItems plus the
 * static selectAll flag, and resetSelection returns both, and the views that mirror them, to
 * nothing chosen.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralledex.client.act.data.OrderDetail;
import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.adapter.CartListAdapter;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.ListResult;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class MyCartListActivity extends BaseActionActivity {

	TextView totalView;
	Button checkoutButton;
	private CustomTitleBar titleBar;
	PullToRefreshListView listView;
	TextView selectAllView;
	
	ListResult cartRequest;
	UserApi orderService;
	
	List items;
	/**
	 * Detail rows the user has picked. The list is created in onCreate, so resetSelection must not
	 * run before that.
	 */
	List<OrderDetail> selectedItems;
	CartListAdapter adapter;
	
	private View emptyView;
	
	/**
	 * Page counter starting at 1; this class never changes it.
	 */
	int page = 1;
	@SuppressLint("HandlerLeak")
	Handler handler = new CartHandler(this);
	
	// Clears the selection and resets the checkout button and total
	static void resetSelection(MyCartListActivity activity) {
		// Together these steps keep the selection UI consistent: empty list, zero count, a
		// disabled button and a zero total.
		activity.selectAllView.setBackgroundResource(R.drawable.cart_select_none);
		// The flag is static, so clearing it here clears it for every instance of this activity.
		selectAll = false;
		activity.selectedItems.clear();
		activity.checkoutButton.setText("结算(0)");
		// Unclickable plus the border-only background mark the button as unavailable while nothing
		// is selected.
		activity.checkoutButton.setClickable(false);
		activity.checkoutButton.setBackgroundResource(R.drawable.btn_border2);
		activity.totalView.setText(Html.fromHtml("合计：<font color='#f89733'>￥ 0.00</font>"));
	}
	
	// Posts a message with the given code to the activity's handler
	static void sendHandlerMessage(MyCartListActivity activity, int what) {
		Message message = activity.handler.obtainMessage();
		message.what = what;
		activity.handler.sendMessage(message);
	}
	
	@Override
	protected final void init() {}
	
	public final void loadPage( int loadType ) {
		this.executor.submit(new CartLoadTask(this, loadType));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart);
		
		context = this;
		this.selectedItems = new ArrayList<>();
		cartRequest = new ListResult();
		orderService = new UserApi(context);
		
		titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
		selectAllView = (TextView) findViewById(R.id.cart_select_all);
		totalView = (TextView) findViewById(R.id.title_cart_total);
		totalView.setText(Html.fromHtml("合计<font color='#f89733'>￥ 0.00</font>"));
		checkoutButton = (Button) findViewById(R.id.title_cart_checkout);
		// Checkout starts disabled and only becomes usable once something is selected.
		checkoutButton.setClickable(false);
		checkoutButton.setBackgroundResource(R.drawable.btn_border2);
		checkoutButton.setOnClickListener(new CartCheckoutClickListener(this));
		selectAllView.setOnClickListener(new CartSelectAllClickListener(this));
		titleBar.setTitle("我的购物车");
		titleBar.setRightButtonVisibility(View.GONE);
		
		listView = (PullToRefreshListView) findViewById(R.id.refresh_list);
		// Only pull-down refresh is allowed; further pages come from the last-item-visible
		// listener instead.
		listView.setMode(Mode.PULL_FROM_START);
		
		this.emptyView = new EmptyView(context).getView();
		listView.setEmptyView(emptyView);
		
		listView.setOnLastItemVisibleListener(new CartLastItemListener(this));
		listView.setOnRefreshListener(new CartRefreshListener(this));
				
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyCartListActivity");
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		
		// Loading from onResume rather than onCreate means it runs on first display and again
		// after every return to this screen. Type 3 is the same value the other list screens use
		// for their first load.
		this.executor.submit(new CartLoadTask(this, 3));
		
		MobclickAgent.onPageStart("MyCartListActivity");
		MobclickAgent.onResume(this);
	}
	
	
	public static boolean selectAll = false;

}
