package com.ralledex.client.act.ui;

import android.view.View;
import android.widget.TextView;

import com.ralledex.client.act.R;
import com.ralledex.client.act.adapter.SelectableArrayAdapter;

final class SubTabClickListener implements View.OnClickListener {
	final FilterPanel owner;
	private final TextView typeTabView;
	private final TextView sortTabView;

	SubTabClickListener(FilterPanel owner, TextView typeTabView,
			TextView sortTabView) {
		this.owner = owner;
		this.typeTabView = typeTabView;
		this.sortTabView = sortTabView;
	}

	public final void onClick(View v) {
		this.typeTabView.setBackgroundColor(this.owner.activity
				.getResources().getColor(R.color.filter_tab_selected));
		this.sortTabView.setBackgroundColor(-1);
		owner.typeAdapter = new SelectableArrayAdapter(owner.activity,
				owner.groupedList, "");
		owner.subListView.setVisibility(View.GONE);
		owner.typeListView.setAdapter(owner.typeAdapter);
		owner.subPanel.setVisibility(View.VISIBLE);
		owner.tabMode = 0x0002;
		owner.selectedSub = "";
	}
}
