// Stand-in for ShareSDK's QQ platform (not served): the QQ account fields read by the app's
// ui/mobtech/bean/TencentJsonBean.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected void putPlatformFields(PlatformDb db) {
        db.put("iconQzone", "");
        db.put("pay_token", "");
        db.put("pf", "");
        db.put("pfkey", "");
        db.put("secret", "");
        db.put("secretType", "0");
        db.put("unionid", db.get("userID"));
    }
}
