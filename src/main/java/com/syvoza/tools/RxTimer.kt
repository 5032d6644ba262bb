package com.syvoza.tools

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * One delayed action at a time on the main thread. A new timer replaces the pending one, and
 * cancel drops it.
 */
class RxTimer {
    private var disposable: Disposable? = null

    /**
     * Runs action once, milliseconds from now, on the main thread.
     */
    fun timer(milliseconds: Long, action: () -> Unit) {
        cancel()
        disposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                disposable = null
                action()
            }
    }

    fun cancel() {
        disposable?.let { if (!it.isDisposed) it.dispose() }
        disposable = null
    }
}
