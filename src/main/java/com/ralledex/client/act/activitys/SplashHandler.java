/*
 * Routes the splash screen once the background login reports back. Message 2 opens MainActivity
 * and message 3 opens LoginAct. Both start the activity through the splash activity's context and
 * then finish the splash so it leaves the back stack.
 */
package com.ralledex.client.act.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        Intent intent = null;
        switch (message.what) {
            case 2: // 登录成功
                intent = new Intent(this.activity.context, MainActivity.class);
                this.activity.context.startActivity(intent);
                this.activity.finish();
                break;
            case 3: // 登录失败
                intent = new Intent(this.activity.context, LoginAct.class);
                this.activity.context.startActivity(intent);
                this.activity.finish();
                break;
            // With any other code the splash screen stays where it is.
            default:
                break;
        }
    }
}
