/*
 * Hides the player's gesture overlay on every message it receives, whatever its code. The overlay
 * is set to GONE, so it also stops taking layout space.
 */
package com.ralledex.client.act.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VideoHideOverlayHandler extends Handler {
    final VideoPlayActivity activity;

    VideoHideOverlayHandler(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        this.activity.gestureOverlay.setVisibility(View.GONE);
    }
}
