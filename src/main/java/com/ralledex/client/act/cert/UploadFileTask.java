/*
 * Runnable that uploads the given file as the user's avatar through the fragment's userApi,
 * ignoring the result.
 */
package com.ralledex.client.act.cert;

import java.io.File;

/**
 * 上传照片
 */
final class UploadFileTask implements Runnable {
	final MyCenterFragment fragment;
	private final File file;

	UploadFileTask(MyCenterFragment myCenterFragment, File newfile) {
		fragment=myCenterFragment;
		file=newfile;
	}

	@Override
	public final void run() {
		 fragment.userApi.uploadAvatar(file);
	}
}
