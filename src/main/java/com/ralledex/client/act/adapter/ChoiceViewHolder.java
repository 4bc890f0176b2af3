/*
 * Caches a choice row's label and check icon between getView calls.
 */
package com.ralledex.client.act.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ChoiceViewHolder{
	TextView textView;
	ImageView checkIcon;

	ChoiceViewHolder(){}
}
