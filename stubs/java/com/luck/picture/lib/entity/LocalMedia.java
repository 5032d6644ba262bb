// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by the registry): only the members this app calls.
package com.luck.picture.lib.entity;

/** One picked image or video: its path, compressed copy, app-private copy (Android Q) and MIME type. */
public class LocalMedia {
    private String path;
    private String compressPath;
    private String androidQToPath;
    private String mimeType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public void setAndroidQToPath(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
