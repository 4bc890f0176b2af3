/*
 * Info callback for the player that does nothing and returns false, reporting every info event as
 * not handled here.
 */
package com.ralledex.client.act.activitys;

import io.vov.vitamio.MediaPlayer;

final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    final VideoPlayActivity activity;

    VideoInfoListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
