/*
 * In ConfirmClickListener, source is the playing lecture's id and target is the lecture chosen.
 */
package com.ralledex.client.act.ui;

public interface OnConfirmListener {
	public void onConfirm(String source, String target);
}
