// Stand-in for SwipeBackLayout (me.imid.swipebacklayout, not served): a small working replacement of the
// members the app calls. A drag from an enabled edge by a third of the width finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draws no edge shadow or scrim in this stub, unlike the library, which shades the dragged edge
 * and the activity below while swiping.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    public static final int EDGE_BOTTOM = 8;

    private Activity activity;
    private View content;
    private boolean enable = true;
    private int edgeSize;
    private int edgeFlags = EDGE_LEFT;
    private int trackingEdge;
    private float downX;
    private float downY;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    /**
     * Finishes at once in this stub, unlike the library, which first slides the content off the
     * screen and then finishes the activity.
     */
    public void scrollToFinishActivity() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable || content == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            trackingEdge = 0;
            if ((edgeFlags & EDGE_LEFT) != 0 && downX < edgeSize) {
                trackingEdge = EDGE_LEFT;
            } else if ((edgeFlags & EDGE_RIGHT) != 0 && downX > getWidth() - edgeSize) {
                trackingEdge = EDGE_RIGHT;
            } else if ((edgeFlags & EDGE_BOTTOM) != 0 && downY > getHeight() - edgeSize) {
                trackingEdge = EDGE_BOTTOM;
            }
        }
        return trackingEdge != 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enable || trackingEdge == 0) {
            return super.onTouchEvent(ev);
        }
        float distance = trackingEdge == EDGE_LEFT ? ev.getX() - downX
                : trackingEdge == EDGE_RIGHT ? downX - ev.getX() : downY - ev.getY();
        distance = Math.max(0, distance);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (trackingEdge == EDGE_BOTTOM) {
                    content.setTranslationY(-distance);
                } else {
                    content.setTranslationX(trackingEdge == EDGE_LEFT ? distance : -distance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackingEdge = 0;
                // Snaps the content back at once, unlike the library, which animates it back or
                // off screen after release.
                int size = content.getTranslationY() != 0 ? getHeight() : getWidth();
                content.setTranslationX(0);
                content.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && distance > size / 3f) {
                    scrollToFinishActivity();
                }
                return true;
            default:
                return true;
        }
    }
}
