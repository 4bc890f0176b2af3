/*
 * Builds the help list on the main thread once HelpLoadTask sends message 1, reading helpResult
 * and items from the activity.
 */
package com.ralledex.client.act.activitys.more;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralledex.client.act.R;
import com.ralledex.client.act.data.UserMessage;

final class UseHelpHandler extends Handler
{
	final UseHelpActivity activity;

	UseHelpHandler(final UseHelpActivity act)
	{
		super();
		activity = act;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		switch (msg.what)
		{
			case 1:
				// Status 1 adds rows, and status 0 only shows the server's errMsg. Any other
				// status leaves the screen empty.
				if (activity.helpResult.status == 1)
				{
					// Pads the container top by 50 pixels before the rows are added.
					activity.container.setPadding(0, 50, 0, 0);
					// Each row gets a 1-based number, so the third item is shown as "3.". It also
					// gets a listener that holds its index and answer view for toggling.
					for (int i = 0; i < activity.items.size(); i++)
					{
						final View view = View.inflate(activity.context, R.layout.help_item, null);
						final View main = view.findViewById(R.id.message_item_view);
						final TextView num = (TextView) view.findViewById(R.id.txt_no);
						final TextView title = (TextView) view.findViewById(R.id.txt_question);
						final TextView answer = (TextView) view.findViewById(R.id.txt_answer);
						final View answerContainer = view.findViewById(R.id.view_answer);
						main.setOnClickListener(new HelpItemClickListener(activity, i, answerContainer));
						num.setText((new StringBuilder(String.valueOf(i + 1))).append(".").toString());
						title.setText(((UserMessage) activity.items.get(i)).getTitle());
						answer.setText(((UserMessage) activity.items.get(i)).getContent());
						activity.container.addView(view);
					}

				}
				if (activity.helpResult.status == 0)
				{
					Toast.makeText(activity.context, activity.helpResult.errMsg, Toast.LENGTH_SHORT).show();
					return;
				}
				break;
		}
	}
}
