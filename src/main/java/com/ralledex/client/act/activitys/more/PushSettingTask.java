/*
 * Background job that sends the new push setting to the server and tells SetsHandler the outcome.
 * It sends message 273 on status 1, and 272 on any other status or a null result, which makes the
 * handler undo the toggle.
 */
package com.ralledex.client.act.activitys.more;

import android.os.Message;

final class PushSettingTask implements Runnable
{
	final SetsActivity activity;
	private String value;

	public PushSettingTask(final SetsActivity act, final String state)
	{
		super();
		activity = act;
		value = state;
	}

	@Override
	public final void run()
	{
		activity.result = activity.apiClient.setPushEnabled(value);
		if (activity.result != null && activity.result.status == 1)
		{
			final Message message = activity.handler.obtainMessage();
			message.what = 273;
			activity.handler.sendMessage(message);
		} else
		{
			final Message message = activity.handler.obtainMessage();
			message.what = 272;
			activity.handler.sendMessage(message);
		}
	}
}
