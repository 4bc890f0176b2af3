/*
 * Error callback for the player that takes no action and returns false, so this listener leaves
 * every error unhandled.
 */
package com.ralledex.client.act.activitys;

import io.vov.vitamio.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPlayActivity activity;

    VideoErrorListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public final boolean onError(MediaPlayer player, int what, int extra) {
        return false;
    }

}
