/*
 * Receives the payment result that the WeChat SDK sends back and turns it into EventBus events and
 * a message passed to To.INSTANCE.Tips. Both onCreate and onNewIntent hand the current intent to
 * IWXAPI.handleIntent, which delivers the outcome to onResp. Only pay-type responses are acted on,
 * and every one of them finishes the activity.
 */
package com.galtenix.hubuser.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galtenix.hubuser.utils.other.To;
import com.galtenix.hubuser.utils.pay.event.PayFailedEvent;
import com.galtenix.hubuser.utils.pay.event.PaySucceedEvent;
import com.galtenix.hubuser.utils.pay.utils.WxPayUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付 回调
 **/
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once with the key from WxPayUtils and reused for any later intent.
        api = WXAPIFactory.createWXAPI(this, WxPayUtils.INSTANCE.getAppKey());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so a result delivered to the running
        // activity is handled instead of the first one again.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // errCode 0 posts PaySucceedEvent, -2 posts no event, and any other code posts
        // PayFailedEvent, and each branch then finishes. Responses of other types fall through
        // with no action and leave the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case 0:
                    EventBus.getDefault().post(new PaySucceedEvent());
                    To.INSTANCE.Tips("支付成功");
                    finish();
                    break;
                case -2:
                    To.INSTANCE.Tips("支付取消");
                    finish();
                    break;
                default:
                    EventBus.getDefault().post(new PayFailedEvent());
                    To.INSTANCE.Tips("支付失败");
                    finish();
                    break;
            }
        }
    }
}
