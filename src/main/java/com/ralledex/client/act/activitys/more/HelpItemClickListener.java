/*
 * Expands or collapses one help answer on tap, using the item's isRead flag as its open state: "0"
 * shows the answer and sets "1", and any other value hides it and sets "0". The position field
 * indexes activity.items and must match the row the listener was attached to.
 */
package com.ralledex.client.act.activitys.more;

import android.view.View;

import com.ralledex.client.act.data.UserMessage;

final class HelpItemClickListener implements View.OnClickListener
{
	final UseHelpActivity activity;
	private final View answerView;
	private final int position;

	HelpItemClickListener(final UseHelpActivity act, final int position, final View view)
	{
		activity = act;
		this.position = position;
		answerView = view;
	}

	@Override
	public final void onClick(final View v)
	{
		if (((UserMessage) activity.items.get(position)).getIsRead().equals("0"))
		{
			answerView.setVisibility(View.VISIBLE);
			((UserMessage) activity.items.get(position)).setIsRead("1");
			return;
		} else
		{
			answerView.setVisibility(View.GONE);
			((UserMessage) activity.items.get(position)).setIsRead("0");
			return;
		}
	}
}
