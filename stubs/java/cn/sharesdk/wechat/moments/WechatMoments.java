// Stand-in for ShareSDK's WeChat Moments platform (not served; the app only shares to it).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected void putPlatformFields(PlatformDb db) {
    }
}
