/*
 * Activity-shared ViewModel holding a lazily created load-more-finished flag.
 */
package com.syvoza.global

import androidx.lifecycle.ViewModel

import com.kunminx.architecture.ui.callback.UnPeekLiveData

class SharedViewModel : ViewModel() {
    val isLoadMoreEnd by lazy { UnPeekLiveData<Boolean>() }
}
