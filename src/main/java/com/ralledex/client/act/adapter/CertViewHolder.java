/*
 * Caches the container, title and divider views of one cert row so CertAdapter can reuse the row.
 */
package com.ralledex.client.act.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CertViewHolder {
	CertViewHolder(CertAdapter certadapter) {
		this.adapter = certadapter;
	}
	final CertAdapter adapter;
	LinearLayout container;
	TextView title;
	View divider;
}
