/*
 * Screen where a user either registers a new account and binds it, or binds an existing one,
 * switching between the two modes with a pair of tabs. onCreate wires the views, reads the bind
 * tag and base account from the launching intent, and records the device's local IP before
 * creating the ApiResult and UserApi. The action button goes to LoginRegBandSubmitListener, each
 * tab gets its own listener object, and LoginRegBandHandler receives posted messages. The static
 * helpers take the activity as a parameter so those separate classes can validate input, translate
 * server error codes, redraw the tabs and post handler messages.
 */
package com.ralledex.client.act.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.CertBase;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.format.NetUtils;
import com.ralledex.client.act.ui.CustomTitleBar;
import common.util.NetworkUtil;

public class LoginRegBandAct extends BaseActionActivity {
	Button actionButton;
	TextView tabRegister;
	TextView tabBind;
	TextView tipText;
	private TextView tipTitle;
	EditText usernameInput;
	EditText passwordInput;
	EditText confirmInput;
	EditText emailInput;
	UserApi presenter;
	String ticket;
	View registerRowOne;
	View registerRowTwo;
	ApiResult apiResult;
	Dialog progressDialog;
	String localIp = "";
	CertBase accountInfo;
	String username, password, email, errorMessage;
	/**
	 * Static, so shared by every instance: updateTabs draws the register-and-bind layout for 1 and
	 * the bind-only layout for 2, and any other value leaves the views unchanged.
	 */
	public static int selectedTab = 1;
	String bindType;
	CertBase baseAccount;
	/**
	 * Receives the messages that sendHandlerMessage builds.
	 */
	Handler handler = new LoginRegBandHandler(this);
	private View.OnClickListener clickListener = new LoginRegBandSubmitListener(this);
	private CustomTitleBar titleBar;

	// 将服务端返回的错误码转换为提示文字
	static String getErrorMessage(String code) {
		// codes and messages are parallel arrays, so the code at index i maps to the text at index
		// i. For example "1033" sits at index 7 and yields the incorrect-password text. A code not
		// in the list gets the generic failure text, and a null code throws at equals.
		String[] codes = {"1091", "1011", "1012", "1019", "1021", "1022", "1029", "1033", "1039", "1712", "1722", "2002"};
		String[] messages = {"IP限制，已超过10次", "用户名不存在",
				"用户名已存在", "用户名不符合规则",
				"邮箱不存在", " 邮箱存在",
				"邮箱不符合规则", "密码不正确",
				"密码格式不符合要求",
				"该用户已绑定其他QQ",
				"该用户已绑定其他新浪微博",
				"用户票据过期"};
		String message;
		for (int index = 0; index < codes.length; index++) {
			if (code.equals(codes[index])) {
				message = messages[index];
				return message;
			}
		}
		message = "操作失败";
		return message;
	}

	static void sendHandlerMessage(LoginRegBandAct act, int what) {
		// obtainMessage takes a pooled Message already targeted at this handler, so only what
		// needs to be set.
		Message message = act.handler.obtainMessage();
		message.what = what;
		act.handler.sendMessage(message);
	}

	// 校验注册信息，不合法时提示并返回 false
	static boolean checkInput(LoginRegBandAct act, String username, String password, String confirm, String email) {
		// Checks run in a fixed order and stop at the first failure, which shows exactly one
		// toast. valid becomes true only when every username, password, confirm and email check
		// passes. For example, username "ab" stops at the length check and returns false. Null
		// arguments throw.
		boolean valid = false;
		if (username.equals("")) {
			Toast.makeText(act, "用户名不能为空", Toast.LENGTH_SHORT).show();
		} else if (username.length() < 3) {
			Toast.makeText(act, "用户名长度大于3位", Toast.LENGTH_SHORT).show();
		} else if (!username.equals("username") && !username.equals("Username")) {
			// Rejects names made only of the characters . : _ @ + and -, such as "._@".
			if (username.matches("[.:_@+-]+")) {
				Toast.makeText(act, "用户名不能全为符号", Toast.LENGTH_SHORT).show();
			} else if (username.equals(password)) {
				Toast.makeText(act, "密码不得与用户名相同", Toast.LENGTH_SHORT).show();
			} else if (password.equals("")) {
				Toast.makeText(act, "密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (password.length() < 6) {
				Toast.makeText(act, "密码不得少于6位", Toast.LENGTH_SHORT).show();
			} else if (!password.equals("password") && !password.equals("Password")) {
				if (confirm.equals("")) {
					Toast.makeText(act, "请输入确认密码", Toast.LENGTH_SHORT).show();
				} else if (!password.equals(confirm)) {
					Toast.makeText(act, "二次密码不一致", Toast.LENGTH_SHORT).show();
				} else if (email.equals("")) {
					Toast.makeText(act, "请输入邮箱", Toast.LENGTH_SHORT).show();
				} else if (email.contains(".") && email.contains("@")) {
					if (!NetUtils.isEmailAddress(email)) {
						Toast.makeText(act, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
					} else {
						valid = true;
					}
				} else {
					Toast.makeText(act, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(act, "密码不得为password", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(act, "该用户名已经注册", Toast.LENGTH_SHORT).show();
		}
		return valid;
	}

	// 根据当前选中的标签切换界面
	static void updateTabs(LoginRegBandAct act) {
		// Tab 1 shows the tip and both register rows. Tab 2 hides them with GONE, so the layout
		// also gives them no space.
		if (selectedTab == 1) {
			act.tabRegister.setTextColor(act.getResources().getColor(R.color.tab_selected_text));
			act.tabRegister.setBackgroundResource(R.drawable.mycenter_favorite_bg1);
			act.tabBind.setTextColor(act.getResources().getColor(R.color.text_red));
			act.tabBind.setBackgroundResource(R.drawable.mycenter_favorite_bg2);
			act.actionButton.setText("注册并绑定");
			act.tipText.setVisibility(View.VISIBLE);
			act.registerRowOne.setVisibility(View.VISIBLE);
			act.registerRowTwo.setVisibility(View.VISIBLE);
		}
		if (selectedTab == 2) {
			act.tabBind.setTextColor(act.getResources().getColor(R.color.tab_selected_text));
			act.tabBind.setBackgroundResource(R.drawable.mycenter_favorite_bg1);
			act.tabRegister.setTextColor(act.getResources().getColor(R.color.text_red));
			act.tabRegister.setBackgroundResource(R.drawable.mycenter_favorite_bg2);
			act.actionButton.setText("绑定");
			act.tipText.setVisibility(View.GONE);
			act.registerRowOne.setVisibility(View.GONE);
			act.registerRowTwo.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_reg_bind);
		// Reset here because the static selectedTab may still hold the tab chosen in an earlier
		// instance.
		selectedTab = 1;
		Intent intent = this.getIntent();
		// getStringExtra returns null when the tag extra is absent, and the equals calls below
		// then throw, so the launching intent must carry it.
		bindType = intent.getStringExtra("tag");
		baseAccount = (CertBase) intent.getSerializableExtra("base");
		titleBar = (CustomTitleBar) findViewById(R.id.custom_title_bar);
		titleBar.setTitle("账号绑定");
		titleBar.setRightButtonVisibility(View.GONE);
		tabRegister = (TextView) findViewById(R.id.tab_register);
		tabBind = (TextView) findViewById(R.id.tab_bind);
		tipTitle = (TextView) findViewById(R.id.tip_title);
		tipText = (TextView) findViewById(R.id.tip_text);
		// Only tags "7101" and "7201" replace the tip texts; any other tag keeps the texts set in
		// the layout.
		if (bindType.equals("7101")) {
			tipTitle.setText("您就可以使用QQ登录了");
			tipText.setText("将为您创建一个新账号，与QQ账号绑定");
		}
		if (bindType.equals("7201")) {
			tipTitle.setText("您就可以使用新浪微博登录了");
			tipText.setText("将为您创建一个新账号，与新浪微博账号绑定");
		}
		registerRowOne = findViewById(R.id.register_row_one);
		registerRowTwo = findViewById(R.id.register_row_two);
		tabRegister.setOnClickListener(new LoginRegBandRegisterTabListener(this));
		tabBind.setOnClickListener(new LoginRegBandBindTabListener(this));
		actionButton = (Button) findViewById(R.id.login_button);
		actionButton.setOnClickListener(clickListener);
		usernameInput = (EditText) findViewById(R.id.user_name);
		passwordInput = (EditText) findViewById(R.id.user_password);
		confirmInput = (EditText) findViewById(R.id.user_password_2);
		emailInput = (EditText) findViewById(R.id.user_email);
		// context is inherited from BaseActionActivity and has to be set before the network checks
		// below use it.
		context = this;
		if (NetworkUtil.isWifiConnected(context)) {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (!wifiManager.isWifiEnabled()) {
				wifiManager.setWifiEnabled(true);
			}
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int ipAddress = wifiInfo.getIpAddress();
			// getIpAddress packs the first octet into the lowest byte, so the bytes are read from
			// low to high. Each byte is masked with 0xFF because >> keeps the sign bit. For
			// example, 0x0101A8C0 gives 192.168.1.1.
			localIp = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF)
					+ "." + ((ipAddress >> 16) & 0xFF) + "."
					+ (ipAddress >> 24 & 0xFF);
			System.out.println(localIp + "ip");
		} else {
			// Without Wi-Fi, the address comes from NetUtils instead.
			localIp = NetUtils.getLocalIpAddress();
			System.out.println(localIp + "ip2");
		}
		apiResult = new ApiResult();
		presenter = new UserApi(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// onPageEnd here and onPageStart in onResume use the same page name, so the analytics
		// library can pair them into one page visit.
		MobclickAgent.onPageEnd("LoginRegBandAct");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LoginRegBandAct");
		MobclickAgent.onResume(this);
	}
}
