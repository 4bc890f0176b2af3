/*
 * Single no-argument callback. AnswerPagerListener calls it after each page selection.
 */
package com.ralledex.client.act.activitys.smart;

public interface PageUpdateListener {
	void onUpdate();
}
