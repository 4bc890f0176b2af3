/*
 * Username/password login screen. onClick checks the network and blank fields, records
 * rememberPassword, submits a LoginTask to the executor and shows the loading dialog.
 * sendLoginResultMessage posts message 273 to a LoginHandler. handleLoginResult reads loginResult:
 * on status 1 it saves the login and ticket and starts MainActivity in a cleared task; otherwise
 * it shows errMsg. The other buttons open registration, or LoginOtherAct with tag "1" or "2".
 */
package com.ralledex.client.act.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.format.AppPrefs;
import com.ralledex.client.act.format.NetUtils;
import com.ralledex.client.act.ui.DialogUtils;
import common.util.AppUtil;
import common.util.NetworkUtil;

public class LoginAct extends BaseActionActivity implements View.OnClickListener {

	private Button registerButton;
	private Button loginButton;
	private ImageView qqButton, weiboButton;
	private EditText usernameInput, passwordInput;
	private CheckBox rememberCheckBox;
	UserApi loginHelper;
	ApiResult loginResult;
	Dialog loginDialog;
	private String savedUsername;
	private boolean savedRemember;
	boolean rememberPassword;
	String username, password;

	/**
	 * Built with this activity when the field initialises, so it exists before onCreate runs.
	 */
	Handler handler = new LoginHandler(this);

	// 处理登录结果：成功则保存登录信息并进入主界面，否则提示错误信息
	static void handleLoginResult(LoginAct act) {
		if (act.loginResult.status == 1) {
			if (act.rememberPassword) {
				AppPrefs.saveLogin(act, act.username, act.password, act.rememberPassword);
			} else {
				// An empty password is stored when remember is off, so only the user name is kept.
				AppPrefs.saveLogin(act, act.username, "", act.rememberPassword);
			}
			// data is cast to String, so on success it must hold the ticket as a String or a
			// ClassCastException is thrown.
			AppPrefs.saveTicket(act.context, (String) act.loginResult.data);
			Intent intent = new Intent(act, MainActivity.class);
			// NEW_TASK with CLEAR_TASK removes this screen and the rest of the task, so back from
			// MainActivity does not return here.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			act.startActivity(intent);
		} else {
			Toast.makeText(act, act.loginResult.errMsg, Toast.LENGTH_SHORT).show();
		}
	}

	static void sendLoginResultMessage(LoginAct act) {
		Message message = act.handler.obtainMessage();
		message.what = 273;
		act.handler.sendMessage(message);
	}
	
	@Override
	public void onClick(View view) {
		// The check runs before the switch, so while offline every button, register included, only
		// shows the toast.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			DialogUtils.showToast(context, "请检查网络连接！", Toast.LENGTH_LONG);
			return;
		}

		switch (view.getId()) {
		case R.id.button_register:
			startActivity(new Intent(this, RegisteredPhoneActivity.class));
			break;
		case R.id.button_login:
			username = usernameInput.getText().toString();
			password = passwordInput.getText().toString();
			// The fields are checked in order, so only the first empty one is reported; what
			// counts as empty is up to AppUtil.isEmpty.
			if (AppUtil.isEmpty(username)) {
				Toast.makeText(LoginAct.this, "用户名不能为空", Toast.LENGTH_SHORT)
						.show();

				return;
			}
			if (AppUtil.isEmpty(password)) {
				Toast.makeText(LoginAct.this, "密码不能为空", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Read before the task is submitted, so saving uses the checkbox state at click time.
			rememberPassword = rememberCheckBox.isChecked();

			executor.submit(new LoginTask(this));
			loginDialog.show();

			break;
		case R.id.btn_qq_login:

			Intent qIntent = new Intent(LoginAct.this, LoginOtherAct.class);
			qIntent.putExtra("tag", "1");
			startActivity(qIntent);

			break;

		case R.id.btn_weibo_login:	
			Intent wIntent = new Intent(LoginAct.this, LoginOtherAct.class);
			wIntent.putExtra("tag", "2");
			startActivity(wIntent);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set here because BaseActivity does not assign it; the network check and dialogs use it.
		context = this;
		setContentView(R.layout.login_act);

		loginResult = new ApiResult();
		loginHelper = new UserApi(this);

		// Restores the remembered flag and last user name into the form; no saved password is put
		// into the password field.
		savedRemember = AppPrefs.isRememberLogin(this.context);
		savedUsername = AppPrefs.getLoginName(this.context);

		loginDialog = DialogUtils.createLoadingDialog(context, "登录中");
		usernameInput = (EditText) findViewById(R.id.edit_num);
		passwordInput = (EditText) findViewById(R.id.edit_psw);
		rememberCheckBox = (CheckBox) findViewById(R.id.checkBox1);

		loginButton = (Button) findViewById(R.id.button_login);
		loginButton.setOnClickListener(this);

		registerButton = (Button) findViewById(R.id.button_register);
		registerButton.setOnClickListener(this);

		qqButton = (ImageView) findViewById(R.id.btn_qq_login);
		qqButton.setOnClickListener(this);

		weiboButton = (ImageView) findViewById(R.id.btn_weibo_login);
		weiboButton.setOnClickListener(this);

		rememberCheckBox.setChecked(savedRemember);
		usernameInput.setText(savedUsername);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LoginActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LoginActivity");
		MobclickAgent.onResume(this);
	}
}
