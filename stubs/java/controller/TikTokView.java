// Replacement of the DKVideoPlayer sample app's TikTokView (in no artifact): the control layer
// over a short video, placed in the app's layouts with its children written there, among them
// the cover ImageView with id iv_thumb. The cover shows until the video plays; a single tap
// toggles play, a double tap reports a like (unless already liked) to the DoubleClick listener.
package controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

public class TikTokView extends FrameLayout implements IControlComponent {

    public interface DoubleClick {
        void onDoubleClick();
    }

    private ControlWrapper controlWrapper;
    private View thumb;
    private DoubleClick doubleClick;
    private boolean liked;
    private final GestureDetector gestureDetector;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TikTokView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (controlWrapper != null) {
                    controlWrapper.togglePlay();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!liked && doubleClick != null) {
                    doubleClick.onDoubleClick();
                }
                return true;
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The cover is the child the app's layout names iv_thumb (looked up by name: this class
        // is compiled without the app's R).
        int id = getResources().getIdentifier("iv_thumb", "id", getContext().getPackageName());
        thumb = id != 0 ? findViewById(id) : null;
    }

    /** The double-tap listener (null for none) and whether the video is already liked. */
    public void setClick(DoubleClick doubleClick, boolean liked) {
        this.doubleClick = doubleClick;
        this.liked = liked;
    }

    public void setLikes(boolean liked) {
        this.liked = liked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (thumb == null) {
            return;
        }
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_ERROR:
                thumb.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
