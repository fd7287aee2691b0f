// Replacement of the DKVideoPlayer sample app's TikTokController (in no artifact): a video
// controller without a layout of its own; the page's TikTokView is added to it as a component.
package controller;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.controller.BaseVideoController;

public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }

    public TikTokController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** No layout: BaseVideoController inflates nothing for 0. */
    @Override
    protected int getLayoutId() {
        return 0;
    }
}
