// Replacement of the DKVideoPlayer sample app's TikTokRenderViewFactory (in no artifact): hands
// on to dkplayer-java's TextureRenderViewFactory.
package douyin;

import android.content.Context;

import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return TextureRenderViewFactory.create().createRenderView(context);
    }
}
