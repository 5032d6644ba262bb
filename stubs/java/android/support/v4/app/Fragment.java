// Stand-in for the support library (android.support.v4.app, not on the classpath): only the members that the served
// com.alibaba:arouter-api 1.5.2 calls at runtime (_ARouter.startActivity / navigation, Postcard.withOptionsCompat).
package android.support.v4.app;

/** ARouter only checks for this type and calls setArguments; this app's fragments are androidx ones. */
public class Fragment extends androidx.fragment.app.Fragment {
}
