/*
 * Shows a list of CourseClassify names and highlights one selected row. The layout is inflated
 * directly in getView, so this code never uses the zero resource id passed to ArrayAdapter.
 */
package com.ralledex.client.act.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralledex.client.act.R;
import com.ralledex.client.act.data.CourseClassify;

import java.util.List;

public final class SelectableArrayAdapter extends ArrayAdapter {
	private Activity activity;
	private SelectViewHolder holder;
	List items;
	private int selectedPosition;
	private String title;
	CourseClassify current;

	public SelectableArrayAdapter(Activity activity, List list, String s) {
		super(activity, 0, list);
		// -1 matches no position, so no row is highlighted until setSelectedPosition is called.
		selectedPosition = -1;
		current = new CourseClassify();
		this.activity = activity;
		title = s;
		items = list;
	}

	/**
	 * Only records the index; the highlight appears when the rows are next drawn, so callers must
	 * trigger a redraw themselves.
	 */
	public final void setSelectedPosition(int i) {
		selectedPosition = i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		// current and holder are fields overwritten on each call, so they describe only the row
		// bound last.
		current = (CourseClassify) items.get(i);
		if (view == null) {
			holder = new SelectViewHolder();
			view = activity.getLayoutInflater().inflate(R.layout.shaixuan_item, null);
			holder.title = (TextView) view.findViewById(R.id.shaixuan_tv);
			view.setTag(holder);
		} else {
			holder = (SelectViewHolder) view.getTag();
		}
		// highlight the selected row in light grey
		if (i == selectedPosition)
			holder.title.setBackgroundColor(0xffe1e1e1);
		else
			holder.title.setBackgroundColor(Color.WHITE);
		holder.title.setText(current.getName());
		return view;
	}

}
