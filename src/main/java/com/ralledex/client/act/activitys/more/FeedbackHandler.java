/*
 * Runs on the main thread after FeedbackSubmitTask posts its message and reports the outcome from
 * activity.result, ignoring the message contents.
 */
package com.ralledex.client.act.activitys.more;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.ui.DialogUtils;

final class FeedbackHandler extends Handler
{
	final FeedbackActivity activity;
	FeedbackHandler(final FeedbackActivity act)
	{
		super();
		activity = act;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		// Status 1 means success and closes the screen. Any other status shows the server's
		// errMsg, and a null result shows a generic failure toast.
		if (activity.result != null && activity.result.status == 1)
		{
			DialogUtils.showToast(activity.context, "提交成功，谢谢您的反馈！", Toast.LENGTH_LONG);
			activity.finish();
		}
		if (activity.result != null && activity.result.status != 1)
		{
			DialogUtils.showToast(activity.context, activity.result.errMsg, Toast.LENGTH_LONG);
		}
		if (activity.result == null)
		{
			DialogUtils.showToast(activity.context, "提交失败！", Toast.LENGTH_LONG);
		}
	}
}
