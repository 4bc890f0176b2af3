package com.ralledex.client.act.activitys.more;

import android.view.View;

import com.ralledex.client.act.data.UserMessage;

final class HelpItemClickListener implements View.OnClickListener
{
	final UseHelpActivity activity;
	private final View itemView;
	private final int position;

	HelpItemClickListener(final UseHelpActivity usehelpactivity, final int position, final View view)
	{
		activity = usehelpactivity;
		this.position = position;
		itemView = view;
	}

	@Override
	public final void onClick(final View v)
	{
		if (((UserMessage) activity.items.get(position)).getIsRead().equals("0"))
		{
			itemView.setVisibility(View.VISIBLE);
			((UserMessage) activity.items.get(position)).setIsRead("1");
			return;
		} else
		{
			itemView.setVisibility(View.GONE);
			((UserMessage) activity.items.get(position)).setIsRead("0");
			return;
		}
	}
}
