/*
 * Adapts Android SharedPreferences to ISharedPreferences. The constructor opens a private
 * preferences file by name once, and every read goes straight to it. editor() wraps a new Android
 * editor so writes can be chained and then committed or applied.
 */
package com.ym.base.tools.sp.impl.native_impl

import android.content.Context
import android.content.SharedPreferences
import com.ym.base.tools.sp.IEditor
import com.ym.base.tools.sp.ISharedPreferences

class SharePreferencesImpl(name: String, context: Context) : ISharedPreferences {
    private var mSharedPreferences: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * get editor
     *
     * @return editor
     */
    override fun editor(): IEditor {
        // Each call creates a separate editor, and its changes stay invisible to reads here until
        // commit or apply is called on that same editor.
        return SharePreferencesEditorImpl(mSharedPreferences)
    }

    /**
     * 获取string类型值
     *
     * @return string类型的返回值
     */
    override fun getString(key: String, def: String): String? {
        // Returns def when the key is absent; the nullable type mirrors the platform call.
        return mSharedPreferences.getString(key, def)
    }

    /**
     * 获取int 类型值
     *
     * @return int类型的返回值
     */
    override fun getInt(key: String, def: Int): Int {
        // If another type is stored under the same key, the platform getter throws
        // ClassCastException instead of returning def.
        return mSharedPreferences.getInt(key, def)
    }

    /**
     * 获取long 类型值
     *
     * @return long类型的返回值
     */
    override fun getLong(key: String, def: Long): Long {
        return mSharedPreferences.getLong(key, def)
    }

    /**
     * 获取boolean 类型值
     *
     * @return boolean类型的返回值
     */
    override fun getBoolean(key: String, def: Boolean): Boolean {
        return mSharedPreferences.getBoolean(key, def)
    }

    /**
     * 获取 float 类型值
     *
     * @return float类型的返回值
     */
    override fun getFloat(key: String, def: Float): Float {
        return mSharedPreferences.getFloat(key, def)
    }

    /**
     * 获得Key-Value
     *
     * @return map
     */
    override fun getAll(): Map<String, *> {
        return mSharedPreferences.all
    }

}
