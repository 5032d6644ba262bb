package com.syvoza.ui.main;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.event.RefreshMsgCountEvent;
import com.syvoza.ui.message.MessageModelManager;

/**
 * Sums the unread chat messages and the unread counts of the four message entries into the number
 * MainActivity shows on the "mine" tab. The entry codes are bits: 1 likes (star), 2 collections,
 * 4 comments, 8 follows (attention).
 */
public class MainMessageCountManager {

    public static final int FUNCTION_STAR = 1;
    public static final int FUNCTION_COLLECTION = 2;
    public static final int FUNCTION_COMMENT = 4;
    public static final int FUNCTION_ATTENTION = 8;

    private static final MainMessageCountManager INSTANCE = new MainMessageCountManager();

    private final MutableLiveData<Integer> mChatCount = new MutableLiveData<>();
    private final MediatorLiveData<Integer> mTotalCount = new MediatorLiveData<>();

    private MainMessageCountManager() {
        mTotalCount.addSource(mChatCount, count -> mTotalCount.setValue(total()));
        mTotalCount.addSource(MessageModelManager.get().getMsgCountLiveData(),
                event -> mTotalCount.setValue(total()));
    }

    public static MainMessageCountManager get() {
        return INSTANCE;
    }

    /**
     * Total unread count: chat messages plus the four message entries.
     */
    public LiveData<Integer> getMessageCount() {
        return mTotalCount;
    }

    /**
     * Reports the unread chat count of the conversation list.
     *
     * @param owner      the reporting page
     * @param count      unread chat messages
     * @param fromChange true when the conversation list changed, false when the user read all
     */
    public void onMessageCountChange(LifecycleOwner owner, int count, boolean fromChange) {
        mChatCount.postValue(fromChange ? Math.max(count, 0) : 0);
    }

    /**
     * Zeroes the unread count of one entry (FUNCTION_* code) once the user opens it.
     */
    public void clearMsgTopFunction(int function, LifecycleOwner owner) {
        RefreshMsgCountEvent current = MessageModelManager.get().getMsgCountLiveData().getValue();
        if (current == null) {
            return;
        }
        RefreshMsgCountEvent event = new RefreshMsgCountEvent();
        event.setStar((function & FUNCTION_STAR) != 0 ? 0 : current.getStar());
        event.setCollection((function & FUNCTION_COLLECTION) != 0 ? 0 : current.getCollection());
        event.setComment((function & FUNCTION_COMMENT) != 0 ? 0 : current.getComment());
        event.setAttention((function & FUNCTION_ATTENTION) != 0 ? 0 : current.getAttention());
        MessageModelManager.get().getMsgCountLiveData().postValue(event);
    }

    /**
     * Zeroes the unread counts of all four entries.
     */
    public void clearAllMsgTopFunction(LifecycleOwner owner) {
        clearMsgTopFunction(FUNCTION_STAR | FUNCTION_COLLECTION | FUNCTION_COMMENT | FUNCTION_ATTENTION, owner);
    }

    private int total() {
        Integer chat = mChatCount.getValue();
        int count = chat == null ? 0 : chat;
        RefreshMsgCountEvent event = MessageModelManager.get().getMsgCountLiveData().getValue();
        if (event != null) {
            count += event.getStar() + event.getCollection() + event.getComment() + event.getAttention();
        }
        return count;
    }
}
