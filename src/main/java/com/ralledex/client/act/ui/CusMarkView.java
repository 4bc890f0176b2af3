/*
 * Compound view that inflates view_cus_mark into itself. It lets callers attach a click listener
 * to its image button. updateMarkState switches the button's background selector and its label
 * between the done and normal forms.
 */
package com.ralledex.client.act.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralledex.client.act.R;

/**
 * 签到按钮
 */
public class CusMarkView extends RelativeLayout {
	private ImageButton markButton;
	private TextView markText;

	public CusMarkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With attachToRoot true, the layout's views become children of this RelativeLayout, where
		// the following findViewById calls look for them.
		LayoutInflater.from(context).inflate(R.layout.view_cus_mark, this, true);
		markButton = (ImageButton) findViewById(R.id.ibtn_mark);
		markText = (TextView) findViewById(R.id.txt_mark);
	}

	public void setMarkClickListener(View.OnClickListener listener) {
		markButton.setOnClickListener(listener);
	}

	// 已签到 / 未签到
	public void updateMarkState(boolean marked, String unreadCount, String nickname) {
		// Background and label are switched from the same flag, so they cannot disagree.
		markButton.setBackgroundResource(marked ? R.drawable.selector_mark_done_bg : R.drawable.selector_mark_normal_bg);
		markText.setText(marked ? "已签到" : "签到");
	}
}
