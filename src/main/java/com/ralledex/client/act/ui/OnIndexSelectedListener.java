/*
 * Receives the row index of the entry picked from a spinner's list.
 */
package com.ralledex.client.act.ui;

public interface OnIndexSelectedListener {
	public void onSelected(int index);
}
