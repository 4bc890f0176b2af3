/*
 * Lists the user's orders in a pull-to-refresh list that can be pulled at either end. Loads run as
 * MyOrderLoadTask on the inherited executor, submitted directly in onCreate or through loadPage.
 * Background code reports back through sendHandlerMessage, which posts a bare code to the handler.
 * onCreate builds the request and service objects, shows the progress dialog and starts the first
 * load with type 3.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.adapter.OrderListAdapter;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.ListResult;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.ui.EmptyView;

import java.util.List;

public class MyOrderListActivity extends BaseActionActivity {

	private CustomTitleBar titleBar;
	PullToRefreshListView listView;
	
	Dialog progressDialog;
	ListResult orderRequest;
	UserApi orderService;
	
	List orders;
	OrderListAdapter adapter;
	
	private View emptyView;
	
	/**
	 * Page counter starting at 1; this class never changes it.
	 */
	int page = 1;
	@SuppressLint("HandlerLeak")
	Handler handler = new OrderListHandler(this);
	
	// Posts a message with the given code to the activity's handler
	static void sendHandlerMessage(MyOrderListActivity activity, int what) {
		Message message = activity.handler.obtainMessage();
		// Only what is set; arg1, arg2 and obj stay empty.
		message.what = what;
		activity.handler.sendMessage(message);
	}
	
	@Override
	protected final void init() {}
	
	public final void loadPage( int loadType ) {
		this.executor.submit(new MyOrderLoadTask(this, loadType));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		
		// Set before UserApi and the loading dialog are built, since both receive this field.
		this.context = this;
		
		orderRequest = new ListResult();
		orderService = new UserApi(context);
		
		progressDialog = DialogUtils.createLoadingDialog(context, "更新中");
		
		titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle("我的订单");
		titleBar.setRightButtonVisibility(View.GONE);
		
		this.emptyView = new EmptyView(context).getView();
		
		listView = (PullToRefreshListView) findViewById(R.id.refresh_list);
		// BOTH lets the list be refreshed from the top and pulled up from the bottom.
		listView.setMode(Mode.BOTH);
		listView.setEmptyView(emptyView);
		
		listView.setOnLastItemVisibleListener(new OrderListLastItemListener(this));
		listView.setOnRefreshListener( new MyOrderListPullListener(this));
		
		// The dialog is shown before the task is submitted, so the first load starts with the
		// screen covered.
		progressDialog.show();
		this.executor.submit(new MyOrderLoadTask(this, 3));
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyOrderListActivity");
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyOrderListActivity");
		MobclickAgent.onResume(this);
	}
}
