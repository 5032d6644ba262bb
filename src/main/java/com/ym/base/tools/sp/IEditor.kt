package com.ym.base.tools.sp

/**
 * Puts, remove and clear are only staged. Nothing is stored until commit() or apply(). Each
 * staging call returns the editor so calls can be chained. commit() blocks and reports success;
 * apply() does not.
 */
interface IEditor {

    /**
     * 存入string类型值
     *
     * @param key   key
     * @param value value
     * @return editor
     */
    fun putString(key: String, value: String): IEditor

    /**
     * 存入int 类型值
     *
     * @param key   key
     * @param value value
     * @return editor
     */
    fun putInt(key: String, value: Int): IEditor

    /**
     * 存入long 类型值
     *
     * @param key   key
     * @param value value
     * @return editor
     */
    fun putLong(key: String, value: Long): IEditor

    /**
     * 存入boolean 类型值
     *
     * @param key   key
     * @param value value
     * @return editor
     */
    fun putBoolean(key: String, value: Boolean): IEditor


    /**
     * 存入 float 类型值
     *
     * @param key   key
     * @param value value
     * @return editor
     */
    fun putFloat(key: String, value: Float): IEditor

    /**
     * 根据指定key删除
     *
     * @param key key
     * @return editor
     */
    fun remove(key: String): IEditor


    /**
     * 清除
     *
     * @return editor，用于链式调用
     */
    fun clear(): IEditor

    /**
     * 提交，推荐使用apply异步提交，而不使用会阻塞当前线程
     *
     * @return 是否成功写入
     */
    fun commit(): Boolean

    /**
     * 异步提交
     */
    fun apply()
}
