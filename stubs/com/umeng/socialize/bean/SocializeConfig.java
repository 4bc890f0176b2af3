// Stand-in for the Umeng social SDK (share/sign-in service): a service's configuration.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];

    public void setPlatforms(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
    }

    public SHARE_MEDIA[] getPlatforms() {
        return platforms;
    }

    /** No sign-in handler is registered with the stand-in service. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
