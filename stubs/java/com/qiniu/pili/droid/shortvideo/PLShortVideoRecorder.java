// Stand-in for the Qiniu short-video SDK's recorder (not served; the real one drives the camera,
// microphone and encoders). There is no camera here: sections are kept as durations measured
// from the clock, and concatSections writes, at the record setting's videoFilepath, a file that
// describes each section (its length and the settings it was recorded with). Callbacks arrive on the main looper, as the app expects them from the SDK's
// threads (it posts UI work itself).
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PLShortVideoRecorder {

    /** Error codes reported to onSaveVideoFailed. */
    private static final int ERROR_NO_VIDEO_SECTION = -1;
    private static final int ERROR_IO = -2;

    /** How often onSectionRecording is reported while a section records. */
    private static final long TICK_MS = 100;

    private static final PLBuiltinFilter[] BUILTIN_FILTERS = {
            new PLBuiltinFilter("none", "filters/none/thumb.png"),
            new PLBuiltinFilter("warm", "filters/warm/thumb.png"),
            new PLBuiltinFilter("cool", "filters/cool/thumb.png"),
            new PLBuiltinFilter("mono", "filters/mono/thumb.png"),
    };

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Long> sections = new ArrayList<>();

    private PLRecordSetting recordSetting;
    private PLCameraSetting cameraSetting;
    private PLRecordStateListener listener;
    private boolean prepared;
    private boolean recording;
    private long sectionStartMs;

    private boolean muted;
    private String musicFile;
    private int musicPositionMs;
    private String filterName;
    private boolean flashEnabled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            long section = System.currentTimeMillis() - sectionStartMs;
            if (totalDuration() + section >= recordSetting.getMaxRecordDuration()) {
                // The maximum length is reached: the section ends by itself.
                endSection();
                main.post(() -> {
                    if (listener != null) {
                        listener.onRecordCompleted();
                    }
                });
                return;
            }
            if (listener != null) {
                listener.onSectionRecording(section, totalDuration() + section, sections.size() + 1);
            }
            main.postDelayed(this, TICK_MS);
        }
    };

    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting,
                        PLMicrophoneSetting microphoneSetting, PLVideoEncodeSetting videoEncodeSetting,
                        PLAudioEncodeSetting audioEncodeSetting, PLFaceBeautySetting faceBeautySetting,
                        PLRecordSetting recordSetting) {
        this.cameraSetting = cameraSetting;
        this.recordSetting = recordSetting;
        prepared = true;
        main.post(() -> {
            if (listener != null) {
                listener.onReady();
            }
        });
    }

    public void setRecordStateListener(PLRecordStateListener listener) {
        this.listener = listener;
    }

    public void mute(boolean mute) {
        muted = mute;
    }

    /** Background music for the recording; null removes it. */
    public void setMusicFile(String path) {
        musicFile = path;
        musicPositionMs = 0;
    }

    public void setMusicPosition(int positionMs) {
        musicPositionMs = positionMs;
    }

    public PLBuiltinFilter[] getBuiltinFilterList() {
        return BUILTIN_FILTERS.clone();
    }

    public void setBuiltinFilter(String name) {
        filterName = name;
    }

    public void switchCamera() {
        if (cameraSetting == null) {
            return;
        }
        cameraSetting.setCameraId(cameraSetting.getCameraId() == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                ? PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
                : PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
    }

    public void setFlashEnabled(boolean enabled) {
        flashEnabled = enabled;
    }

    /** Starts a section; false when not prepared, already recording or the maximum is reached. */
    public boolean beginSection() {
        if (!prepared || recording || totalDuration() >= recordSetting.getMaxRecordDuration()) {
            return false;
        }
        recording = true;
        sectionStartMs = System.currentTimeMillis();
        main.post(() -> {
            if (listener != null) {
                listener.onRecordStarted();
            }
        });
        main.postDelayed(tick, TICK_MS);
        return true;
    }

    /** Ends the running section; false when none is running. */
    public boolean endSection() {
        if (!recording) {
            return false;
        }
        recording = false;
        main.removeCallbacks(tick);
        long duration = Math.min(System.currentTimeMillis() - sectionStartMs,
                recordSetting.getMaxRecordDuration() - totalDuration());
        sections.add(duration);
        final long total = totalDuration();
        final int count = sections.size();
        main.post(() -> {
            if (listener != null) {
                listener.onRecordStopped();
                listener.onSectionIncreased(duration, total, count);
            }
        });
        return true;
    }

    /** Drops the last recorded section; false while recording or when there is none. */
    public boolean deleteLastSection() {
        if (recording || sections.isEmpty()) {
            return false;
        }
        final long removed = sections.remove(sections.size() - 1);
        final long total = totalDuration();
        final int count = sections.size();
        main.post(() -> {
            if (listener != null) {
                listener.onSectionDecreased(removed, total, count);
            }
        });
        return true;
    }

    /** Joins the sections into the file at the record setting's videoFilepath. */
    public void concatSections(PLVideoSaveListener saveListener) {
        if (recording || sections.isEmpty()) {
            main.post(() -> saveListener.onSaveVideoFailed(ERROR_NO_VIDEO_SECTION));
            return;
        }
        final String path = recordSetting.getVideoFilepath();
        File file = new File(path);
        File dir = file.getParentFile();
        try {
            if (dir != null) {
                dir.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                for (long duration : sections) {
                    out.write(("section " + duration + " ms, filter " + filterName + ", muted " + muted + ", music "
                            + musicFile + "@" + musicPositionMs + ", flash " + flashEnabled + "\n")
                            .getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            main.post(() -> saveListener.onSaveVideoFailed(ERROR_IO));
            return;
        }
        main.post(() -> {
            saveListener.onProgressUpdate(1.0f);
            saveListener.onSaveVideoSuccess(path);
        });
    }

    /** Starts the (absent) preview. */
    public void resume() {
    }

    /** Stops the preview; a running section ends. */
    public void pause() {
        endSection();
    }

    public void destroy() {
        endSection();
        main.removeCallbacksAndMessages(null);
        listener = null;
        prepared = false;
    }

    private long totalDuration() {
        long total = 0;
        for (long d : sections) {
            total += d;
        }
        return total;
    }
}
