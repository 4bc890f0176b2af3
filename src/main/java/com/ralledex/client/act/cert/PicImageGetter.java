/*
 * Html.ImageGetter for question text. It loads an image from the local /DFWS/Pic cache, keyed by
 * the last path segment of its source. On a cache miss it starts a download instead.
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

final class PicImageGetter implements Html.ImageGetter {

    final QuestionFragment owner;

    PicImageGetter(QuestionFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final Drawable getDrawable(String source) {
        // The cache file name is the text after the last "/". For example, "x/y/b.png" gives
        // "b.png", and a source with no slash gives the whole string.
        int i = source.lastIndexOf("/");
        int j = source.length();
        String tmpString = source.substring(i + 1, j);
        // On a miss, this returns the owner's current iconDrawable, which may be null or belong to
        // an earlier image. PicLoadCallback updates the view once the download completes.
        if (!StorageUtils.sdcardFileExists("/DFWS/Pic/" + tmpString))
            new ImageDownloader(tmpString, source, this.owner.imageBitmap, new PicLoadCallback(this));
        else {
            this.owner.imageBitmap = NetUtils.decodeBitmapFile(Environment.getExternalStorageDirectory().toString() + "/DFWS/Pic/" + tmpString);
            this.owner.iconDrawable = new BitmapDrawable(this.owner.imageBitmap);
            // Scales the image to the screen width minus 60 density units. For example, width 1080
            // and density 3 leave 900 px, so a 450 px wide image gets a factor of 2.
            float f = (ScreenMetrics.screenWidth - 60.0F * ScreenMetrics.density) / this.owner.iconDrawable.getIntrinsicWidth();
            System.out.println(f + "  " + ScreenMetrics.density + " " + this.owner.iconDrawable.getIntrinsicWidth());
            System.out.println("duqu bendi tupian");
            System.out.println(f + "  " + ScreenMetrics.density + " " + this.owner.iconDrawable.getIntrinsicWidth() + " " + this.owner.iconDrawable.getIntrinsicHeight());
            // Both sides use the same factor, so the aspect ratio is kept.
            this.owner.iconDrawable.setBounds(0, 0, (int) (f * this.owner.iconDrawable.getIntrinsicWidth()), (int) (f * this.owner.iconDrawable.getIntrinsicHeight()));
        }
        return this.owner.iconDrawable;
    }
}
