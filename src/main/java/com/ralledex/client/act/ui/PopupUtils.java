/*
 * Builds a full-width, content-height PopupWindow around a view and sets it up to close on an
 * outside touch or on the Menu key.
 */
package com.ralledex.client.act.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class PopupUtils {	
	public static PopupWindow createPopup(Context context, View view, int backgroundResId) {
		// A null view gives a null popup, so callers must check the result.
		if (view == null) {
			return null;
		}
		PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the content view receive key events, which PopupKeyListener needs to see
		// the Menu key.
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(backgroundResId));
		popupWindow.setTouchInterceptor(new PopupTouchListener(popupWindow));
		view.setOnKeyListener(new PopupKeyListener(popupWindow));
		return popupWindow;
	}
}
