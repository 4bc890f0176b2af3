/*
 * Gets the Umeng social service for the "com.umeng.share" descriptor and sets the share title,
 * target URL, text and image on it. Callers then use the public shareService to open sharing.
 */
package com.ralledex.client.act.format;

import android.content.Context;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享：准备分享的标题、链接、内容和图片
 */
public final class ShareHelper {
	public UMSocialService shareService;

	public ShareHelper(Context context, String title, String url, String content, UMImage image) {
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
		shareService.setShareTitle(title);
		shareService.setTargetUrl(url);
		shareService.setShareContent(content);
		shareService.setShareMedia(image);
	}
}
