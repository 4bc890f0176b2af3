/*
 * Validates the certificate application form when submit is tapped and, only if every check
 * passes, shows the loading dialog and queues SubmitCertTask. Checks run in a fixed order, and the
 * first failure shows one toast and stops, so the user sees one problem at a time.
 */
package com.ralledex.client.act.activitys.cert;

import android.view.View;
import android.widget.Toast;

import com.ralledex.client.act.format.NetUtils;
import com.ralledex.client.act.ui.DialogUtils;

import common.util.NetworkUtil;

final class CertAddInfoSubmitListener implements View.OnClickListener {
	
	  final CertAddInfoAct activity;
	
	 CertAddInfoSubmitListener(CertAddInfoAct act)
     {
         activity = act;
     }

	@Override
	public void onClick(View v) {
		// Without a network nothing else is checked.
		if(!NetworkUtil.isNetworkAvailable(activity.context))
			DialogUtils.showToast(activity.context, "请检查网络连接！", Toast.LENGTH_LONG);
		else
        {
            // Checks run in this order: a non-empty name, a chosen gender, a non-empty phone
            // accepted by NetUtils.isMobileNumber, then an ID number of at least 18 characters
            // whose first 17 are digits. The 18th character is not checked, so an ID ending in X
            // passes. Email is optional: because && binds tighter than ||, an empty email passes,
            // while a non-empty one must contain both '.' and '@' or the else branch rejects it.
            if(activity.nameEdit.getText().toString().length() <= 0)
            	Toast.makeText(activity.context, "姓名不能为空", Toast.LENGTH_SHORT).show();
            else
            if(activity.gender == -1)
            	Toast.makeText(activity.context, "请选择性别", Toast.LENGTH_SHORT).show();
            else
            if(activity.phoneEdit.getText().toString().equals(""))
            	Toast.makeText(activity.context, "请输入手机号", Toast.LENGTH_SHORT).show();
            else
            if(!NetUtils.isMobileNumber(activity.phoneEdit.getText().toString()))
            	Toast.makeText(activity.context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            else
            if(activity.idCardEdit.getText().toString().equals(""))
            	Toast.makeText(activity.context, "请输入身份证号", Toast.LENGTH_SHORT).show();
            else
            if(activity.idCardEdit.getText().toString().length() < 18)
            	Toast.makeText(activity.context, "身份证 不能少于18位", Toast.LENGTH_SHORT).show();
            else
            if(!activity.idCardEdit.getText().toString().substring(0, 17).matches("[0-9]+"))
            	Toast.makeText(activity.context, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
            else
            if(activity.emailEdit.getText().toString().length() == 0 || activity.emailEdit.getText().toString().contains(".") && activity.emailEdit.getText().toString().contains("@"))
            {
                // A non-empty email must also pass NetUtils.isEmailAddress. The postcode is
                // optional but, when given, must be exactly 6 characters; its characters are not
                // checked. The address needs at least 3 characters, so "ab" is refused.
                if(activity.emailEdit.getText().toString().length() != 0 && !NetUtils.isEmailAddress(activity.emailEdit.getText().toString()))
                	Toast.makeText(activity.context, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
                else
                if(activity.postcodeEdit.getText().toString().length() != 0 && activity.postcodeEdit.getText().toString().length() != 6)
                	Toast.makeText(activity.context, "请输入正确的邮政编码", Toast.LENGTH_SHORT).show();
                else
                if(activity.addressEdit.getText().toString().length() < 3)
                	Toast.makeText(activity.context, "请输入正确的收货地址", Toast.LENGTH_SHORT).show();
                else
                {
                	// The dialog is shown before the task is queued so CertAddInfoHandler can
                	// dismiss it when the result arrives.
                	activity.loadingDialog.show();
                	activity.executor.submit(new SubmitCertTask(activity));
                }
            } else
            {
            	Toast.makeText(activity.context, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
            }
        }
	}

}
