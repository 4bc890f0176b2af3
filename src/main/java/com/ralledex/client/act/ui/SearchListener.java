/*
 * A callback for each change to the text of the title bar's search field.
 */
package com.ralledex.client.act.ui;

public interface SearchListener {
	public void onKeywordChanged(String keyword);
}
