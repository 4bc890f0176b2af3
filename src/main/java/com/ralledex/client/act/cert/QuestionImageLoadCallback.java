/*
 * Finishes a download that QuestionImageGetter started. It stores the bitmap and a drawable in the
 * owner, scaled to the screen width minus 60 density-scaled units, the same way as the local-file
 * path. It then re-parses the title HTML with the owner's image getter so the image can appear.
 */
package com.ralledex.client.act.cert;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;

import com.ralledex.client.act.config.ScreenMetrics;
import com.ralledex.client.act.data.Question;
import com.ralledex.client.act.format.BitmapCallback;
import com.ralledex.client.act.format.NetUtils;

final class QuestionImageLoadCallback implements BitmapCallback {
	final QuestionImageGetter imageGetter;

	QuestionImageLoadCallback(QuestionImageGetter imageGetter) {
		this.imageGetter = imageGetter;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		imageGetter.owner.bitmap = bitmap;
		imageGetter.owner.drawable = new BitmapDrawable(imageGetter.owner.bitmap);
		int cardin = 60;
		// For example, a screen width of 1080 at density 3 leaves 900, and a 450-wide image then
		// gets zoom 2 on both axes.
		float zoom = (ScreenMetrics.screenWidth - ScreenMetrics.density
				* cardin)
				/ Float.valueOf(imageGetter.owner.drawable.getIntrinsicWidth()).floatValue();
		System.out.println(zoom + "  " + ScreenMetrics.density + " "
				+ imageGetter.owner.drawable.getIntrinsicWidth());
		imageGetter.owner.drawable.setBounds(
				0,
				0,
				(int) (zoom * Float.valueOf(imageGetter.owner.drawable
						.getIntrinsicWidth())),
				(int) (zoom * Float.valueOf(imageGetter.owner.drawable
						.getIntrinsicHeight())));
		// Re-parsing calls QuestionImageGetter.getDrawable again for each image. If the file is
		// still not found locally, that call starts another download and returns the drawable
		// built just above.
		imageGetter.owner.questionView.setText(Html
				.fromHtml(NetUtils
						.stripParagraphTags(((Question) imageGetter.owner.items
								.get(imageGetter.owner.position)).getTitle()),
						imageGetter.owner.imageGetter, null));
	}
}
