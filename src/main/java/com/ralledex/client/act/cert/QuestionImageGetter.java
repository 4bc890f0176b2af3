/*
 * Supplies drawables for image tags in a question title. The file name is looked up under
 * /DFWS/Pic/ on external storage. If found, it is decoded and scaled to fit; if not, a download is
 * started and QuestionImageLoadCallback redraws the title later. Both paths share the owner's
 * single drawable field.
 */
package com.ralledex.client.act.cert;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Html;

import com.ralledex.client.act.config.ScreenMetrics;
import com.ralledex.client.act.format.ImageDownloader;
import com.ralledex.client.act.format.NetUtils;
import com.ralledex.client.act.format.StorageUtils;

final class QuestionImageGetter implements Html.ImageGetter {
	final ExamQuestionFragment owner;

	QuestionImageGetter(ExamQuestionFragment owner) {
		this.owner = owner;
	}

	@Override
	public Drawable getDrawable(String image) {
		// Keeps the text after the last slash, so "img/q1.png" gives "q1.png". A source with no
		// slash is used whole, because lastIndexOf returns -1 and the substring starts at 0.
		String filename = image.substring(image.lastIndexOf("/") + 1,
				image.length());
		if (!StorageUtils.sdcardFileExists("/DFWS/Pic/" + filename)) {
			// While the download runs, this call returns whatever owner.drawable already holds:
			// null before any image has loaded, otherwise the previous image.
			new ImageDownloader(filename, image, owner.bitmap,
					new QuestionImageLoadCallback(this));
		} else {
			owner.bitmap = NetUtils.decodeBitmapFile(Environment
					.getExternalStorageDirectory().toString() + "/DFWS/Pic/"
					+ filename);
			System.out.println("duqu bendi tupian");
			owner.drawable = new BitmapDrawable(owner.bitmap);
			int cardin = 60;
			// The width target is the screen width minus 60 density-scaled units. With width 720
			// and density 2 that is 600; a 300-wide image gets zoom 2 and bounds 600 × (2 ×
			// height), so the aspect ratio is kept.
			float zoom = (ScreenMetrics.screenWidth - ScreenMetrics.density
					* cardin)
					/ Float.valueOf(owner.drawable.getIntrinsicWidth()).floatValue();
			System.out.println(zoom + "  " + ScreenMetrics.density + " "
					+ owner.drawable.getIntrinsicWidth());
			owner.drawable.setBounds(
					0,
					0,
					(int) (zoom * Float.valueOf(owner.drawable
							.getIntrinsicWidth())),
					(int) (zoom * Float.valueOf(owner.drawable
							.getIntrinsicHeight())));
		}
		return owner.drawable;
	}
}
