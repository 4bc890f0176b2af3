/*
 * Told when MediaContentView's panel is shown or hidden by its two toggles.
 */
package com.ralledex.client.act.ui;

public interface OnVisibilityListener {
	public void onShow();
	public void onHide();
}
