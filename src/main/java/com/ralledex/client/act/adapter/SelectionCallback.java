package com.ralledex.client.act.adapter;

import com.ralledex.client.act.data.OrderDetail;

/**
 * This interface is used to notify the caller that a course is selected.
 * 
 */
public interface SelectionCallback {
	/**
	 * Both callers invoke this on the UI thread, after a period choice or a cart removal.
	 */
	public abstract void onSelected(OrderDetail selectedcourse);
}
