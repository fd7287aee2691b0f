// Stand-in for the JPush client's JPushInterface (not served; no push server here). init() marks
// the client started; setAlias() records the alias (and its sequence number) in the shared
// preferences file "jpush_standin", where the real client would register it with its server.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Intent extra carrying a custom message's text (see JPushMessageReceiver.onReceive). */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static final String PREFS = "jpush_standin";

    private static volatile boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("alias", alias)
                .putInt("sequence", sequence)
                .apply();
    }
}
