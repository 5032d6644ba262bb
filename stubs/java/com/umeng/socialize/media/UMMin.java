// Stand-in for the UMeng share SDK (not served by the registry): only the members this app calls.
package com.umeng.socialize.media;

/**
 * A WeChat mini program to share; the URL is the fallback page for clients without mini programs.
 */
public class UMMin extends BaseMediaObject {

    private String userName;
    private String path;

    public UMMin(String url) {
        super(url);
    }

    /** The mini program's original id. */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** The page opened inside the mini program. */
    public void setPath(String path) {
        this.path = path;
    }
}
