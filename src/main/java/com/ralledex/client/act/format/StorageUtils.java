package com.ralledex.client.act.format;

import android.os.Environment;

import java.io.File;

public final class StorageUtils {

	/** Whether the file exists at this path under the external storage. */
	public static boolean sdcardFileExists(String relativePath) {
		return new File(Environment.getExternalStorageDirectory(), relativePath).exists();
	}
}
