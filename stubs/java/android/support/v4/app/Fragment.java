// Stand-in so Glide 3 links without the old support library: Glide 3.8.0 (RequestManagerRetriever,
// SupportRequestManagerFragment) references this class, but the app uses androidx, so no support
// FragmentActivity/Fragment ever exists at run time and only instanceof checks and bytecode
// verification reach it. Only the members Glide 3.8.0 references.
package android.support.v4.app;

import android.app.Activity;

public class Fragment {

    public Fragment() {
    }

    /** Never attached (no support FragmentManager exists), so there is no activity. */
    public final FragmentActivity getActivity() {
        return null;
    }

    public final Fragment getParentFragment() {
        return null;
    }

    public final FragmentManager getChildFragmentManager() {
        throw new UnsupportedOperationException("android.support.v4 stand-in: the app uses androidx");
    }

    public void onAttach(Activity activity) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }
}
