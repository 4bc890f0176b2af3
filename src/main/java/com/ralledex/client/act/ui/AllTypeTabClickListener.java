/*
 * Handles a tap on the panel's role tab. It puts the FilterPanel into tab mode 1, which shows the
 * fixed role list in typeListView, hides the sub panel and highlights this tab over the sort tab.
 * ToggleFilterClickListener and TypeItemClickListener read tabMode to decide which list they work
 * on.
 */
package com.ralledex.client.act.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ralledex.client.act.R;
import com.ralledex.client.act.adapter.SelectableArrayAdapter;

final class AllTypeTabClickListener implements View.OnClickListener {
	final FilterPanel owner;
	private final TextView typeTabView;
	private final TextView sortTabView;

	AllTypeTabClickListener(FilterPanel owner, TextView typeTabView,
			TextView sortTabView) {
		this.owner = owner;
		this.typeTabView = typeTabView;
		this.sortTabView = sortTabView;
	}

	public final void onClick(View v) {
		// Only the role choice is cleared here; selectedSub is left as it is.
		owner.selectedType = "";
		owner.typeAdapter = new SelectableArrayAdapter(owner.activity,
				owner.roleList, "");
		owner.typeListView.setAdapter(owner.typeAdapter);
		owner.subPanel.setVisibility(View.GONE);
		this.typeTabView.setBackgroundColor(this.owner.activity
				.getResources().getColor(R.color.filter_tab_selected));
		this.sortTabView.setBackgroundColor(Color.WHITE);
		owner.tabMode = 0x0001;
	}
}
