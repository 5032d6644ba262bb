/*
 * Receives the downloaded local file from asyncDownloadFile; it is called only on success.
 */
package com.ym.base.tools.imageloader;

import java.io.File;

public interface OnLoadImageCallback {
    void onLoadSuccess(File file);
}
