/*
 * Turns scroll gestures on the player into volume, brightness and seek changes. The start point
 * comes from e1 in view coordinates and the end point from e2 in raw screen coordinates. Whichever
 * axis moved further decides the action. Horizontal drags pause playback and move the controller's
 * progress in steps of 2.
 */
package com.ralledex.client.act.activitys;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ralledex.client.act.config.ScreenMetrics;
import com.ralledex.client.act.videolibs.MediaController;

final class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
    final VideoPlayActivity activity;

    VideoGestureListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        final float x1 = e1.getX();
        final float y1 = e1.getY();
        final int x2 = (int) e2.getRawX();
        final int y2 = (int) e2.getRawY();
        final int width = ScreenMetrics.screenWidth;
        final int height = ScreenMetrics.screenHeight;
        final float xd = Math.abs(x2 - x1);
        final float yd = Math.abs(y2 - y1);

        if (yd > xd) {
            // Vertical scroll beyond 5/6 adjusts volume, below 1/6 adjusts brightness
            // 在屏幕的右侧滚动时按下的位置超过总屏高度的5/6
            if (x1 > (height * 5.0) / 6) {
                // The change is the upward drag as a fraction of screen height: dragging up 270 on
                // a 1080 high screen passes 0.25, and dragging down passes a negative value.
                VideoPlayActivity.adjustVolume(this.activity, (y1 - y2) / height);
            } else if (x1 < height / 6.0) {
                VideoPlayActivity.adjustBrightness(this.activity, (y1 - y2) / height);
            }
        } else if (yd < xd) {
            // A seek needs horizontal movement more than 10 above vertical, and a start x between
            // one sixth and five sixths of the screen height: with a height of 1080, that is x1
            // between 180 and 900.
            if ((xd - yd) > 10 && x1 > (height / 6.0) && x1 < ((height * 5.0) / 6)) {
                if (this.activity.mediaController != null) {
                    this.activity.videoView.pause();
                    MediaController controller = this.activity.mediaController;
                    VideoPlayActivity.startSeeking(this.activity);
                    controller.setDragging(true);
                    int progress = this.activity.mediaController.getProgress();
                    // A value of -1 makes VideoPreparedListener skip positioning, since it seeks
                    // only on values above 0 or exactly 0.
                    this.activity.lastPosition = -1;

                    // 向右滑动
                    if (x2 > x1) {
                        // Each scroll callback adds one step of 2, so three callbacks dragging
                        // right take progress from 50 to 56.
                        progress += 2;
                        this.activity.seekPosition = progress;
                        this.activity.setSeekProgress(this.activity.seekPosition);
                    }
                    // 向左滑动
                    else if (x2 < x1) {
                        progress -= 2;
                        this.activity.seekPosition = progress;
                        this.activity.setSeekProgress(this.activity.seekPosition);
                    }
                }
            }
        }

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

}
