/*
 * Worker task that downloads a captcha image, stores the bitmap and its key on the registration
 * activity, then posts message 3 so the activity's handler shows the image on the UI thread.
 */
package com.ralledex.client.act.activitys;

import android.graphics.Bitmap;

import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.ApiResult;

final class CaptchaLoadTask implements Runnable {
    final RegisteredPhoneActivity phoneActivity;
    CaptchaLoadTask(RegisteredPhoneActivity activity){
        this.phoneActivity = activity;
    }
    @Override
    public final void run() {
        ApiResult result = UserApi.fetchCaptchaImage("http://sso.service.example/user/captcha?m=client");
        phoneActivity.captchaBitmap = (Bitmap)result.data;
        // The key arrives in errMsg; RegisterSmsCodeTask later sends it along with the typed
        // captcha.
        phoneActivity.captchaKey = result.errMsg;
        phoneActivity.resultHandler.sendEmptyMessage(3);
    }

}
