/*
 * Shares one lazily created MutableLiveData<String> among observers of this ViewModel.
 */
package com.syvoza.ui.personal.ui.BaseViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class GlobalViewModel : ViewModel() {
    val mDeleteLiveData by lazy { MutableLiveData<String>() }
}
