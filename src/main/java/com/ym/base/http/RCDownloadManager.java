/*
 * Keeps one shared OkHttp client and streams a URL's body to disk on OkHttp's background thread.
 * The body goes first to a temporary file beside the target and is then renamed into place.
 * downloadFile returns before any transfer starts, and every outcome, failure or not, is only
 * written to the log.
 */
package com.ym.base.http;

import android.text.TextUtils;

import com.ym.base.tools.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a remote file to a local path in the background. Files come from storage hosts, so
 * the plain client is used, without the API headers and parameters.
 */
public class RCDownloadManager {
    /**
     * Created eagerly, so every caller shares one instance and one client.
     */
    private static final RCDownloadManager mInstance = new RCDownloadManager();

    /**
     * A bare client with no interceptors, so no extra headers, parameters or timeouts are added.
     */
    private final OkHttpClient mClient = new OkHttpClient();

    public static RCDownloadManager getInstance() {
        return mInstance;
    }

    public void downloadFile(String url, String localFilePath) {
        // Empty input is only logged and never sends a request.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(localFilePath)) {
            LogUtil.e("RCDownloadManager: empty url or path, url=" + url + ", path=" + localFilePath);
            return;
        }
        Request request = new Request.Builder().url(url).build();
        // enqueue runs the callbacks on an OkHttp worker thread, not the main thread.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("RCDownloadManager: download failed " + url + " " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    LogUtil.e("RCDownloadManager: download failed " + url + " http " + response.code());
                    // The response is closed on this path too, which releases the connection.
                    response.close();
                    return;
                }
                File target = new File(localFilePath);
                File parent = target.getParentFile();
                // Creates any missing parent folders so that the FileOutputStream can open the
                // temp file.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // Bytes go to the .tmp file first, so the target name only appears after the full
                // copy.
                File temp = new File(localFilePath + ".tmp");
                // try-with-resources closes both streams, and the finally block closes the
                // response, even when a read or write throws.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    response.close();
                }
                // Runs only after a complete copy. If the rename fails, that is logged and the
                // .tmp file is left in place.
                if (!temp.renameTo(target)) {
                    LogUtil.e("RCDownloadManager: cannot move file to " + localFilePath);
                }
            }
        });
    }
}
