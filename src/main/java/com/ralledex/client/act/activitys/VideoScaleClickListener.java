/*
 * Toggles the player between layout modes 1 and 2, and updates the controller's scale state to
 * match. The new layout is then applied.
 */
package com.ralledex.client.act.activitys;

import android.view.View;

final class VideoScaleClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    VideoScaleClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // Toggle the aspect mode between 2 and 1
        if (this.activity.videoLayout == 2) {
            this.activity.videoLayout = 1;
            if (this.activity.mediaController != null) {
                this.activity.mediaController.showNormalState();
            }
        } else if (this.activity.videoLayout == 1) {
            this.activity.videoLayout = 2;
            if (this.activity.mediaController != null) {
                this.activity.mediaController.showScaledState();
            }
        }

        VideoPlayActivity.applyVideoLayout(this.activity);
    }
}
