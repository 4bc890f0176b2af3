/*
 * Sets the shared gender to 1 when the male button becomes checked and ignores unchecking, which
 * keeps the value from whichever button was checked last.
 */
package com.ralledex.client.act.activitys.cert;

import android.widget.CompoundButton;

final class MaleCheckListener implements CompoundButton.OnCheckedChangeListener {
	 final CertAddInfoAct activity;

	    MaleCheckListener(CertAddInfoAct act)
	    {
	        activity = act;
	    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(isChecked)
        	activity.gender = 1;
    }

}
