/*
 * Closes the popup when the Menu key goes down inside its content view. It returns false for every
 * key, so the view still handles keys normally.
 */
package com.ralledex.client.act.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

final class PopupKeyListener implements View.OnKeyListener {
	private final PopupWindow popup;
	
	PopupKeyListener(PopupWindow popup) {
		this.popup = popup;
	}

	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				popup.dismiss();
				break;
			}
		}
		return false;
	}
}
