// Stand-in for the Qiniu short-video SDK's record settings (not served): maximum length (ms),
// section cache folder and the output file of concatSections.
package com.qiniu.pili.droid.shortvideo;

public class PLRecordSetting {

    private long maxRecordDuration = 10 * 1000L;
    private String videoCacheDir;
    private String videoFilepath;
    private boolean recordSpeedVariable;

    public long getMaxRecordDuration() {
        return maxRecordDuration;
    }

    public void setMaxRecordDuration(long durationMs) {
        this.maxRecordDuration = durationMs;
    }

    public String getVideoCacheDir() {
        return videoCacheDir;
    }

    public void setVideoCacheDir(String dir) {
        this.videoCacheDir = dir;
    }

    public String getVideoFilepath() {
        return videoFilepath;
    }

    public void setVideoFilepath(String path) {
        this.videoFilepath = path;
    }

    /** Whether sections may be recorded at changed speeds (never, in this stand-in). */
    public boolean IsRecordSpeedVariable() {
        return recordSpeedVariable;
    }
}
