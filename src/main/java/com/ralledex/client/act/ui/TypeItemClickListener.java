/*
 * Handles a tap in typeListView in either mode. It always fills and shows the sub list with the
 * tapped item's children and highlights the row. In mode 1 the role id becomes selectedType and is
 * reported, and the panel closes, when it or selectedSub is non-empty. In mode 2 the category id
 * goes to selectedSub and its position to FilterPanel.selectedIndex for SubItemClickListener to
 * read.
 */
package com.ralledex.client.act.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ralledex.client.act.adapter.SelectableArrayAdapter;
import com.ralledex.client.act.data.CourseClassify;

final class TypeItemClickListener implements AdapterView.OnItemClickListener {
	final FilterPanel owner;
	private final FilterCallback callback;

	TypeItemClickListener(FilterPanel owner, FilterCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		owner.subAdapter = new SelectableArrayAdapter(owner.activity,
				((CourseClassify) owner.typeAdapter.getItem(position))
						.getChildren(), "");
		owner.subListView.setAdapter(owner.subAdapter);
		owner.typeAdapter.setSelectedPosition(position);
		owner.typeAdapter.notifyDataSetInvalidated();
		owner.subListView.setVisibility(View.VISIBLE);

		if (owner.tabMode == 0x0001) {
			owner.selectedType = ((CourseClassify) owner.roleList
					.get(position)).getId();
			// The first role has an empty id, so tapping it with no sub choice sends nothing and
			// leaves the panel open.
			if (!owner.selectedType.equals("") || !owner.selectedSub.equals("")) {
				this.callback.onFilterChanged(owner.selectedType,
						owner.selectedSub, owner.selectedSub);
				FilterPanel.closePanel(owner);
			}
		}
		if (owner.tabMode == 0x0002) {
			owner.selectedSub = ((CourseClassify) owner.groupedList
					.get(position)).getId();
			FilterPanel.selectedIndex = position;
		}
	}
}
