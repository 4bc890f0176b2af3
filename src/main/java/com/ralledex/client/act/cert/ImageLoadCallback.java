/*
 * Takes a downloaded bitmap, scales it the same way HtmlImageGetter does, and renders the
 * fragment's current question title again.
 */
package com.ralledex.client.act.cert;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;

import com.ralledex.client.act.config.ScreenMetrics;
import com.ralledex.client.act.data.Question;
import com.ralledex.client.act.format.BitmapCallback;
import com.ralledex.client.act.format.NetUtils;

final class ImageLoadCallback implements BitmapCallback {

    final HtmlImageGetter imageGetter;

    ImageLoadCallback(HtmlImageGetter imageGetter) {
        this.imageGetter = imageGetter;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        imageGetter.fragment.imageBitmap=bitmap;
        imageGetter.fragment.imageDrawable=new BitmapDrawable(imageGetter.fragment.imageBitmap);
        // Same factor as the cached branch: the width becomes the screen width less 60 dp, and the
        // aspect ratio is kept.
        float factor=((float)ScreenMetrics.screenWidth - 60 * ScreenMetrics.density) / imageGetter.fragment.imageDrawable.getIntrinsicWidth();
        System.out.println(factor+"  "+ScreenMetrics.density+" "+imageGetter.fragment.imageDrawable.getIntrinsicWidth());
        imageGetter.fragment.imageDrawable.setBounds(0, 0, (int)(factor * imageGetter.fragment.imageDrawable.getIntrinsicWidth()), (int)(factor * imageGetter.fragment.imageDrawable.getIntrinsicHeight()));

        // Rendering again calls the image getter once more. It decodes the stored file if the
        // download saved it under the cache name, and otherwise starts another download.
        imageGetter.fragment.questionView.setText(Html.fromHtml(
                NetUtils.stripParagraphTags(((Question) imageGetter.fragment.questions
                        .get(imageGetter.fragment.index)).getTitle()),
                imageGetter.fragment.imageGetter, null));			// 图片加载好了,再刷新下题目界面
    }
}
