/*
 * Lets callers check whether a pending request was canceled, and cancel it.
 */
package com.ym.base.http

interface IRCHttpFuture {
    fun isCancel(): Boolean

    fun cancel()
}
