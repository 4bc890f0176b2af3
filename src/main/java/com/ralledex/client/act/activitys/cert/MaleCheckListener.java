package com.ralledex.client.act.activitys.cert;

import android.widget.CompoundButton;

final class MaleCheckListener implements CompoundButton.OnCheckedChangeListener {
	 final CertAddInfoAct activity;

	    MaleCheckListener(CertAddInfoAct certaddinfoact)
	    {
	        activity = certaddinfoact;
	    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if(flag)
        	activity.gender = 1;
    }

}
