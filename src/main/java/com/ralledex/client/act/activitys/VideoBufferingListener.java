/*
 * Reports buffering progress on the player's loading text. This happens only while the video view
 * says it is buffering and no seek is under way.
 */
package com.ralledex.client.act.activitys;

import io.vov.vitamio.MediaPlayer;

final class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final VideoPlayActivity activity;

    VideoBufferingListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (this.activity.videoView.isBuffering() && !this.activity.seeking) {
            // Only percentages below 40 update the text and reopen the loading dialog; at 40 or
            // above the dialog is left as it is.
            if (percent < 40) {
                this.activity.loadingText.setText("正在缓冲" + percent + "%");
                if (this.activity.loadingDialog != null && !this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.show();
                }
            }
        }
    }
}
