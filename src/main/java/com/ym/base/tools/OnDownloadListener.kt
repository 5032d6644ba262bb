package com.ym.base.tools

import java.io.File

/**
 * saveFile is nullable, so onSuccess handlers must check it.
 */
interface OnDownloadListener {
    /**
     * 下载成功
     */
    fun onSuccess(saveFile: File?)

    /**
     * @param progress
     * 下载进度
     */
    fun onProgress(progress: Int)

    /**
     * 下载失败
     */
    fun onFail()
}
