// Stand-in for the Alipay billing SDK, not rebuilt: always answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * The resultStatus every payV2 call answers: "6001" (user cancelled) unless a test sets it,
     * e.g. to "9000" (paid).
     */
    public static volatile String answerStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Same shape as the SDK's answer: resultStatus, result and memo. No payment is made.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answerStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
