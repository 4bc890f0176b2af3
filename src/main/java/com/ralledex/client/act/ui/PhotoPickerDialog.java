/*
 * Wraps a Dialog built from the loadingdialog layout that opens at the bottom of the screen at
 * full screen width. Callers attach click handlers to its title and message texts. Its confirm
 * button closes it through DialogButtonClickListener. show() and dismiss() check isShowing first,
 * so repeated calls do nothing.
 */
package com.ralledex.client.act.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ralledex.client.act.R;
import com.ralledex.client.act.config.ScreenMetrics;

public final class PhotoPickerDialog {
	private Context context;
	private Dialog dialog;
	private TextView titleView;
	private TextView messageView;
	private Button confirmButton;

	public PhotoPickerDialog(Context context) {
		this.context = context;
		dialog = new Dialog(this.context, R.style.PickerDialogTheme);
		dialog.setContentView(R.layout.loadingdialog);
		titleView = (TextView) dialog.findViewById(R.id.dialogTitle);
		messageView = (TextView) dialog.findViewById(R.id.dialogMessage);
		confirmButton = (Button) dialog.findViewById(R.id.dialogConfirm);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.PickerDialogAnimation);
		// Bottom gravity plus a width of ScreenMetrics.screenWidth makes a full-width bottom
		// sheet. The width is read once here, so a later change to screenWidth does not resize a
		// dialog that already exists.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = ScreenMetrics.screenWidth;
		dialogWindow.setAttributes(lp);
		confirmButton.setOnClickListener(new DialogButtonClickListener(this));
	}

	public final void setTitleClickListener(View.OnClickListener listener) {
		// The null checks cover a layout that lacks these ids, where findViewById returned null.
		if (titleView != null) {
			titleView.setOnClickListener(listener);
		}
	}

	public final void setMessageClickListener(View.OnClickListener listener) {
		if (messageView != null) {
			messageView.setOnClickListener(listener);
		}
	}

	public final void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public final void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
