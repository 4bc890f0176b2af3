/*
 * Pull-to-refresh header that inflates its own children and switches the label, arrow and progress
 * bar between states 0 (pull), 1 (release) and 2 (loading). Every constructor skips initViews in
 * the layout editor preview, so the child fields stay null there. setState acts only when the
 * state changes and picks the arrow animation from the previous state. setTopMargin writes the
 * margin into LinearLayout params, so the header must sit inside a LinearLayout.
 */
package com.ralledex.client.act.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralledex.client.act.R;

public class ScrollViewHeader extends RelativeLayout {

	private final int rotationAngle = 180;
	private int topMargin = 0;
	/**
	 * Starts at 0, so calling setState(0) on a new header does nothing and the layout's own
	 * initial look stands.
	 */
	private int state = 0;
	private TextView statusText = null;
	private TextView timeText = null;
	private ProgressBar progressBar = null;
	private ImageView arrowImage = null;
	private Animation rotateForwardAnim = null;
	private Animation rotateBackAnim = null;

	/**
	 * @function 构造函数
	 * @param context
	 */
	public ScrollViewHeader(Context context) {
		super(context);

		// The layout editor preview gets an empty header, so setState must not be called there.
		if (!isInEditMode()) {
			initViews(context);
		}
	}

	/**
	 * @function 构造函数
	 * @param context
	 * @param attrs
	 */
	public ScrollViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!isInEditMode()) {
			initViews(context);
		}
	}

	/**
	 * @function 构造函数
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ScrollViewHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if (!isInEditMode()) {
			initViews(context);
		}
	}

	/**
	 * @function 初始化刷新区域视图
	 * @param context
	 */
	private void initViews(Context context) {
		
		// Rotates the arrow from -180 back to 0 about its center over 180 ms, and fill-after keeps
		// the final angle once the animation ends.
		rotateBackAnim = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateBackAnim.setDuration(180);
		rotateBackAnim.setFillAfter(true);
		
		// The forward flip goes from 0 to -180 and stays flipped because of fill-after, until the
		// back rotation or clearAnimation resets it.
		rotateForwardAnim = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateForwardAnim.setDuration(180);
		rotateForwardAnim.setFillAfter(true);

		setPadding(10, 25, 10, 25);

		final LayoutInflater layoutInflater = LayoutInflater.from(context);
		// With attachToRoot set to true, inflate returns this header, so the lookups below search
		// its newly added children.
		final View headerView = layoutInflater.inflate(R.layout.scrollview_header, this, true);

		statusText = (TextView) headerView.findViewById(R.id.scrollview_header_status);
		timeText = (TextView) headerView.findViewById(R.id.scrollview_header_time);
		progressBar = (ProgressBar) headerView.findViewById(R.id.scrollview_header_progress);
		arrowImage = (ImageView) headerView.findViewById(R.id.scrollview_header_arrow);
	}

	public final int getTopMargin() {
		return topMargin;
	}

	public final void setState(int newState) {
		if (this.state != newState) {
			
			switch (newState) {
			case 0:
				statusText.setText("下拉刷新");
				arrowImage.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);

				// From state 1 the arrow rotates back upright. From state 2 it was hidden without
				// a rotation, so clearing the animation is enough.
				if (this.state == 1) {
					arrowImage.startAnimation(rotateBackAnim);
				} else if(this.state == 2){
					arrowImage.clearAnimation();
				}
				break;

			case 1:
				statusText.setText("松开刷新");
				arrowImage.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				arrowImage.startAnimation(rotateForwardAnim);
				break;

			case 2:
				statusText.setText("正在加载...");
				progressBar.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.INVISIBLE);
				break;

			default:
				break;
			}

			// Any value is stored, including one that only hit the default case, so the next call
			// compares against it.
			this.state = newState;
		}
	}

	public final void setTopMargin(int topMargin) {
		// The header must already have LinearLayout params from its parent; the cast fails
		// otherwise.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.getLayoutParams();
		lp.topMargin = topMargin;
		this.topMargin = topMargin;
		this.setLayoutParams(lp);
	}
}
