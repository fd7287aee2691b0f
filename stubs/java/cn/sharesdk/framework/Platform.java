// Stand-in for ShareSDK's Platform (not served). No third-party app or server is reached:
// showUser() "authorises" a local stand-in account of the platform (id, name, icon, token kept
// in its PlatformDb) and share() accepts the content; both report to the listener
// asynchronously on the main looper, as the real SDK reports after its own UI returns.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_VIDEO = 6;

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** Lifetime of a stand-in token, in seconds (90 days). */
    private static final int TOKEN_EXPIRES_IN = 90 * 24 * 3600;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    /** Adds the fields this platform's account data carries besides id, name, icon and token. */
    protected abstract void putPlatformFields(PlatformDb db);

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /** Forgets the stored authorisation, so the next showUser() authorises again. */
    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /**
     * Authorises (when no account is stored) and reads the user's info; account == null means
     * the authorising user. Completes on the main looper with ACTION_USER_INFOR.
     */
    public void showUser(String account) {
        MAIN.post(() -> {
            if (db.get("token") == null) {
                authorize();
            }
            HashMap<String, Object> user = new HashMap<>();
            user.put("userID", db.get("userID"));
            user.put("nickname", db.get("nickname"));
            user.put("icon", db.get("icon"));
            user.put("gender", db.get("gender"));
            PlatformActionListener l = listener;
            if (l != null) {
                l.onComplete(this, ACTION_USER_INFOR, user);
            }
        });
    }

    /** Accepts the content; completes on the main looper with ACTION_SHARE. */
    public void share(ShareParams params) {
        MAIN.post(() -> {
            PlatformActionListener l = listener;
            if (l != null) {
                l.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    private void authorize() {
        long now = System.currentTimeMillis();
        db.put("userID", getName() + "-local-user");
        db.put("nickname", getName() + " user");
        db.put("icon", "");
        db.put("gender", "0");
        db.put("token", UUID.randomUUID().toString().replace("-", ""));
        db.put("expiresIn", TOKEN_EXPIRES_IN);
        db.put("expiresTime", now + TOKEN_EXPIRES_IN * 1000L);
        putPlatformFields(db);
    }

    /** What to share: title, text, image URL, link URL and the kind of content. */
    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;
        private int shareType;

        public ShareParams() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
