/*
 * Runs one tick of the SMS-code resend countdown. It lowers countdownSeconds, shows the remaining
 * seconds on the send-code text and reposts the activity's countdownTask one second later, until
 * the count drops below zero.
 */
package com.ralledex.client.act.activitys;

final class CodeCountdownTask implements Runnable {
    final RegisteredPhoneActivity phoneActivity;
    CodeCountdownTask(RegisteredPhoneActivity activity){
        this.phoneActivity = activity;
    }
    @Override
    public final void run() {
        try{
            phoneActivity.countdownSeconds--;
                 // Starting from 60, which the click listener sets, the ticks show 59 down to 0;
                 // the 61st tick reaches -1 and re-enables the send-code button instead of
                 // reposting.
                 if (phoneActivity.countdownSeconds >= 0){
                     phoneActivity.sendCodeText.setText((new StringBuilder(String.valueOf(phoneActivity.countdownSeconds))).append("秒后重新获取")
                            .toString());
                    phoneActivity.handler.postDelayed(phoneActivity.countdownTask, 1000L);
                 } else {
                     RegisteredPhoneActivity.enableCodeButton(phoneActivity, true);
                 }
        }catch(Exception e){
            e.printStackTrace();
        }
       
    }
}
