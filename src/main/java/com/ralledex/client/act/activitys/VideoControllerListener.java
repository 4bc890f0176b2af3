/*
 * Connects the media controller's pause and play requests to the activity's video view. Each
 * request checks the playing state first, so a repeated request does nothing and a null view is
 * skipped.
 */
package com.ralledex.client.act.activitys;

import com.ralledex.client.act.videolibs.PlaybackControl;

final class VideoControllerListener implements PlaybackControl {
    final VideoPlayActivity activity;

    VideoControllerListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    // 视频播放暂停
    public final void onPauseRequested() {
        if (this.activity.videoView != null && this.activity.videoView.isPlaying()) {
            this.activity.videoView.pause();
        }
    }

    // 视频播放继续
    public final void onPlayRequested() {
        if (this.activity.videoView != null && !this.activity.videoView.isPlaying()) {
            this.activity.videoView.start();
        }
    }
}
