/*
 * Finishes a push-setting request on the main thread. Code 272 reverts pushState and shows a
 * toast, 273 saves the new pushState and redraws the switch, and other codes are ignored.
 */
package com.ralledex.client.act.activitys.more;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.format.AppPrefs;

final class SetsHandler extends Handler
{
	final SetsActivity activity;
	SetsHandler(final SetsActivity act)
	{
		super();
		activity = act;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		final int i = msg.what;
		switch (i)
		{
			default:
				return;

			case 272:
				// the request failed: undo the optimistic toggle
				if (activity.pushState.equals("1"))
				{
					activity.pushState = "0";
				} else
				{
					activity.pushState = "1";
				}
				DialogUtils.showToast(activity.context, "消息推送设置失败，请稍后再试", Toast.LENGTH_LONG);
				return;

			case 273:
				break;
		}
		// Reached only from case 273, because case 272 and the default case return first.
		AppPrefs.savePushSetting(activity.context, activity.pushState);
		activity.updatePushIcon(activity.pushState);
	}
}
