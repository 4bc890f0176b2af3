/*
 * Caches the views of one inflated apply row so ApplyAdapter can rebind it without repeated
 * findViewById lookups, and keeps a reference to that adapter.
 */
package com.ralledex.client.act.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralledex.client.act.ui.NetImageView;

final class ApplyViewHolder {
	TextView subtitle;
	NetImageView image;
	ImageView icon;
	View container;
	TextView title;
	final ApplyAdapter adapter;

	ApplyViewHolder(ApplyAdapter applyadapter) {
		adapter = applyadapter;
	}
}
