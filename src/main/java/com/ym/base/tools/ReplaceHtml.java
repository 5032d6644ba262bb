package com.ym.base.tools;

/**
 * Wraps an HTML fragment from the server into a page fit for a WebView: mobile viewport, images
 * and videos no wider than the screen.
 */
public class ReplaceHtml {

    public static String warpHtml(String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">"
                + "<style>body{margin:0;padding:0;word-wrap:break-word;}"
                + "img,video{max-width:100%;height:auto;}</style></head><body>"
                + (content == null ? "" : content)
                + "</body></html>";
    }
}
