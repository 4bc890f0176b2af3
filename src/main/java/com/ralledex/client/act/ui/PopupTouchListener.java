/*
 * Closes the popup when a touch lands outside its window. It returns false, so the popup still
 * handles every touch itself.
 */
package com.ralledex.client.act.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

final class PopupTouchListener implements View.OnTouchListener {
	private final PopupWindow popup;
	
	PopupTouchListener(PopupWindow popup) {
		this.popup = popup;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			popup.dismiss();
		}
		return false;
	}
}
