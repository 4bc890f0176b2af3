/*
 * Handler that applies the results of MoreFragment's background tasks. Message 0 saves the fetched
 * push setting. Message 1 finishes a logout: it either returns to the login screen or shows the
 * error and restores the button.
 */
package com.ralledex.client.act.cert;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.LoginAct;
import com.ralledex.client.act.format.AppPrefs;
import com.ralledex.client.act.ui.DialogUtils;

final class MoreHandler extends Handler {
    final MoreFragment owner;

    MoreHandler(MoreFragment _owner) {
        owner = _owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            // infoResult.data must hold a String here, or the cast throws.
            AppPrefs.savePushSetting(owner.context, (String) owner.infoResult.data);
        }
        if (msg.what == 1) {
            // A status of 1 saves the login with the stored name, an empty string and false, then
            // opens LoginAct and finishes the hosting activity.
            if (owner.logoutResult != null && owner.logoutResult.status == 1) {
                AppPrefs.saveLogin(owner.context, AppPrefs.getLoginName(owner.context), "", false);
                Intent intent = new Intent(owner.context, LoginAct.class);
                owner.context.startActivity(intent);
                ((Activity) owner.context).finish();
            }
            // Any other status shows errMsg and makes the button clickable again with its normal
            // background; both branches need a non-null result.
            if (owner.logoutResult != null && owner.logoutResult.status != 1) {
                DialogUtils.showToast(owner.context, owner.logoutResult.errMsg, Toast.LENGTH_LONG);
                owner.logoutButton.setClickable(true);
                owner.logoutButton.setBackgroundResource(R.drawable.selector_button_style);
            }
        }
    }
}
