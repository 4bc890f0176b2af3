/*
 * Draws a reached line, the percent text and an unreached line across its width. setProgress
 * clamps to 0–100 and redraws.
 */
package com.ralledex.client.act.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralledex.client.act.R;

/**
 * 带百分比数字的进度条（0-100）
 */
public class NumberProgressBar extends View {
	private int progress = 0;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NumberProgressBar(Context context) {
		this(context, null);
	}

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 10 scaled pixels, so the text follows the user's font-size setting.
		paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is one and a half text sizes plus vertical padding; width takes whatever the
		// parent offers.
		int height = (int) (paint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String text = progress + "%";
		float textWidth = paint.measureText(text);
		float left = getPaddingLeft();
		float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 8;
		float centerY = getHeight() / 2f;
		float reached = left + width * progress / 100f;
		paint.setStrokeWidth(4);
		paint.setColor(getResources().getColor(R.color.progress_reached));
		canvas.drawLine(left, centerY, reached, centerY, paint);
		// Subtracting half of descent plus ascent centers the text vertically on the line.
		canvas.drawText(text, reached + 4, centerY - (paint.descent() + paint.ascent()) / 2, paint);
		paint.setColor(getResources().getColor(R.color.progress_unreached));
		canvas.drawLine(reached + textWidth + 8, centerY, left + width + textWidth + 8, centerY, paint);
	}
}
