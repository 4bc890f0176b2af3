/*
 * Caches the single title view of one selectable row for SelectableArrayAdapter.
 */
package com.ralledex.client.act.adapter;

import android.widget.TextView;

final class SelectViewHolder {
	TextView title;

	SelectViewHolder() {
	}
}
