/*
 * Feedback form screen: the user types a message and a contact, prefilled from the stored phone.
 * FeedbackClickListener validates the form and submits a FeedbackSubmitTask to the shared
 * executor, and FeedbackHandler reports the result on the main thread. The package-private fields
 * content, contact, result and apiClient are the state these classes share, written and read in
 * that order.
 */
package com.ralledex.client.act.activitys.more;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.format.AppPrefs;

public class FeedbackActivity extends BaseActionActivity {

	private CustomTitleBar titleBar;
	EditText contentEdit,contactEdit;
	private Button submitButton;
	private String savedContact;
	/**
	 * Set by the background submit task and read by FeedbackHandler only after the task's message
	 * arrives.
	 */
	ApiResult result;
	UserApi apiClient;
	String content;
	String contact;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		context=this;
		titleBar = (CustomTitleBar) findViewById(R.id.custom_title_bar);
		contentEdit = (EditText) findViewById(R.id.contentEdit);
		contactEdit = (EditText) findViewById(R.id.contactEdit);
		savedContact=AppPrefs.getPhone(context);
		contactEdit.setText(savedContact);
		
		submitButton = (Button) findViewById(R.id.feedbackBtn);
		titleBar.setTitle(getString(R.string.title_feedback));
		titleBar.setRightButtonVisibility(View.INVISIBLE);
		submitButton.setOnClickListener(new FeedbackClickListener(this));
		apiClient = new UserApi(context);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FeedbackActivity");
		MobclickAgent.onPause(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FeedbackActivity");
		MobclickAgent.onResume(context);
	}

	/**
	 * Created during construction, so it is bound to the main thread's looper and its
	 * handleMessage can touch views.
	 */
	Handler handler = new FeedbackHandler(this);
	
}
