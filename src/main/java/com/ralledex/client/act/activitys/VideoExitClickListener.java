/*
 * Closes the player from its exit button, setting result code 1153 before finish so the activity
 * that started the player receives it.
 */
package com.ralledex.client.act.activitys;

import android.view.View;

final class VideoExitClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    VideoExitClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // Exit the player
        this.activity.setResult(1153);
        this.activity.finish();
    }
}
