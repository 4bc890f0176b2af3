/*
 * Single-method callback, onKeywordCleared, for implementors to act on when a keyword is cleared.
 */
package com.ralledex.client.act.ui;

public interface ClearListener {
	public void onKeywordCleared();
}
