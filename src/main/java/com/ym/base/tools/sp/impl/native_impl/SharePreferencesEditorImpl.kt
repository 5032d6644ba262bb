package com.ym.base.tools.sp.impl.native_impl

import android.content.SharedPreferences
import com.ym.base.tools.sp.IEditor

/**
 * edit() is called once at construction. Every put goes to that single Editor, so one instance
 * collects a batch of changes.
 */
class SharePreferencesEditorImpl(sharedPreferences: SharedPreferences) : IEditor {

    var mEditor: SharedPreferences.Editor = sharedPreferences.edit()

    /**
     * 存入string类型值
     *
     * @param key   key
     * @param value value
     * @return editor
     */
    override fun putString(key: String, value: String): IEditor {
        mEditor.putString(key, value)
        return this
    }

    /**
     * 存入int 类型值
     *
     * @param key   key
     * @param value value
     * @return editor
     */
    override fun putInt(key: String, value: Int): IEditor {
        mEditor.putInt(key, value)
        return this
    }

    /**
     * 存入long 类型值
     *
     * @param key   key
     * @param value value
     * @return editor
     */
    override fun putLong(key: String, value: Long): IEditor {
        mEditor.putLong(key, value)
        return this
    }

    /**
     * 存入boolean 类型值
     *
     * @param key   key
     * @param value value
     * @return editor
     */
    override fun putBoolean(key: String, value: Boolean): IEditor {
        mEditor.putBoolean(key, value)
        return this
    }

    /**
     * 存入 float 类型值
     *
     * @param key   key
     * @param value value
     * @return editor
     */
    override fun putFloat(key: String, value: Float): IEditor {
        mEditor.putFloat(key, value)
        return this
    }

    /**
     * 根据指定key删除
     *
     * @param key key
     * @return editor
     */
    override fun remove(key: String): IEditor {
        mEditor.remove(key)
        return this
    }

    /**
     * 清除
     *
     * @return editor，用于链式调用
     */
    override fun clear(): IEditor {
        // Android applies clear() before the staged puts when the batch is written, whatever order
        // the calls were made in.
        mEditor.clear()
        return this
    }

    /**
     * 提交，推荐使用apply异步提交，而不使用会阻塞当前线程
     *
     * @return 是否成功写入
     */
    override fun commit(): Boolean {
        // Writes synchronously on the calling thread and returns true only if the write succeeded.
        return mEditor.commit()
    }

    /**
     * 异步提交
     */
    override fun apply() {
        // Updates memory at once and writes to disk in the background; no result is reported.
        mEditor.apply()
    }
}
