/*
 * Runs on the main thread and turns worker results into UI changes for phone registration. Workers
 * store their reply in the activity's apiResult and send a message code: 1 after registration, 2
 * after an SMS code request, 3 after a captcha download. Both result paths count only status 1 as
 * success, and a null result takes the failure branch with a fixed message.
 */
package com.ralledex.client.act.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.R;
import com.ralledex.client.act.format.AppPrefs;
import com.ralledex.client.act.ui.DialogUtils;

final class RegisteredPhoneHandler extends Handler {
    final RegisteredPhoneActivity phoneActivity;

    RegisteredPhoneHandler(RegisteredPhoneActivity activity) {
        this.phoneActivity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (phoneActivity.apiResult != null && phoneActivity.apiResult.status == 1) {
                    // On success the trimmed phone and password are saved with the flag true, then
                    // the ticket from data, which must be a String here.
                    AppPrefs.saveLogin(phoneActivity.activityContext, phoneActivity.phoneEdit.getText().toString().trim(),
                            phoneActivity.passwordEdit.getText().toString().trim(), true);
                    AppPrefs.saveTicket(phoneActivity.activityContext, (String) phoneActivity.apiResult.data);
                    Intent intent = new Intent(phoneActivity.activityContext, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK removes the registration screens from the back
                    // stack, so pressing back in MainActivity does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    phoneActivity.startActivity(intent);
                } else {
                    DialogUtils.showToast(phoneActivity.activityContext,
                            phoneActivity.apiResult == null ? "注册失败！" : phoneActivity.apiResult.errMsg, Toast.LENGTH_SHORT);
                    // Makes the register button clickable again and restores its normal background
                    // so the user can retry.
                    phoneActivity.registerButton.setClickable(true);
                    phoneActivity.registerButton.setBackgroundResource(R.drawable.button_bg);
                }
                break;
            case 2:
                if (phoneActivity.apiResult != null && phoneActivity.apiResult.status == 1) {
                    DialogUtils.showToast(phoneActivity.activityContext, "验证码发送成功！", Toast.LENGTH_SHORT);
                    // Disables the send-code button until CodeCountdownTask re-enables it after
                    // the count passes zero.
                    RegisteredPhoneActivity.enableCodeButton(phoneActivity, false);
                    phoneActivity.codeEdit.setFocusable(true);
                    phoneActivity.codeEdit.setFocusableInTouchMode(true);
                    // Schedules the first countdown tick one second from now.
                    phoneActivity.handler.postDelayed(phoneActivity.countdownTask, 1000L);
                } else {
                    DialogUtils.showToast(phoneActivity.activityContext,
                            phoneActivity.apiResult == null ? "验证码发送失败！" : phoneActivity.apiResult.errMsg, Toast.LENGTH_SHORT);
                    RegisteredPhoneActivity.enableCodeButton(phoneActivity, true);
                    phoneActivity.sendCodeText.setText("获取验证码");
                    // A failed request reloads the captcha, which replaces captchaKey for the next
                    // attempt.
                    phoneActivity.fetchCaptcha();
                }
                break;
            case 3:
                phoneActivity.captchaImage.setImageBitmap(phoneActivity.captchaBitmap);
                break;
            default:
                break;
        }
    }
}
