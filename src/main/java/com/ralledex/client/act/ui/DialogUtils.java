/*
 * Static helpers for dialogs and toasts. Two methods build Dialogs in the ActionDialogTheme style
 * with a transparent window background, and two show a centred toast through one shared Toast
 * instance.
 */
package com.ralledex.client.act.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralledex.client.act.R;

public final class DialogUtils {
	/**
	 * Created on the first showToast call from the application context and reused afterwards, so
	 * each later call updates and re-shows the same toast.
	 */
	private static Toast toast = null;
	
	public static Dialog createDialog(Context context, View view) {
		Dialog dialog = new Dialog(context, R.style.ActionDialogTheme);
		dialog.setContentView(view);
		// The transparent window background leaves only the supplied view's own drawing visible.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		return dialog;
	}
	
	public static void showToast(Context context, String text) {
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		}
		toast.setText(text);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
	
	/**
	 * Works like the two-argument form, but also stores the caller's duration on the shared toast,
	 * where later calls keep it until they reset it.
	 */
	public static void showToast(Context context, String text, int duration) {
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), text, duration);
		}
		toast.setText(text);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(duration);
		toast.show();
	}

	public static Dialog createLoadingDialog(Context context, String message) {
		Dialog dialog = new Dialog(context, R.style.ActionDialogTheme);
		dialog.setContentView(R.layout.loading_dialog);
		// The window is made transparent, then the loading text is set and forced visible; a null
		// message is shown as an empty string.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		((TextView) dialog.findViewById(R.id.loading_dialog_text)).setText(message == null ? "" : message);
		((TextView) dialog.findViewById(R.id.loading_dialog_text)).setVisibility(View.VISIBLE);
		return dialog;
	}
}
