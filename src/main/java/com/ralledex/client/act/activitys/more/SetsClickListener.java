/*
 * Handles taps on the two settings switches, matching the tapped view by identity.
 */
package com.ralledex.client.act.activitys.more;

import android.view.View;

import com.ralledex.client.act.format.AppPrefs;

final class SetsClickListener implements View.OnClickListener
{
	final SetsActivity activity;
	
	SetsClickListener(SetsActivity act)
	{
		activity = act;
	}

	@Override
	public final void onClick(final View v)
	{
		if (v == activity.pushSwitch)
		{
			// pushState is flipped before the server answers, so SetsHandler can undo it if the
			// request fails; the icon is not redrawn until the reply arrives.
			if (activity.pushState.equals("0"))
			{
				activity.executor.submit(new PushSettingTask(activity, "1"));
				activity.pushState = "1";
				return;
			}
			if (activity.pushState.equals("1"))
			{
				activity.executor.submit(new PushSettingTask(activity, "0"));
				activity.pushState = "0";
				return;
			}
		}
		if (v == activity.autoUpdateSwitch)
		{
			// Auto-update is saved and redrawn immediately with no server call. An unexpected
			// stored value makes the tap do nothing.
			if (activity.autoUpdateState.equals("0"))
			{
				AppPrefs.saveUpdateStatus(activity.context, "1");
				activity.autoUpdateState = "1";
				activity.updateAutoUpdateIcon("1");
				return;
			}else if (activity.autoUpdateState.equals("1"))
			{
				AppPrefs.saveUpdateStatus(activity.context, "0");
				activity.autoUpdateState = "0";
				activity.updateAutoUpdateIcon("0");
				return;
				
			}else{
				return;
			}
		}
	}
}
