// Replacement of the DKVideoPlayer sample app's PreloadManager (in no artifact). The sample
// pre-caches upcoming videos through the videocache module, which is not served: here the
// tasks are only kept (url -> list position) and getPlayUrl gives the original url to stream.
package douyin;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PreloadManager {

    private static PreloadManager instance;

    private final Map<String, Integer> tasks = new LinkedHashMap<>();
    private boolean paused;

    private PreloadManager(Context context) {
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void addPreloadTask(String rawUrl, int position) {
        if (rawUrl == null || rawUrl.isEmpty()) {
            return;
        }
        tasks.put(rawUrl, position);
    }

    public synchronized void removePreloadTask(String rawUrl) {
        tasks.remove(rawUrl);
    }

    /** Resumes preloading around the playing position (scrolling up when isReverseScroll). */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        paused = false;
    }

    /** Pauses preloading while the page at position starts playing. */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        paused = true;
    }

    /** The url to play: no cache is kept, so the original url. */
    public String getPlayUrl(String rawUrl) {
        return rawUrl;
    }
}
