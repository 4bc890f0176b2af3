/*
 * Builds a centered TextView reading "no data" (暂无数据) with id emptyid. Its AbsListView layout
 * params let it be added straight into a list.
 */
package com.ralledex.client.act.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ralledex.client.act.R;

/**
 * 列表无数据时显示的提示
 */
public final class EmptyView {
	private final TextView view;

	public EmptyView(Context context) {
		view = new TextView(context);
		view.setId(R.id.emptyid);
		view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		view.setGravity(Gravity.CENTER);
		// Padding values are raw pixels, so the gap varies with screen density.
		view.setPadding(0, 40, 0, 40);
		view.setText("暂无数据");
		view.setTextColor(context.getResources().getColor(R.color.empty_view_text));
	}

	public final View getView() {
		return view;
	}
}
