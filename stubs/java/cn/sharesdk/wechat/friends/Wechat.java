// Stand-in for ShareSDK's WeChat (chat) platform (not served): the WeChat account fields read by
// the app's ui/mobtech/bean/WeChatCompleteJsonBean.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected void putPlatformFields(PlatformDb db) {
        db.put("openid", db.get("userID"));
        db.put("unionid", db.get("userID"));
        db.put("refresh_token", "");
        db.put("city", "");
        db.put("province", "");
        db.put("country", "");
    }
}
