/*
 * Shows a confirm prompt built on an Android Dialog with a title, a scrollable message and two
 * text buttons. The constructor inflates the layout, looks up the four views and sizes the
 * centered window from ScreenMetrics. The title and content setters only store text, and show()
 * copies it into the views, hiding either view whose text is empty. A title changed while the
 * dialog is open therefore appears only at the next show(), while setContent also writes non-empty
 * text at once. The button setters wire listeners straight onto the views.
 */
package com.ralledex.client.act.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralledex.client.act.R;
import com.ralledex.client.act.config.ScreenMetrics;
import common.util.AppUtil;

/**
 * @function 确认提示框
 * @class
 */
public final class ConfirmDialog {
	
	private Dialog dialog = null;
	private Context context = null;
	private String title = null;
	private String content = null;
	
	/* title显示区域 */
	private TextView titleView = null;
	
	/* content显示区域 */
	private TextView contentView = null;
	
	private TextView positiveButton;
	private TextView negativeButton;
	
	public ConfirmDialog(Context context){
		this.context = context;
		
		// The single Dialog made here is reused for every show and dismiss cycle, and every other
		// view field points into its content layout.
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.content_dialog_main);
		titleView = (TextView)dialog.findViewById(R.id.title);
		contentView = (TextView)dialog.findViewById(R.id.content);
		positiveButton = (TextView)dialog.findViewById(R.id.positiveButton);
		negativeButton = (TextView)dialog.findViewById(R.id.negativeButton);
		
		/* 设置对话框最大高度 */
		contentView.setMaxHeight(ScreenMetrics.screenHeight-90);
		
		/* 设置居中 */
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        
        /* 设置宽度 */
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); 
        // With centered gravity this leaves 30 pixels on each side; on a 1080-pixel-wide screen
        // the dialog is 1020 wide.
        lp.width = ScreenMetrics.screenWidth - 60;
        dialogWindow.setAttributes(lp);
		
		/* content设置滚动 */
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
	}
	
	/**
	 * @function 显示
	 */
	public final void show() {
		
		// Text is applied only when the dialog is not yet visible, so a repeated show() call on an
		// open dialog changes nothing.
		if (dialog != null && !dialog.isShowing()) {
			
			// An empty title hides the title row instead of leaving a blank strip; the same rule
			// applies to the content below.
			if (AppUtil.isEmpty(title)) {
				titleView.setVisibility(View.GONE);
			} else {
				titleView.setText(title);
				titleView.setVisibility(View.VISIBLE);
			}
			
			if (AppUtil.isEmpty(content)) {
				contentView.setVisibility(View.GONE);
			} else {
				contentView.setText(content);
				contentView.setVisibility(View.VISIBLE);
			}
			
			dialog.show();
		}
	}

	/**
	 * @function 设置确认按钮监听事件
	 * @param text
	 * @param listen
	 */
	public final void setPositiveButton(CharSequence text, View.OnClickListener listen) {

		if (positiveButton != null) {

			// A null text keeps the label from the layout, but the listener is always replaced,
			// and a null listener removes the earlier one.
			if (text != null) {
				positiveButton.setText(text);
			}
			
			positiveButton.setOnClickListener(listen);
		}
	}

	/**
	 * @function 设置标题
	 * @param title
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @function 设置取消按钮监听事件
	 * @param text
	 * @param listen
	 */
	public final void setNegativeButton(CharSequence text, View.OnClickListener listen) {

		if (negativeButton != null) {

			if (text != null) {
				negativeButton.setText(text);
			}

			negativeButton.setOnClickListener(listen);
		}
	}

	/**
	 * @function 设置提示主体信息
	 * @param content
	 */
	public final void setContent(String content) {

		this.content = content;

		// Non-empty content is pushed to the view immediately, so an open dialog updates. Empty
		// content is only stored, and show() then hides the view.
		if (!AppUtil.isEmpty(content)) {
			contentView.setText(content);
		}
	}
	
	/**
	 * @function 判断是否正在显示
	 * @return
	 */
	public final boolean isShowing() {
		return dialog != null & dialog.isShowing();
	}

	/**
	 * @function 销毁
	 */
	public final void dismiss() {
		// Calling dismiss() on a hidden dialog does nothing, so it is harmless to call more than
		// once.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
