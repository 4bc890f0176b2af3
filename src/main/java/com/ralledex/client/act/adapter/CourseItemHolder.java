/*
 * Caches one course row's click area, text views and thumbnail, so a recycled row is rebound
 * without new lookups.
 */
package com.ralledex.client.act.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralledex.client.act.ui.NetImageView;

final class CourseItemHolder {
	View view;
	TextView titleView;
	TextView actionView;
	TextView dateView;
	NetImageView image;

	final CourseListAdapter owner;

	CourseItemHolder(final CourseListAdapter owner) {
		this.owner = owner;
	}
}
