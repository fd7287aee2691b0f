// Replacement of the zxing lib (com.uuzuche.lib_zxing, not served by any registry): only the members this app calls, written from its callers.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

/** Records the screen size; CaptureActivity scales picked images down to it before decoding. */
public class ZXingLibrary {

    static int screenWidth;
    static int screenHeight;

    public static void initDisplayOpinion(Context context) {
        if (context == null) return;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }
}
