package com.ralledex.client.act.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VideoHideControlsHandler extends Handler {
    final VideoPlayActivity activity;

    VideoHideControlsHandler(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        this.activity.loadingOverlay.setVisibility(View.GONE);
    }
}
