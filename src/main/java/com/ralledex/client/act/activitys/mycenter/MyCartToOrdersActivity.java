/*
 * Confirms an order built elsewhere before payment. onCreate reads the serialized Order from the
 * "order" extra, totals its detail rows, shows the total in red and writes it into the order with
 * setPayXzCoin. It then inflates one row view per detail into a container. The submit button hands
 * off to OrderPayClickListener.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.Order;
import com.ralledex.client.act.data.OrderDetail;
import com.ralledex.client.act.data.ListResult;
import com.ralledex.client.act.ui.CustomTitleBar;

import java.text.DecimalFormat;

public class MyCartToOrdersActivity extends BaseActionActivity {
	

	private CustomTitleBar titleBar;
	private LinearLayout itemsContainer;
	private Button submitButton;
	private TextView totalView;
	
	Order order;
	
	private UserApi orderService;
	ListResult orderRequest;
	
	private Handler handler = new OrderHandler(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycart_order);
		
		this.context = this;
		this.orderRequest = new ListResult();
		this.orderService = new UserApi(context);
		
		Intent intent = this.getIntent();
		// The "order" extra is required: getDetails is called right below without a null check.
		this.order = (Order) intent.getSerializableExtra("order");
		
		titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle("确认订单");
		titleBar.setRightButtonVisibility(View.GONE);
		
		itemsContainer = (LinearLayout) findViewById(R.id.cart_orders_container);
		submitButton = (Button) findViewById(R.id.btn_submit);
		
		totalView = (TextView) findViewById(R.id.cart_orders_total);
		
		submitButton.setOnClickListener(new OrderPayClickListener(this));
		
		// Sums each detail's getStatus() value, parsed as a whole number; text that is not an
		// integer makes Integer.parseInt throw and onCreate stops. For two details "12" and "30"
		// the total is 42.0.
		float total = 0;
		for (int i = 0; i < order.getDetails().size(); i++) {
			total += Integer.parseInt(((OrderDetail) order.getDetails().get(i)).getStatus());
		}
		
		DecimalFormat format = new DecimalFormat("##0.00");
		// "##0.00" keeps two decimals and at least one integer digit, so 42.0 shows as "￥ 42.00"
		// and 0 as "￥ 0.00".
		this.totalView.setText(Html.fromHtml("<font color='#ff0000'>￥ " + format.format(total) + "</font>"));
		// The total only ever holds whole numbers, so its float string ends in ".0"; appending "0"
		// gives two decimals, and 42.0 becomes "42.00".
		order.setPayXzCoin(total + "0");
		
		this.showOrderItems();
	}

	/**
	 * Called once from onCreate. The container is never cleared, so calling it again would add a
	 * second set of rows.
	 */
	final void showOrderItems() {
		for (int i = 0; i < order.getDetails().size(); i++) {
			View item = View.inflate(context, R.layout.item_cart_order,
					null);
			
			TextView nameView = (TextView) item.findViewById(R.id.cart_order_title);
			TextView assetView = (TextView) item.findViewById(R.id.cart_order_assets);
			TextView priceView = (TextView) item.findViewById(R.id.cart_order_coin);
			
			// The name shows getPrice() followed by a red suffix: type "3" gets one label and any
			// other type gets the other.
			nameView.setText( Html.fromHtml(((OrderDetail) order.getDetails().get(i)).getPrice() + "<font color='#ff0000'>" + (((OrderDetail) order.getDetails().get(i)).getType().equals("3") ? "(专业证书)" : "(精品课)" ) + "</font>" ));
			assetView.setText(((OrderDetail) order.getDetails().get(i)).getHours());
			// This is the same getStatus() value that was summed into the total above.
			priceView.setText("￥" + ((OrderDetail) order.getDetails().get(i)).getStatus());

			itemsContainer.addView(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyCartToOrdersActivity");
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyCartToOrdersActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected final void init() {}
}
