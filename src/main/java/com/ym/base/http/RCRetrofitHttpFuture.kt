/*
 * Adapts a Retrofit Call to IRCHttpFuture by forwarding to the call's own cancel state.
 */
package com.ym.base.http

import retrofit2.Call

class RCRetrofitHttpFuture(private val call: Call<*>) : IRCHttpFuture {
    override fun isCancel(): Boolean {
        return call.isCanceled
    }

    override fun cancel() {
        // Calling cancel again on an already canceled call does nothing.
        if (!call.isCanceled) call.cancel()
    }
}
