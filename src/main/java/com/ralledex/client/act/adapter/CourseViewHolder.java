/*
 * Caches the image, texts, container and progress bar of one course row for reuse between getView
 * calls of its CourseAdapter.
 */
package com.ralledex.client.act.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralledex.client.act.ui.NetImageView;
import com.ralledex.client.act.ui.NumberProgressBar;

final class CourseViewHolder {
	NetImageView image;
	TextView title;
	TextView time;
	TextView status;
	LinearLayout container;
	NumberProgressBar progressBar;
	final CourseAdapter adapter;

	CourseViewHolder(CourseAdapter courseAdapter) {
		this.adapter = courseAdapter;
	}
}
