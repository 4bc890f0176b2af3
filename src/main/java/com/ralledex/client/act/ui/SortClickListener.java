/*
 * Flips the sort order on each tap of the sort button. It closes the filter panel, switches the
 * static FilterPanel.sortDesc flag and the arrow label, and sends "asc" or "desc" to the callback.
 * sortDesc starts true, so the first tap sends "asc".
 */
package com.ralledex.client.act.ui;

import android.view.View;

final class SortClickListener implements View.OnClickListener {
	final FilterPanel owner;
	private final FilterCallback callback;

	SortClickListener(FilterPanel owner, FilterCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public final void onClick(View v) {
		FilterPanel.closePanel(this.owner);

		if (!FilterPanel.sortDesc) {
			this.owner.sortTab.setText("↓热购");
			FilterPanel.sortDesc = true;
			this.owner.sortOrder = "desc";
			this.callback.onSortChanged(this.owner.sortOrder);
		} else {
			FilterPanel.sortDesc = false;
			this.owner.sortTab.setText("↑热购");
			this.owner.sortOrder = "asc";
			this.callback.onSortChanged(this.owner.sortOrder);
		}
	}
}
