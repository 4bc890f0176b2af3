/*
 * Supplies the images in a question title rendered by Html.fromHtml. A file already in /DFWS/Pic/
 * on external storage is decoded and scaled to the screen width. Otherwise a download starts and
 * null is returned, and ImageLoadCallback renders the title again once the bitmap arrives. Each
 * call overwrites the fragment's single imageBitmap and imageDrawable fields.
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

final class HtmlImageGetter implements Html.ImageGetter {

    final PreExamQuestionFragment fragment;

    HtmlImageGetter(PreExamQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Drawable getDrawable(String url) {

        // The cache name is the text after the last slash, so "img/q1.png" becomes "q1.png".
        String filename=url.substring(url.lastIndexOf("/")+1, url.length());
        if(!StorageUtils.sdcardFileExists("/DFWS/Pic/"+filename)){
    		new ImageDownloader(filename, url, fragment.imageBitmap,new ImageLoadCallback(this));
    		return null;
        }else{
        	fragment.imageBitmap =NetUtils.decodeBitmapFile(Environment.getExternalStorageDirectory().toString()+"/DFWS/Pic/"+filename);
        	System.out.println("duqu bendi tupian");
        	fragment.imageDrawable=new BitmapDrawable(fragment.imageBitmap);
        	// Fits the image to the screen width minus 60 dp. At 1080 pixels and density 3, a
        	// 300-pixel-wide image gets factor (1080 - 180) / 300 = 3, and the height is scaled by
        	// the same factor.
        	float factor=((float)ScreenMetrics.screenWidth - 60 * ScreenMetrics.density) / fragment.imageDrawable.getIntrinsicWidth();
        	System.out.println(factor+"  "+ScreenMetrics.density+" "+fragment.imageDrawable.getIntrinsicWidth());
        	fragment.imageDrawable.setBounds(0, 0, (int)(factor * fragment.imageDrawable.getIntrinsicWidth()), (int)(factor * fragment.imageDrawable.getIntrinsicHeight()));
        }
        return fragment.imageDrawable;
    }

}
