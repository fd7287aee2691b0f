// Stand-in for the Qiniu short-video SDK (PLDroidShortVideo, not served; it needs a camera, GL,
// native libraries and a licence): environment set-up, keeps the application context.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoEnv {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
