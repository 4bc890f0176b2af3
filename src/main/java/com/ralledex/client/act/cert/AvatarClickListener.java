/*
 * Forwards a click on whatever view it is attached to into showing the fragment's avatarPicker.
 */
package com.ralledex.client.act.cert;

import android.view.View;

final class AvatarClickListener implements View.OnClickListener {
	final MyCenterFragment fragment;

	AvatarClickListener(MyCenterFragment myCenterFragment) {
		fragment=myCenterFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.avatarPicker.show();
	}
}
