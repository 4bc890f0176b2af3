/*
 * Validates the feedback form on a tap and, when it passes, starts the upload in the background.
 * Checks run in a fixed order: network, then empty content, then empty contact, then contact
 * format. Each failure shows a toast and stops.
 */
package com.ralledex.client.act.activitys.more;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.ralledex.client.act.R;
import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.format.NetUtils;

import java.util.regex.Pattern;

import common.util.AppUtil;
import common.util.NetworkUtil;

final class FeedbackClickListener implements View.OnClickListener
{
	final FeedbackActivity activity;
	FeedbackClickListener(final FeedbackActivity act)
	{
		activity = act;
	}

	@Override
	public final void onClick(final View v)
	{
		if (!NetworkUtil.isNetworkAvailable(activity.context))
		{
			DialogUtils.showToast(activity.context, "请检查网络连接！", Toast.LENGTH_LONG);
		} else
		{
			activity.content = activity.contentEdit.getText().toString();
			activity.contact = activity.contactEdit.getText().toString();
			if (activity.content.equals("") || activity.content == null)
			{
				Toast.makeText(activity.context, "反馈内容不能为空！", Toast.LENGTH_SHORT).show();
			} else
			{
				if (activity.contact.equals("") || activity.contact == null)
				{
					Toast.makeText(activity.context, "联系方式不能为空！", Toast.LENGTH_SHORT).show();
				} else
				{
					// An all-digit contact is treated as a phone number and must pass
					// isMobileNumber and be 11 characters long. Anything else is treated as an
					// email and must contain a dot and an at sign and pass isEmailAddress.
					if (activity.contact.matches("[0-9]+"))
					{
						if (!NetUtils.isMobileNumber(activity.contact) || activity.contact.length() != 11)
						{
							Toast.makeText(activity.context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
							return;
						}
					} else
					{
						if (!activity.contact.contains(".") || !activity.contact.contains("@"))
						{
							Toast.makeText(activity.context, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
							return;
						}
						if (!NetUtils.isEmailAddress(activity.contact))
						{
							Toast.makeText(activity.context, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
							return;
						}
					}
					// A second gate: a digit contact must also start with 13, 15 (not 154), 17 or
					// 18 and be followed by eight digits. So 14512345678 reaches the else toast
					// even if isMobileNumber accepted it, since isEmailAddress rejects it too,
					// while 13912345678 passes.
					if (NetUtils.isEmailAddress(activity.contact) || Pattern.matches("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$", activity.contact))
					{
						final StringBuilder buffer = new StringBuilder(String.valueOf(Build.MODEL));
						buffer.append("<$$>");
						buffer.append(Build.VERSION.RELEASE);
						buffer.append("<$$>");
						buffer.append(activity.getString(R.string.feedback_client_name));
						buffer.append("<$$>");
						buffer.append(AppUtil.getVersionName(activity.context));
						buffer.append("<$$>");
						buffer.append(activity.contact);
						buffer.append("<$$>");
						buffer.append(activity.content);
						buffer.toString();
						// The task reads content and contact from the activity fields assigned
						// above, so they must be set before submitting.
						activity.executor.submit(new FeedbackSubmitTask(activity));
					} else
					{
						DialogUtils.showToast(activity.context, "请填写正确的手机号或者邮箱！！", Toast.LENGTH_LONG);
					}
				}
			}
		}
	}
}
