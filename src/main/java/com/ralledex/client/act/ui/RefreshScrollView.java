/*
 * ScrollView that wraps its inflated content in a vertical LinearLayout below a ScrollViewHeader.
 * While scrolled to the top, dragging down moves the header's top margin by half the finger
 * distance. On release, a positive margin posts a RefreshRunnable and any other partly shown
 * header snaps back to -headerHeight. refresh() collapses the header again.
 */
package com.ralledex.client.act.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 下拉刷新的ScrollView：内容上方是刷新头部
 */
public class RefreshScrollView extends ScrollView {
	DataMarker dataMarker;
	ScrollViewHeader header;
	/**
	 * Margin of the fully hidden header is its negative; the move and release logic rely on this
	 * value.
	 */
	int headerHeight;
	private float lastY = -1;

	public RefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new ScrollViewHeader(context);
		header.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LinearLayout container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		container.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		if (getChildCount() > 0) {
			View content = getChildAt(0);
			// A ScrollView holds only one child, so the content is taken out before the wrapping
			// container is added.
			removeView(content);
			container.addView(content);
		}
		addView(container);
	}

	static void beforeRefresh(RefreshScrollView view) {
		view.header.setState(2);
		view.header.setTopMargin(0);
	}

	// 刷新结束，收起头部
	public void refresh() {
		header.setState(0);
		header.setTopMargin(-headerHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// -1 marks that no down event was seen, so the first move only records its position.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// With headerHeight 120 and the margin at -120, a 60-pixel drag moves it to -90 in
			// state 0; past 0 the state becomes 1.
			if (getScrollY() == 0 && (deltaY > 0 || header.getTopMargin() > -headerHeight)) {
				int margin = Math.max(-headerHeight, header.getTopMargin() + (int) (deltaY / 2));
				header.setTopMargin(margin);
				header.setState(margin > 0 ? 1 : 0);
				// Consuming the move stops the ScrollView from scrolling while the header is
				// dragged.
				return true;
			}
			break;
		// Covers up, cancel and any other action besides down and move.
		default:
			lastY = -1;
			if (header.getTopMargin() > 0) {
				post(new RefreshRunnable(this));
			} else if (header.getTopMargin() > -headerHeight) {
				header.setTopMargin(-headerHeight);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
