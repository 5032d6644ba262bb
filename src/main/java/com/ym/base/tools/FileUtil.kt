/*
 * A per-process file helper, created once by getInstance around the first Context it receives. It
 * checks whether external storage is mounted, builds directories on external storage and paths in
 * the app's internal files directory, and copies assets or files by streaming them through a byte
 * buffer. downFile fetches a URL with OkHttp into a local file and reports percent progress and
 * the outcome to an OnDownloadListener. Streams are closed in finally blocks, and caught I/O
 * errors are printed instead of being rethrown.
 */
package com.ym.base.tools

import android.content.Context
import android.os.Environment
import android.text.TextUtils

import com.ym.base.tools.toast.ToastUtil

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class FileUtil private constructor(private val mContext: Context?) {
    /**
     * Each caller that checks storage this way also shows a toast when it is not mounted.
     */
    private fun isHaveSd(): Boolean {
        var sdcardExit = true
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            sdcardExit = false
            ToastUtil.showToast(mContext, "没有挂载SD卡，无法使用！")
        }
        return sdcardExit
    }

    fun getSDCardPath(): String? {
        return if (isHaveSd()) {
            // The result ends with "/", as in "<external root>/". It is null when storage is not
            // mounted.
            Environment.getExternalStorageDirectory().toString() + "/"
        } else null
    }

    fun createParentFile(fileName: String): File? {
        var file: File? = null
        if (isHaveSd()) {
            // The path is <external root>/BuddyOrganization/<fileName>/. mkdirs creates every
            // missing level.
            val path = (Environment.getExternalStorageDirectory().toString()
                    + File.separator + "BuddyOrganization"
                    + File.separator + fileName + File.separator)
            file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        // Null when storage is not mounted. The directory may still be absent if mkdirs failed.
        return file
    }

    //创建文件的路径
    fun getFile(fileName: String): File {
        // getInstance only accepts a non-null Context, so mContext is set on that path. The File
        // points to filesDir/fileName and is not created on disk.
        val directory = mContext!!.filesDir
        val absoluteFile = directory.absoluteFile
        val file = File(absoluteFile, fileName)
        LogUtil.e("创建文件的路径为：" + file.absolutePath)
        return file
    }

    /**
     * @param readFileName assets中的文件名
     * @param filePath     要写入的文件名
     */
    fun copyAssetsFile(readFileName: String?, filePath: String?): Boolean {
        var copied = false
        // Returns false without touching assets when there is no context or no destination path.
        if (mContext == null || TextUtils.isEmpty(filePath)) {
            return false
        }
        var inputStream: InputStream? = null
        var fileOutputStream: FileOutputStream? = null
        try {
            inputStream = mContext.assets.open(readFileName!!)
            fileOutputStream = FileOutputStream(File(filePath!!))
            var len = 0
            // The buffer is at least 1024 bytes. If available() reports 5000, the buffer is 5000
            // bytes.
            val buffer = ByteArray(maxOf(inputStream.available(), 1024))
            while (inputStream.read(buffer).also { len = it } != -1) {
                fileOutputStream.write(buffer, 0, len)
            }
            // Set only after the whole asset is written, so any caught IOException leaves the
            // result false.
            copied = true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                fileOutputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return copied
    }

    /**
     * The copy reports no result. Any exception, including a missing src, is printed and the
     * method returns normally.
     */
    fun copy(src: File?, des: File?) {

        var fis: FileInputStream? = null
        var fos: FileOutputStream? = null
        try {
            fis = FileInputStream(src)
            fos = FileOutputStream(des)
            val buff = ByteArray(1024)
            var len = 0

            // The loop stops when read returns 0 or -1.
            while ((fis.read(buff).also { len = it }) > 0) {
                fos.write(buff, 0, len)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }


    /**
     * 下载以文件为单位
     */
    fun downFile(
        url: String, localPath: String, fileName: String,
        listener: OnDownloadListener?
    ) {
        val request = Request.Builder().url(url).build()
        // Each call builds a new OkHttpClient. enqueue runs the request asynchronously, so the
        // listener is called on OkHttp's worker thread, not the caller's.
        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener?.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx response is closed and reported as a failure without writing any file.
                if (!response.isSuccessful) {
                    response.close()
                    listener?.onFail()
                    return
                }
                var bodyStream: InputStream? = null
                val buf = ByteArray(2048)
                var len: Int? = 0
                var fos: FileOutputStream? = null
                try {
                    bodyStream = response.body()?.byteStream()
                    // contentLength is -1 when the server gives no length. total is then not
                    // positive and no progress is reported.
                    val total = response.body()?.contentLength() ?: 1 //获取写入总大小
                    val file = File(localPath + File.separator + fileName)
                    // Any existing file at the target path is deleted first, so the download
                    // replaces it.
                    if (file.exists()) {
                        file.delete()
                    }
                    fos = FileOutputStream(file)
                    var sum = 0
                    val input = bodyStream
                    while (input?.read(buf).also { len = it } != -1) {
                        fos.write(buf, 0, len ?: 0)
                        sum += len ?: 0
                        if (total > 0) {
                            // Progress is a whole percent. With total 2048 and sum 1024, 1024 /
                            // 2048 * 100 gives 50.
                            val progress = (sum * 1.0f / total * 100).toInt()
                            listener?.onProgress(progress)
                        }
                    }
                    fos.flush()
                    // onSuccess runs only after every byte is written and flushed. Any exception
                    // before that goes to onFail instead.
                    listener?.onSuccess(file)
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.onFail()
                } finally {
                    try {
                        bodyStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    try {
                        fos?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }
        })
    }

    /**
     * Unlike getSDCardPath, this shows no toast and adds no trailing slash. When storage is not
     * mounted, sdDir stays null and the method returns the text "null".
     */
    fun getSDPath(): String {
        var sdDir: File? = null
        val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED   //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory()//获取根目录
        }
        return sdDir.toString()
    }


    companion object {
        private var fileUtil: FileUtil? = null

        @JvmStatic
        fun getInstance(context: Context): FileUtil? {
            if (fileUtil == null) {
                fileUtil = FileUtil(context)
            }
            return fileUtil
        }
    }
}
