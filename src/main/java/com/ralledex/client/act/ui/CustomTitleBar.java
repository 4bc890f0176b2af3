/*
 * A title bar inflated from view_title_bar, with a back button, a title and a right button. By
 * default the back button finishes the hosting activity, until setBackClickListener installs a
 * different handler. The right button becomes visible through setRightButton or
 * setRightButtonVisibility, and showRightButtonStyle turns it into the "more" style.
 */
package com.ralledex.client.act.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralledex.client.act.R;

/**
 * 标题栏：返回按钮、标题、右侧按钮
 */
public class CustomTitleBar extends RelativeLayout {
	private TextView backButton;
	private TextView titleView;
	private Button rightButton;

	public CustomTitleBar(Context context) {
		this(context, null);
	}

	public CustomTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
		// A background set in the layout XML is kept; the default title colour is used only when
		// there is none.
		if (getBackground() == null) {
			setBackgroundResource(R.color.title_bar_background);
		}
		backButton = (TextView) findViewById(R.id.goback);
		titleView = (TextView) findViewById(R.id.txt_title);
		rightButton = (Button) findViewById(R.id.right_btn);
		// 默认返回即关闭当前页面
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// If the bar sits in a context that is not an Activity, the default back action
				// does nothing.
				if (getContext() instanceof Activity) {
					((Activity) getContext()).finish();
				}
			}
		});
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setBackClickListener(View.OnClickListener listener) {
		// Replaces the default finish behaviour entirely, so the new listener must close the page
		// itself if that is wanted.
		backButton.setOnClickListener(listener);
	}

	public void hideBackButton() {
		backButton.setVisibility(View.GONE);
	}

	public void setRightButtonVisibility(int visibility) {
		rightButton.setVisibility(visibility);
	}

	// 右侧按钮显示为图标（更多）
	public void showRightButtonStyle() {
		rightButton.setText("更多");
		// Sets both the "more" label and its selector background; setRightButton called later with
		// text changes only the label.
		rightButton.setBackgroundResource(R.drawable.selector_title_submit_more);
	}

	// text 为 null 时保留当前样式
	public void setRightButton(String text, View.OnClickListener listener) {
		if (text != null) {
			rightButton.setText(text);
		}
		// The button is always made visible, even when text is null and only the listener changes.
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(listener);
	}
}
