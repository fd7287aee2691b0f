// Replacement of the DKVideoPlayer sample app's douyin.Utils (in no artifact): detaches a view
// from its parent so it can be added to another one.
package douyin;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class Utils {

    public static void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
