/*
 * Opens or closes the filter panel from the activity's toggle button, based on the static
 * FilterPanel.panelOpen flag. Opening flips the arrow, shows the container and gives typeListView
 * a new adapter for the current mode: groupedList in mode 2, roleList otherwise. Closing goes
 * through closePanel.
 */
package com.ralledex.client.act.ui;

import android.view.View;

import com.ralledex.client.act.adapter.SelectableArrayAdapter;

final class ToggleFilterClickListener implements View.OnClickListener {
	final FilterPanel owner;

	ToggleFilterClickListener(FilterPanel owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		if (!FilterPanel.panelOpen) {
			FilterPanel.markPanelOpen();
			this.owner.typeTab.setText("筛选↑");
			this.owner.container.startAnimation(this.owner.slideIn);
			this.owner.container.setVisibility(View.VISIBLE);

			if (this.owner.tabMode == 0x0002) {
				this.owner.typeAdapter = new SelectableArrayAdapter(
						this.owner.activity, this.owner.groupedList, "");
			} else {
				this.owner.typeAdapter = new SelectableArrayAdapter(
						this.owner.activity, this.owner.roleList, "");
			}
			this.owner.typeListView.setAdapter(this.owner.typeAdapter);
		} else {
			FilterPanel.closePanel(this.owner);
		}
	}
}
