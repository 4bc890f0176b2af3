/*
 * Download completion for PicImageGetter. It makes the bitmap the question fragment's icon, scaled
 * as in the getter. It then re-parses the current question's title through the same image getter,
 * so the text view redraws with the image.
 */
package com.ralledex.client.act.cert;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;

import com.ralledex.client.act.config.ScreenMetrics;
import com.ralledex.client.act.format.BitmapCallback;
import com.ralledex.client.act.format.NetUtils;

final class PicLoadCallback implements BitmapCallback {

    final PicImageGetter owner;

    PicLoadCallback(PicImageGetter imageGetter) {
        this.owner = imageGetter;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.owner.owner.imageBitmap = bitmap;
        this.owner.owner.iconDrawable = new BitmapDrawable(this.owner.owner.imageBitmap);
        // Same factor as the getter: the screen width minus 60 density units, divided by the
        // intrinsic width.
        float f = (ScreenMetrics.screenWidth - 60.0F * ScreenMetrics.density) / this.owner.owner.iconDrawable.getIntrinsicWidth();
        this.owner.owner.iconDrawable.setBounds(0, 0, (int) (f * this.owner.owner.iconDrawable.getIntrinsicWidth()), (int) (f * this.owner.owner.iconDrawable.getIntrinsicHeight()));
        // The owner's index chooses the question whose title is rendered again.
        this.owner.owner.questionView.setText(Html.fromHtml(NetUtils.stripParagraphTags(this.owner.owner.questions.get(this.owner.owner.index).getTitle()), this.owner.owner.imageGetter, null));
    }
}
