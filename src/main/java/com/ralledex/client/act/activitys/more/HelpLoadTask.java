/*
 * Background job that fetches the help questions, stores the result and its items on the activity,
 * then sends message 1 to UseHelpHandler so it can build the list.
 */
package com.ralledex.client.act.activitys.more;

import android.os.Message;

final class HelpLoadTask implements Runnable
{
	final UseHelpActivity activity;
	private int stage;

	HelpLoadTask(final UseHelpActivity act)
	{
		activity = act;
		stage = 3;
	}

	@Override
	public final void run()
	{
		if (stage == 3)
		{
			activity.helpResult = activity.apiClient.getQuestions();
			activity.items = activity.helpResult.items;
			final Message message = activity.handler.obtainMessage();
			message.what = 1;
			activity.handler.sendMessage(message);
		}
	}
}
