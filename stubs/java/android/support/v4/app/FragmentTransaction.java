// Stand-in so Glide 3 links without the old support library: Glide 3.8.0 (RequestManagerRetriever,
// SupportRequestManagerFragment) references this class, but the app uses androidx, so no support
// FragmentActivity/Fragment ever exists at run time and only instanceof checks and bytecode
// verification reach it. Only the members Glide 3.8.0 references.
package android.support.v4.app;

public abstract class FragmentTransaction {

    public abstract FragmentTransaction add(Fragment fragment, String tag);

    public abstract int commitAllowingStateLoss();
}
