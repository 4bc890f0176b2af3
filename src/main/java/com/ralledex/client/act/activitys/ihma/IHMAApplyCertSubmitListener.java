/*
 * Validates the sign-up form and, if it passes, records an analytics event, submits the enrollment
 * task on the activity's executor and shows the loading dialog. Checks run in order and stop at
 * the first failure: network, empty name, empty phone, phone shorter than 11 characters, then the
 * mobile-number format check.
 */
package com.ralledex.client.act.activitys.ihma;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.format.NetUtils;
import com.ralledex.client.act.ui.DialogUtils;

import common.util.NetworkUtil;

final class IHMAApplyCertSubmitListener implements View.OnClickListener {
    final IHMAApplyCertSignAct activity;

    IHMAApplyCertSubmitListener(IHMAApplyCertSignAct act) {
        super();
        activity = act;
    }

    public final void onClick(View v) {
        if(!NetworkUtil.isNetworkAvailable(activity.context)) {
            DialogUtils.showToast(activity.context, "\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5\uFF01", Toast.LENGTH_LONG);
        }
        else {
            // Name and phone are copied to activity fields here because the submit task reads them
            // from there, not from the inputs.
            activity.userName = activity.nameInput.getText().toString();
            activity.phone = activity.phoneInput.getText().toString();
            if(activity.userName.equals("")) {
                Toast.makeText(activity.context, "请输入姓名", Toast.LENGTH_SHORT).show();
            }
            else if(activity.phone.equals("")) {
                Toast.makeText(activity.context, "请输入手机号", Toast.LENGTH_SHORT).show();
            }
            else if(activity.phone.length() < 11) {
                Toast.makeText(activity.context, "手机号码不能少于11位", Toast.LENGTH_SHORT).show();
            }
            else if(!NetUtils.isMobileNumber(activity.phone)) {
                Toast.makeText(activity.context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            }
            else {
                MobclickAgent.onEvent(activity.context, "ihma_apply", activity.cert.getId());
                activity.executor.submit(new IHMAApplyCertSubmitTask(activity));
                activity.loadingDialog.show();
            }
        }
    }
}
