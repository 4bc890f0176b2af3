/*
 * Sets the playback position once the player is prepared, after refreshing the playlist. A
 * positive lastPosition resumes there with the loading dialog shown, and 0 restarts from the
 * start. A negative value, set during gesture seeks, leaves the position untouched.
 */
package com.ralledex.client.act.activitys;

import io.vov.vitamio.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayActivity activity;

    VideoPreparedListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    // 视频准备完成后定位播放进度
    public final void onPrepared(MediaPlayer mp) {
        if (this.activity.videoView == null) {
            return;
        }

        VideoPlayActivity.updatePlaylist(this.activity);

        // If there is a saved position, play from it
        if (this.activity.lastPosition > 0) {
            if (this.activity.loadingDialog != null && !this.activity.loadingDialog.isShowing()) {
                this.activity.loadingText.setText("正在更新至上一次的进度...");
                this.activity.loadingDialog.show();
            }

            // The saved position and duration are compared in whole thousands: 125400 and 125900
            // both give 125, so the saved point counts as the end. Then the current lecture
            // restarts at 0, while any other lecture seeks to the saved value.
            final long nextPlayPosition = this.activity.videoView.getDuration();

            // The saved position is at the end of the video
            if (this.activity.lastPosition / 1000 == nextPlayPosition / 1000) {
                if (this.activity.isCurrentLecture()) {
                    this.activity.videoView.seekTo(0);
                } else {
                    this.activity.videoView.seekTo(this.activity.lastPosition);
                }
            } else {
                this.activity.videoView.seekTo(this.activity.lastPosition);
            }

            return;
        }

        // Only exactly 0 gets this explicit seek; negative values fall through with no seek.
        if (this.activity.lastPosition == 0) {
            // Start play back from the beginning
            this.activity.videoView.seekTo(0);
        }
    }
}
