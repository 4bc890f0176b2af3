/*
 * Handles the avatar dialog's camera option. It closes the picker and starts the camera, and the
 * result comes back to the fragment under REQUEST_CAPTURE.
 */
package com.ralledex.client.act.cert;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 头像选择框：拍照
 */
final class TakePhotoClickListener implements View.OnClickListener {
	final MyCenterFragment fragment;

	TakePhotoClickListener(MyCenterFragment myCenterFragment) {
		fragment = myCenterFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.avatarPicker.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the photo to picUri, so picUri must be set before
		// this click.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.picUri);
		fragment.startActivityForResult(intent, MyCenterFragment.REQUEST_CAPTURE);
	}
}
