/*
 * Background job that sends the feedback and then messages the handler; result is stored before
 * the message is sent, so the handler reads the new value.
 */
package com.ralledex.client.act.activitys.more;

final class FeedbackSubmitTask implements Runnable
{
	final FeedbackActivity activity;
	FeedbackSubmitTask(final FeedbackActivity act)
	{
		super();
		activity = act;
	}

	@Override
	public final void run()
	{
		activity.result = activity.apiClient.sendFeedback(activity.content, activity.contact);
		activity.handler.sendEmptyMessage(1);
	}
}
