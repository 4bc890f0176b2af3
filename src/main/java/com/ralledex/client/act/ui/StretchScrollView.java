/*
 * Gives a ScrollView an elastic edge. When it is scrolled fully to the top or bottom, finger moves
 * scroll its first child's own content by 40 percent of each step, up to a ±400 offset.
 * touchStartY is set at ACTION_DOWN and advanced on every move, so each delta covers a single
 * event. On release, a non-zero child offset yields a step of one tenth of it, and message 1 is
 * sent to bounceHandler. Every event still reaches the ScrollView itself.
 */
package com.ralledex.client.act.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class StretchScrollView extends ScrollView{
	
	View contentView;
	
	boolean isBouncing = false;
	int contentScrollY = 0;
	int bounceStep = 0;
	private float touchStartY;
	
	private Handler bounceHandler = new ScrollHandler(this);
	 
	Context context;
 
    public StretchScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
 
    public StretchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
    
    public StretchScrollView(Context context) {
        super(context);
        this.context = context;
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
    
    @Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			touchStartY = ev.getY();
		}

		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(contentView != null){
			 
			switch(event.getAction()){
			case MotionEvent.ACTION_MOVE:
				float curY = event.getY();
				// A positive delta means the finger moved up: moving from 520 to 500 gives 20, and
				// the child scrolls by 8.
				int deltaY = (int)(touchStartY-curY);
				touchStartY = curY;
				//如果已经滑到头部和底部，向反方向滚动，就不是在scrollView滑动，故不需要弹性
				int contentHeight = contentView.getMeasuredHeight();
				boolean isOnBounds = false;
				int y = getScrollY();
				int measuredHeight = getHeight();
				// The top is at scroll 0 and the bottom is where the scroll equals the content
				// height minus the view height.
				if(y==0 || y==contentHeight-measuredHeight){	//完全到达底部或顶部
					isOnBounds = true;
				}else{
					isOnBounds = false;
				}
	
				if(isOnBounds){
					int y2 = contentView.getScrollY();
					// The check runs before the step, so a single move can push the offset
					// slightly past ±400.
					if(y2<400 && y2>-400){	//限制最大弹性
						contentView.scrollBy(0, (int)(deltaY*0.4f));
						isBouncing = false;
					}
				}
				break;
				
			case MotionEvent.ACTION_UP:
				contentScrollY = contentView.getScrollY();
				if(contentScrollY != 0){
					isBouncing = true;
					// An offset of 250 gives a step of 25; offsets between -9 and 9 truncate to a
					// step of 0.
					bounceStep = (int)(contentScrollY / 10.0f);
					bounceHandler.sendEmptyMessage(1);
				}
				break;
			}
			
		}
		return super.onTouchEvent(event);
	}

}
