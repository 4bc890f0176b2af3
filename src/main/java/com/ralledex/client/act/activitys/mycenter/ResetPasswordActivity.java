/*
 * Lets the user change the account password. validatePasswords checks the three entries in a fixed
 * order and reports only the first problem it finds as a toast. sendDoneMessage posts code 1 to
 * the handler. The username comes from the optional "username" extra and, in this class, is only
 * used to refuse a new password equal to it. onCreate wires the submit button to
 * ResetPasswordClickListener and sets up the inputs, the request object and the service.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;

public class ResetPasswordActivity extends BaseActionActivity {

	private CustomTitleBar titleBar;
	Button submitButton;
	Dialog progressDialog;

	EditText oldPasswordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;

	String oldPassword;
	String newPassword;
	String confirmPassword;
	
	/**
	 * Stays empty when no extra is given, which turns off the same-as-username check.
	 */
	String username = "";
	Handler handler = new ResetPasswordHandler(this);

	UserApi accountService;
	ApiResult accountRequest;
	
	// Checks the entered passwords and shows a toast for the first problem found
	static boolean validatePasswords(ResetPasswordActivity activity, String oldPassword, String newPassword, String confirmPassword) {
		// All three arguments must be non-null. The result is true only when no branch showed a
		// toast. For example, a new password "abc12" fails the length check at 5 characters, and
		// "password" and "Password" are refused while other casings such as "PASSWORD" pass. With
		// username "user01", the new password "user01" is refused.
		boolean valid = false;
		if (oldPassword.length() <= 0) {
			Toast.makeText(activity.context, "请输入原密码", Toast.LENGTH_SHORT).show();
		} else if (newPassword.equals("")) {
			Toast.makeText(activity.context, "请输入新密码 ", Toast.LENGTH_SHORT).show();
		} else if (newPassword.length() < 6) {
			Toast.makeText(activity.context, "密码不得少于6位", Toast.LENGTH_SHORT).show();
		} else if (confirmPassword.equals("")) {
			Toast.makeText(activity.context, "请输入确认密码", Toast.LENGTH_SHORT).show();
		} else if (!newPassword.equals(confirmPassword)) {
			Toast.makeText(activity.context, "两次密码不一致！", Toast.LENGTH_SHORT).show();
		} else if (!newPassword.equals("password") && !newPassword.equals("Password")) {
			if (newPassword.equals(activity.username) && !activity.username.equals("")) {
				Toast.makeText(activity.context, "密码不能与用户名相同", Toast.LENGTH_SHORT).show();
			} else {
				valid = true;
			}
		} else {
			Toast.makeText(activity.context, "密码不得为password", Toast.LENGTH_SHORT).show();
		}
		return valid;
	}
	
	static void sendDoneMessage(ResetPasswordActivity activity) {
		Message message = activity.handler.obtainMessage();
		// Code 1 is the only code this class posts; no data travels with it.
		message.what = 1;
		activity.handler.sendMessage(message);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		this.context = this;

		titleBar = (CustomTitleBar) findViewById(R.id.password_title_bar);
		titleBar.setTitle("修改密码");

		submitButton = (Button) findViewById(R.id.btn_submit);
		progressDialog = DialogUtils.createLoadingDialog(context, "更新中");

		submitButton.setOnClickListener(new ResetPasswordClickListener(this));

		oldPasswordInput = (EditText) findViewById(R.id.et_input);
		newPasswordInput = (EditText) findViewById(R.id.password_new);
		confirmPasswordInput = (EditText) findViewById(R.id.password_confirm);
		
		Intent intent = this.getIntent();
		if (intent.hasExtra("username")) {
			this.username = intent.getStringExtra("username");
		}

		accountRequest = new ApiResult();
		accountService = new UserApi(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ResetPasswordActivity");
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ResetPasswordActivity");
		MobclickAgent.onResume(this);
	}
}
