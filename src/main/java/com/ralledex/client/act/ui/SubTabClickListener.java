/*
 * Switches the FilterPanel to mode 2. It highlights this tab and fills typeListView with a new
 * adapter over the category list. It shows the sub panel but keeps its list hidden, and clears any
 * earlier sub choice.
 */
package com.ralledex.client.act.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ralledex.client.act.R;
import com.ralledex.client.act.adapter.SelectableArrayAdapter;

final class SubTabClickListener implements View.OnClickListener {
	final FilterPanel owner;
	private final TextView sortTabView;
	private final TextView typeTabView;

	SubTabClickListener(FilterPanel owner, TextView sortTabView,
			TextView typeTabView) {
		this.owner = owner;
		this.sortTabView = sortTabView;
		this.typeTabView = typeTabView;
	}

	public final void onClick(View v) {
		this.sortTabView.setBackgroundColor(this.owner.activity
				.getResources().getColor(R.color.filter_tab_selected));
		this.typeTabView.setBackgroundColor(Color.WHITE);
		owner.typeAdapter = new SelectableArrayAdapter(owner.activity,
				owner.groupedList, "");
		// The sub list stays hidden until TypeItemClickListener fills it and shows it for a tapped
		// category.
		owner.subListView.setVisibility(View.GONE);
		owner.typeListView.setAdapter(owner.typeAdapter);
		owner.subPanel.setVisibility(View.VISIBLE);
		owner.tabMode = 0x0002;
		owner.selectedSub = "";
	}
}
