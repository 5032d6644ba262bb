// Stand-in for the UMeng share SDK (not served by the registry): only the members this app calls.
package com.umeng.socialize.b.b;

/**
 * Cache locations of the share SDK. The app's patched {@link a} sets {@link #d}.
 */
public class c {

    /** Image cache directory, ending with a separator. */
    public static String d;
}
