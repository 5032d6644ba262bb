/*
 * Holds main-screen state kept in a ViewModel: a LiveData for message-count refresh events and one
 * RecyclerView.RecycledViewPool, both created lazily on first request.
 */
package com.syvoza.ui.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.syvoza.bean.event.RefreshMsgCountEvent;

public class MainViewModel extends ViewModel {

    private MutableLiveData<RefreshMsgCountEvent> mMsgCount;
    private MutableLiveData<RecyclerView.RecycledViewPool> mChildFeedRecyclerPool;

    public MutableLiveData<RefreshMsgCountEvent> getMsgCount() {
        if (mMsgCount == null) {
            mMsgCount = new MutableLiveData<>();
        }
        return mMsgCount;
    }
    public MutableLiveData<RecyclerView.RecycledViewPool> getChildFeedRecyclerPool() {
        if (mChildFeedRecyclerPool==null){
            mChildFeedRecyclerPool = new MutableLiveData<>();
            // The pool is set only once, so every caller gets the same pool and child feed lists
            // that attach it share recycled views.
            mChildFeedRecyclerPool.setValue(new RecyclerView.RecycledViewPool());
        }
        return mChildFeedRecyclerPool;
    }
}
