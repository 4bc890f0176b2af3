/*
 * Handles a tap in the mode-2 sub list. It highlights the row, takes the id of the child at that
 * position under the category at FilterPanel.selectedIndex, reports it and closes the panel.
 */
package com.ralledex.client.act.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ralledex.client.act.data.CourseClassify;

final class SubItemClickListener implements AdapterView.OnItemClickListener {
	final FilterPanel owner;
	private final FilterCallback callback;

	SubItemClickListener(FilterPanel owner, FilterCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		owner.subAdapter.setSelectedPosition(position);
		owner.subAdapter.notifyDataSetInvalidated();
		// selectedIndex must already hold a valid category position, which TypeItemClickListener
		// sets; at -1 the get call throws.
		owner.selectedSub = ((CourseClassify) ((CourseClassify) owner.groupedList
				.get(FilterPanel.selectedIndex)).getChildren().get(position))
				.getId();

		// This fires only if a type id or a sub id is non-empty, and closePanel then clears both.
		if (!owner.selectedType.equals("") || !owner.selectedSub.equals("")) {
			this.callback.onFilterChanged(owner.selectedType, owner.selectedSub,
					owner.selectedSub);
			FilterPanel.closePanel(owner);
		}
	}
}
