package com.ym.base.tools.sp

/**
 * One named key-value store. Reads return the default when the key is absent; writes go through
 * [editor].
 */
interface ISharedPreferences {

    /**
     * get editor
     *
     * @return editor
     */
    fun editor(): IEditor

    fun getString(key: String, def: String): String?

    fun getInt(key: String, def: Int): Int

    fun getLong(key: String, def: Long): Long

    fun getBoolean(key: String, def: Boolean): Boolean

    fun getFloat(key: String, def: Float): Float

    fun getAll(): Map<String, *>
}
