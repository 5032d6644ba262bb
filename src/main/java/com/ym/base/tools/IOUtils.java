/*
 * Closes any Closeable, skipping null and logging whatever close throws instead of rethrowing it.
 */
package com.ym.base.tools;

import java.io.Closeable;

/**
 * Quiet closing of streams and cursors.
 */
public class IOUtils {

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }
}
