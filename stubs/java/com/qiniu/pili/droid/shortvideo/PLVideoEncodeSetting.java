// Stand-in for the Qiniu short-video SDK's video encoding settings (not served).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {

    private int preferredWidth = 480;
    private int preferredHeight = 848;
    private int encodingBitrate = 1000 * 1000;
    private int encodingFps = 25;
    private boolean hwCodecEnabled;

    public PLVideoEncodeSetting(Context context) {
    }

    /** Wished-for output size in pixels (width, height). */
    public void setPreferredEncodingSize(int width, int height) {
        this.preferredWidth = width;
        this.preferredHeight = height;
    }

    /** Bits per second. */
    public int getEncodingBitrate() {
        return encodingBitrate;
    }

    public void setEncodingBitrate(int bitrate) {
        this.encodingBitrate = bitrate;
    }

    public int getEncodingFps() {
        return encodingFps;
    }

    public void setEncodingFps(int fps) {
        this.encodingFps = fps;
    }

    public boolean isHWCodecEnabled() {
        return hwCodecEnabled;
    }

    public void setHWCodecEnabled(boolean enabled) {
        this.hwCodecEnabled = enabled;
    }
}
