/*
 * Form for applying for the certificate passed as "cert". It shows the certificate's name, English
 * name and image, and pre-fills the name from the "userinfo" preferences and the phone from
 * AppPrefs. Edits to the name field go to IHMAApplyCertNameWatcher, and the sign button goes to
 * IHMAApplyCertSubmitListener. Both get this activity and reach its package-private fields. No
 * request is submitted in onCreate: dataLoader, response and loadingDialog are only prepared here,
 * and any later results return through sendMessage to IHMAApplyCertSignHandler.
 */
package com.ralledex.client.act.activitys.ihma;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.CourseCertApi;
import com.ralledex.client.act.data.CertItem;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.format.AppPrefs;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.ui.NetImageView;

//------------------IHMA职业认证------------------//
//------------------申请流程--填写申请信息------------------//
public class IHMAApplyCertSignAct extends BaseActionActivity{
	CustomTitleBar titleBar;
	private TextView nameText;
	private TextView issuerText;
	EditText nameInput;
	/**
	 * Bound to the et_id view but pre-filled with the stored phone value.
	 */
	EditText phoneInput;
	private Button signButton;
	private NetImageView certImage;
	CertItem cert;
	Dialog loadingDialog;
	Handler handler = new IHMAApplyCertSignHandler(this);
	CourseCertApi dataLoader;
	ApiResult response;
	TextWatcher nameWatcher = new IHMAApplyCertNameWatcher(this);
	/**
	 * Hold the values read from storage in onCreate. Typing in the inputs does not change these
	 * fields in the code shown.
	 */
	String phone;
	String userName;
	
	void sendMessage(int what) {
		Message message = handler.obtainMessage();
		message.what = what;
		handler.sendMessage(message);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_cert_sign);
		context = this;
		titleBar = (CustomTitleBar) findViewById(R.id.custom_title_bar);
		titleBar.setTitle("IHMA职业认证");
		titleBar.setRightButtonVisibility(View.GONE);
		nameText = (TextView) findViewById(R.id.tv_cert_name);
		issuerText = (TextView) findViewById(R.id.tv_issuer);
		certImage = (NetImageView) findViewById(R.id.iv_cert_icon);
		nameInput = (EditText) findViewById(R.id.et_name);
		phoneInput = (EditText) findViewById(R.id.et_id);
		SharedPreferences sPreferences = context.getSharedPreferences(
                "userinfo", Context.MODE_PRIVATE);
		// An empty default leaves the name field blank when no name is stored.
		userName = sPreferences.getString("name", "");
		phone = AppPrefs.getPhone(context);
		nameInput.setText(userName);
		phoneInput.setText(phone);
		// The watcher is added after the pre-fill, so setText above does not fire it.
		nameInput.addTextChangedListener(nameWatcher);
		signButton = (Button) findViewById(R.id.btn_sign);
		// Dereferenced right away, so the "cert" extra must be present.
		cert = (CertItem) this.getIntent().getSerializableExtra("cert");
		nameText.setText(cert.getName());
		issuerText.setText(cert.getEnglishName());
		// An empty or one-character picture value keeps the layout's default image.
		if (cert.getPicture().length() > 1) {
			certImage.setImageUrl(cert.getPicture());
		}
		signButton.setOnClickListener(new IHMAApplyCertSubmitListener(this));
		response = new ApiResult();
		dataLoader = new CourseCertApi(context);
		// Created but not shown here; no loading starts when the screen opens.
		loadingDialog = DialogUtils.createLoadingDialog(context,"更新中");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
        MobclickAgent.onPageEnd("IHMAApplyCertSignAct");
        MobclickAgent.onPause(this);	
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("IHMAApplyCertSignAct");
        MobclickAgent.onResume(this);
	}

}
