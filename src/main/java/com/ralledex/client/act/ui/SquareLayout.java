/*
 * A RelativeLayout that takes its width from the parent's measure spec and then measures itself
 * and its children as an exact square, one fifth of that width on each side.
 */
package com.ralledex.client.act.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * @function 正方形布局
 * @extends RelativeLayout
 */
public class SquareLayout extends RelativeLayout {
	 
    public SquareLayout(Context context) {
        super(context);
    }
 
    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
 
    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
 
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY, and 0 for UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        int childWidthSize = getMeasuredWidth();

        int childHeightSize = getMeasuredHeight();
 		
		System.out.println("childWidthSize:"+childWidthSize+"childHeightSize:"+childHeightSize);


 		// A 1000-pixel width gives a 200-by-200 square, and the parent's height plays no part in
 		// the result.
 		childWidthSize /= 5;

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);

        heightMeasureSpec = widthMeasureSpec;

        // The earlier setMeasuredDimension is only used to read the sizes, and this call sets the
        // final square size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
 
}
