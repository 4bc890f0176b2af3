// Stand-in for the Umeng social SDK (share/sign-in service): the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, SMS, EMAIL
}
