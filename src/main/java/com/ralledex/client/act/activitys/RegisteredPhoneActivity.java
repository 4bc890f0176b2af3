/*
 * Registers an account by mobile phone in two steps. requestVerifyCode checks the phone number and
 * the image captcha, then asks for an SMS code. submitRegister checks the phone, the code and the
 * password, then submits the registration. Both are static helpers that take the activity, so the
 * separate listener and task classes can call them. The captcha image is fetched when the screen
 * is created. countdownTask runs on a plain handler and is removed in onDestroy, while
 * resultHandler receives task results.
 */
package com.ralledex.client.act.activitys;

import com.ralledex.client.act.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.ApiResult;
import common.util.AppUtil;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;

import java.util.regex.Pattern;

import common.util.NetworkUtil;

public class RegisteredPhoneActivity extends BaseActionActivity{
	private CustomTitleBar titleBar;
	private CheckBox showPasswordCheckBox;
	/**
	 *获取验证码文本 
	 */
	TextView sendCodeText;
	EditText phoneEdit;
	EditText codeEdit;
	
	EditText passwordEdit;
	
	Button registerButton;
	
	EditText captchaEdit;
	private TextView captchaRefreshText;
	ImageView captchaImage;
	
	Context activityContext;
	
	UserApi dataManager;
	ApiResult apiResult;
	
	/**
	 * 倒计时秒数 
	 */
	int countdownSeconds=60;
	
	Drawable clearIcon=null;
	
	Bitmap captchaBitmap=null;
	
	 Handler resultHandler=new RegisteredPhoneHandler(this);
	/**
	 * code倒计时任务 
	 */
	Runnable countdownTask=new CodeCountdownTask(this);
	/**
	 * 倒计时定时器
	 */
	Handler handler=new Handler();
	
	String captchaKey;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_registered);
		// 设置界面元素的值
		this.activityContext = this;
		dataManager=new UserApi(activityContext);
		captchaEdit=(EditText)findViewById(R.id.register_edit_captcha);
		captchaImage=(ImageView)findViewById(R.id.register_img_captcha);
		captchaRefreshText=(TextView)findViewById(R.id.register_txt_captcha);
		captchaRefreshText.setOnClickListener(clickListener);
		captchaEdit.addTextChangedListener(captchaWatcher);
		captchaEdit.setOnTouchListener(captchaTouchListener);
		showPasswordCheckBox=(CheckBox)findViewById(R.id.register_agree_checkbox);
		
		phoneEdit=(EditText)findViewById(R.id.register_edit_phone);
		passwordEdit=(EditText)findViewById(R.id.register_edit_pwd);
		codeEdit=(EditText)findViewById(R.id.register_edit_code);
		sendCodeText=(TextView)findViewById(R.id.register_get_code_txt);
		// Turning off both normal and touch focus means the code field cannot be focused when the
		// screen opens.
		codeEdit.setFocusable(false);
		codeEdit.setFocusableInTouchMode(false);
		
		clearIcon=getResources().getDrawable(R.drawable.bg_register_edittext_line);
		
		titleBar = (CustomTitleBar) findViewById(R.id.register_title);
		titleBar.setTitle("注册账号");
		titleBar.setRightButtonVisibility(View.GONE);
		
		registerButton = (Button) findViewById(R.id.register_next_button);
		registerButton.setOnClickListener(this.clickListener);

		
		phoneEdit.setOnClickListener(this.clickListener);
		passwordEdit.setOnClickListener(this.clickListener);
		codeEdit.setOnClickListener(this.clickListener);
		sendCodeText.setOnClickListener(this.clickListener);
		
        phoneEdit.addTextChangedListener(phoneWatcher);
        phoneEdit.setOnTouchListener(phoneTouchListener);
        codeEdit.addTextChangedListener(codeWatcher);
        codeEdit.setOnTouchListener(this.codeTouchListener);
        passwordEdit.addTextChangedListener(passwordWatcher);
        passwordEdit.setOnTouchListener(this.passwordTouchListener);
        showPasswordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		// The captcha is fetched last, after every view and listener has been wired.
		fetchCaptcha();
	}

	/**
	 * Field initializers run during construction, before onCreate, so these listener fields
	 * already exist when onCreate attaches them even though they are declared below it.
	 */
	private View.OnClickListener clickListener = new RegisteredPhoneClickListener(this);
	
	
	private TextWatcher phoneWatcher=new PhoneTextWatcher(this);
	private View.OnTouchListener phoneTouchListener=new PhoneClearTouchListener(this);
	
	private TextWatcher codeWatcher=new CodeTextWatcher(this);
	private View.OnTouchListener codeTouchListener=new CodeClearTouchListener(this);
	
	private TextWatcher passwordWatcher=new PasswordTextWatcher(this);
	private View.OnTouchListener passwordTouchListener=new PasswordClearTouchListener(this);
	
	private TextWatcher captchaWatcher=new CaptchaTextWatcher(this);
	private View.OnTouchListener captchaTouchListener=new CaptchaClearTouchListener(this);

	/**
	 * Enabling sets the re-fetch text and the active background; disabling only swaps the
	 * background and leaves the text as it is.
	 */
	private void setCodeButtonEnabled(boolean e) {
		sendCodeText.setClickable(e);
		sendCodeText.setEnabled(e);
		if (e) {
			sendCodeText.setText("重新获取");
			sendCodeText.setBackgroundResource(R.drawable.code_btn_get);
		} else {
			sendCodeText.setBackgroundResource(R.drawable.code_btn_default);
		}
	}

	/**
	 * This static wrapper lets other classes toggle the code button through the private method.
	 */
	static void enableCodeButton(RegisteredPhoneActivity activity, boolean enabled) {
		activity.setCodeButtonEnabled(enabled);
	}
	
	/**
	 * EditText text is normally Spannable, so the selection collapses to the end; for example, 11
	 * characters put the cursor at 11.
	 */
	static public void moveCursorToEnd(EditText edittext) {
		CharSequence text = edittext.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	/**
	 * 校验手机号和图形验证码后请求短信验证码
	 */
	static void requestVerifyCode(RegisteredPhoneActivity activity) {
		String phone = activity.phoneEdit.getText().toString().trim();
		String captcha = activity.captchaEdit.getText().toString().trim();
		if (AppUtil.isEmpty(phone)) {
			DialogUtils.showToast(activity.activityContext, "请输入手机号！", Toast.LENGTH_SHORT);
		} else if (Pattern.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$", phone) && phone.length() >= 11) {
			if (AppUtil.isEmpty(captcha)) {
				DialogUtils.showToast(activity.activityContext, "请输入图形验证码！", Toast.LENGTH_SHORT);
			} else if (!NetworkUtil.isNetworkAvailable(activity.activityContext)) {
				DialogUtils.showToast(activity.activityContext, "网络已断开，请检查网络！", Toast.LENGTH_SHORT);
			} else {
				// The button is disabled before the task is submitted, so repeated taps cannot
				// send a second request while one is pending.
				activity.setCodeButtonEnabled(false);
				activity.executor.submit(new RegisterSmsCodeTask(activity, phone, captcha));
			}
		} else {
			DialogUtils.showToast(activity.activityContext, "请输入正确的手机号！", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 校验手机号、验证码和密码后提交注册
	 */
	static void submitRegister(RegisteredPhoneActivity activity) {
		// The event is logged on every tap, before any validation.
		MobclickAgent.onEvent(activity.activityContext, "mycenter_register");
		String phone = activity.phoneEdit.getText().toString().trim();
		String password = activity.passwordEdit.getText().toString().trim();
		String code = activity.codeEdit.getText().toString().trim();
		if (AppUtil.isEmpty(phone)) {
			DialogUtils.showToast(activity.activityContext, "请输入手机号！", Toast.LENGTH_SHORT);
		} else {
			String phoneText = activity.phoneEdit.getText().toString().trim();
			if (Pattern.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$", phoneText) && phoneText.length() >= 11) {
				// An empty code fails here; a non-empty code must then be at least 6 characters
				// after trimming.
				if (!code.equals("") && code != null) {
					if (code.trim().length() < 6) {
						DialogUtils.showToast(activity.activityContext, "验证码为6位！", Toast.LENGTH_SHORT);
					} else if (AppUtil.isEmpty(password)) {
						DialogUtils.showToast(activity.activityContext, "请输入密码！", Toast.LENGTH_SHORT);
					} else if (password.trim().length() < 6) {
						DialogUtils.showToast(activity.activityContext, "密码密码不小于6位！", Toast.LENGTH_SHORT);
					} else if (!password.trim().equals("password") && !password.trim().equals("Password")) {
						if (password.trim().equals(phone)) {
							DialogUtils.showToast(activity.activityContext, "密码不能与手机号相同！", Toast.LENGTH_SHORT);
						} else if (!NetworkUtil.isNetworkAvailable(activity.activityContext)) {
							DialogUtils.showToast(activity.activityContext, "网络已断开，请检查网络！", Toast.LENGTH_SHORT);
						} else {
							// The button is made non-clickable and restyled right after the task
							// is submitted, so the same registration cannot be submitted twice
							// from this screen.
							activity.executor.submit(new RegisterByMobileTask(activity, phone, password, code));
							activity.registerButton.setClickable(false);
							activity.registerButton.setBackgroundResource(R.drawable.coursebuy_btn2);
						}
					} else {
						DialogUtils.showToast(activity.activityContext, "密码不能为password！", Toast.LENGTH_SHORT);
					}
				} else {
					DialogUtils.showToast(activity.activityContext, "验证码不能为空！", Toast.LENGTH_SHORT);
				}
			} else {
				DialogUtils.showToast(activity.activityContext, "请输入正确的手机号！", Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	protected final void init(){
		
	}
	@Override
    protected void onDestroy() {
      super.onDestroy();
      // Removing the callback stops a pending countdown step from running after the activity is
      // destroyed.
      if (countdownTask != null) {
          handler.removeCallbacks(countdownTask);
      }
  }
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegisteredPhoneActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RegisteredPhoneActivity");
		MobclickAgent.onResume(this);
	}

	
	/**
	 * 刷新验证码
	 */
	final void fetchCaptcha(){
		// The old bitmap is cleared before the new load is submitted, so a stale image is not
		// kept.
		captchaBitmap=null;
		executor.submit(new CaptchaLoadTask(this));
	}
	
}
