/*
 * Handles the avatar dialog's gallery option. It closes the picker and asks for an image from
 * external media; the result returns to the fragment under REQUEST_SELECT_PICTURE.
 */
package com.ralledex.client.act.cert;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 头像选择框：从相册选择
 */
final class PickPhotoClickListener implements View.OnClickListener {
	final MyCenterFragment fragment;

	PickPhotoClickListener(MyCenterFragment myCenterFragment) {
		fragment = myCenterFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.avatarPicker.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		fragment.startActivityForResult(intent, MyCenterFragment.REQUEST_SELECT_PICTURE);
	}
}
