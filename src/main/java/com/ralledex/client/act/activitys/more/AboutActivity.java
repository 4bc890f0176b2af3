/*
 * Shows the about screen: a title bar without its right button, the app's version name, and two
 * company paragraphs rendered from a small HTML string with wider line spacing. Analytics page
 * tracking starts in onResume and ends in onPause, so each visit is recorded as one page view.
 */
package com.ralledex.client.act.activitys.more;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.config.ScreenMetrics;
import com.ralledex.client.act.ui.CustomTitleBar;

import common.util.AppUtil;

public class AboutActivity extends BaseActionActivity {

	private int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		context=this;
		CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.custom_title_bar);
		titleBar.setTitle(getString(R.string.title_about));
		titleBar.setRightButtonVisibility(View.INVISIBLE);

		TextView versionView = (TextView) findViewById(R.id.vor);
		versionView.setText(AppUtil.getVersionName(context));

		// Each paragraph starts with four non-breaking spaces because HTML collapses ordinary
		// leading spaces. The p element separates the first paragraph from the second.
		String s="<p>&nbsp;&nbsp;&nbsp;&nbsp;"+getString(R.string.compny_content)+" </p>&nbsp;&nbsp;&nbsp;&nbsp;"+getString(R.string.compny_content2);

		TextView content=(TextView) findViewById(R.id.content);
		screenWidth=ScreenMetrics.screenWidth;

		content.setLineSpacing(0f, 1.5f);
		content.setTextSize(17.024f);
		content.setText(Html.fromHtml(s));
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AboutActivity");
		MobclickAgent.onPause(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AboutActivity");
		MobclickAgent.onResume(context);
	}

}
