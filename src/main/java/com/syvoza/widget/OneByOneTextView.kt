package com.syvoza.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * A TextView that types its text out one character at a time.
 */
class OneByOneTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Told when the whole text is shown.
     */
    interface IOneByOneState {
        fun onFinish()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var fullText: String = ""
    private var index = 0
    private var delay = 0L
    private var state: IOneByOneState? = null

    private val typeNext = object : Runnable {
        override fun run() {
            if (index < fullText.length) {
                index++
                text = fullText.substring(0, index)
                handler.postDelayed(this, delay)
            } else {
                state?.onFinish()
            }
        }
    }

    /**
     * Types text out, one more character every delay ms, replacing any text still being typed.
     * A null text clears the view.
     */
    fun setOneByOneText(text: String?, delay: Long, state: IOneByOneState? = null) {
        handler.removeCallbacks(typeNext)
        this.fullText = text ?: ""
        this.delay = delay
        this.state = state
        index = 0
        setText("")
        handler.post(typeNext)
    }

    /**
     * Stops typing when the lifecycle's owner is destroyed.
     */
    fun setLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        handler.removeCallbacks(typeNext)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(typeNext)
    }
}
