// Stand-in for the JPush client's JCommonService (not served): the Service the app subclasses
// (push/JPushService.kt) so the client can keep its connection alive; here it does nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
