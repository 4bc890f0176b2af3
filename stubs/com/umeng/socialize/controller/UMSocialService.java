// Stand-in for the Umeng social SDK (share/sign-in service): nothing is sent to a platform; the share
// panel is not shown, the service only remembers what was to be shared.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {
    private final SocializeConfig config = new SocializeConfig();
    public String shareTitle;
    public String targetUrl;
    public String shareContent;
    public UMImage shareMedia;
    public boolean shareOpened;

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareTitle(String title) {
        shareTitle = title;
    }

    public void setTargetUrl(String url) {
        targetUrl = url;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareMedia(UMImage media) {
        shareMedia = media;
    }

    /**
     * forceLogin is ignored here; the real service can require sign-in before sharing.
     */
    public void openShare(Activity activity, boolean forceLogin) {
        shareOpened = true;
    }
}
