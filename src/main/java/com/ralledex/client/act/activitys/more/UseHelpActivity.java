/*
 * Help screen listing questions with collapsible answers. onCreate sets up an empty ListResult and
 * the API client, then submits HelpLoadTask to the executor. The task fills helpResult and items
 * and messages UseHelpHandler, which inflates one row per item into container.
 */
package com.ralledex.client.act.activitys.more;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.ListResult;
import com.ralledex.client.act.ui.CustomTitleBar;

import java.util.List;

public class UseHelpActivity extends BaseActionActivity {

	ListResult helpResult;
	UserApi apiClient;
	List items;
	LinearLayout container;
	
	private CustomTitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helps);
		context=this;
	    // Gives helpResult a non-null value until the background load replaces it.
	    helpResult = new ListResult();
	    apiClient = new UserApi(context);
	    titleBar = (CustomTitleBar) findViewById(R.id.custom_title_bar);
		titleBar.setTitle("使用帮助");
		titleBar.setRightButtonVisibility(View.GONE);
		container = (LinearLayout) findViewById(R.id.help_container);
		executor.submit(new HelpLoadTask(this));
	}

	@Override
	protected final void init() {}

	Handler handler = new UseHelpHandler(this);

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UseHelpActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UseHelpActivity");
		MobclickAgent.onResume(this);
	}

	

}
