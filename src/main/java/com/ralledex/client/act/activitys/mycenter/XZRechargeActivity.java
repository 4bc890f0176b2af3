/*
 * Collects a recharge amount and starts a recharge when the button is pressed. It keeps two
 * separate handlers: handler receives the codes posted through sendHandlerMessage, and payHandler
 * is its own PayResultHandler. onCreate sets context first, builds the service and request, then
 * inflates the layout and wires RechargeClickListener to the submit button.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;

public class XZRechargeActivity extends BaseActionActivity {

	private CustomTitleBar titleBar;
	
	private Button rechargeButton;
	EditText amountInput;
	
	ApiResult accountRequest;
	UserApi orderService;
	
	Dialog progressDialog;
	
	Handler handler = new RechargeHandler(this);
	Handler payHandler = new PayResultHandler(this);
	
	String amount;
	
	// Posts a message with the given code to the activity's handler
	static void sendHandlerMessage(XZRechargeActivity activity, int what) {
		// obtainMessage takes a pooled Message bound to handler, not payHandler; only what is set.
		Message message = activity.handler.obtainMessage();
		message.what = what;
		activity.handler.sendMessage(message);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set before UserApi is built, because that constructor receives this field. The views are
		// only looked up after setContentView below.
		context = this;
		orderService = new UserApi(context);
		accountRequest = new ApiResult();
		
		setContentView(R.layout.activity_recharge);
		
		titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle("充值");
		titleBar.setRightButtonVisibility(View.GONE);
		
		amountInput = (EditText) findViewById(R.id.et_input);
		rechargeButton = (Button) findViewById(R.id.btn_submit);
		
		rechargeButton.setOnClickListener(new RechargeClickListener(this));
		
		// The dialog is created here but not shown.
		progressDialog = DialogUtils.createLoadingDialog(this, "更新中");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("XZRechargeActivity");
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("XZRechargeActivity");
		MobclickAgent.onResume(this);
	}
}
