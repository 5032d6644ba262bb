package com.syvoza.ui.message;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.event.RefreshMsgCountEvent;
import com.syvoza.ui.main.MainMessageCountManager;
import com.syvoza.widget.ImageTextFunctionView;
import com.ym.base.route.RCRouter;
import com.ym.base.ui.BaseFragment;
import com.ym.base.user.RCUserTotal;
import com.ym.base.user.SimpleUserLoginStateLifecycle;
import com.ym.chat.conversation.MessageUnRedChangeListener;
import com.ym.chat.conversation.RCIMConversationListFragment;

/**
 * Message tab. It hosts the IM conversation list and four entries with unread dots, and forwards
 * unread changes to MainMessageCountManager.
 */
public class MessageFragment extends BaseFragment implements MessageUnRedChangeListener {

    @BindView(R.id.fl_msg)
    FrameLayout mIMGroup;

    @BindView(R.id.itf_msg_praise)
    ImageTextFunctionView mMsgPraiseItf;

    @BindView(R.id.itf_msg_comment)
    ImageTextFunctionView mMsgCommentItf;

    @BindView(R.id.itf_msg_collect)
    ImageTextFunctionView mMsgCollectItf;

    @BindView(R.id.itf_msg_concern)
    ImageTextFunctionView mMsgConcernItf;

    private RCIMConversationListFragment mChatFragment;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        // mChatFragment has to be set here because the login observer in initData and clearAll
        // both use it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        mChatFragment = new RCIMConversationListFragment();
        transaction.add(R.id.fl_msg, mChatFragment);
        transaction.commit();

        // 全部已读
        findViewById(R.id.tv_read_all).setOnClickListener(v -> clearAll());
    }

    @Override
    public void initData() {
        // Whenever the login state refreshes, the conversation list reloads at once.
        getLifecycle().addObserver(new SimpleUserLoginStateLifecycle() {

            @Override
            public void refreshAll(RCUserTotal user) {
                super.refreshAll(user);
                mChatFragment.initDataImmediate();
            }
        });

        mMsgPraiseItf.setOnClickListener(v -> onStarClick());
        mMsgCommentItf.setOnClickListener(v -> onCommentClick());
        mMsgCollectItf.setOnClickListener(v -> onCollectionClick());
        mMsgConcernItf.setOnClickListener(v -> onFocusClick());

        // The LiveData is observed with this fragment's lifecycle, so count updates stop once the
        // fragment is destroyed.
        MutableLiveData<RefreshMsgCountEvent> liveData = new MutableLiveData<>();
        liveData.observe(this, this::onTopFunctionChange);

        MessageModelManager.get().getMsgTopFunctionCount(liveData);
    }

    @Override
    public void initDataByVisibleToUser() {
        super.initDataByVisibleToUser();
    }

    public void clearAll(){
        // Conversations are marked read, and zero is reported, only when the list exists. Server
        // unread counts and the entry dots are cleared either way.
        if (mChatFragment != null) {
            mChatFragment.markConversionListAsRead();
            MainMessageCountManager.get().onMessageCountChange(this, 0, false);
        }
        MessageModelManager.get().clearUnReadCount();
        MainMessageCountManager.get().clearAllMsgTopFunction(this);
    }

    private void onTopFunctionChange(RefreshMsgCountEvent event) {
        resetFunctionState(event.getStar(), mMsgPraiseItf);
        resetFunctionState(event.getAttention(), mMsgConcernItf);
        resetFunctionState(event.getCollection(), mMsgCollectItf);
        resetFunctionState(event.getComment(), mMsgCommentItf);
    }

    /**
     * Any positive count shows the dot. Zero or a negative count hides it.
     */
    private void resetFunctionState(int count, ImageTextFunctionView view) {
        if (count > 0) {
            view.showReadPoint();
        } else {
            view.goneReadPoint();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_message;
    }


    @Override
    public void onMessageChange(int unReadCount) {
       MainMessageCountManager.get().onMessageCountChange(this, unReadCount, true);
    }

    /**
     * Clears this entry's dot before opening its list. Each entry passes its own code: 1, 4, 2 or
     * 8.
     */
    private void onStarClick() {
        MainMessageCountManager.get().clearMsgTopFunction(MainMessageCountManager.FUNCTION_STAR, this);
        RCRouter.start("rcat://PraiseList");
    }

    private void onCommentClick(){
        MainMessageCountManager.get().clearMsgTopFunction(MainMessageCountManager.FUNCTION_COMMENT, this);
        RCRouter.start("rcat://MSGCommentList");
    }

    private void onCollectionClick(){
        MainMessageCountManager.get().clearMsgTopFunction(MainMessageCountManager.FUNCTION_COLLECTION, this);
        RCRouter.start("rcat://MSGCollectList");
    }

    private void onFocusClick(){
        MainMessageCountManager.get().clearMsgTopFunction(MainMessageCountManager.FUNCTION_ATTENTION, this);
        RCRouter.start("rcat://MyFans");
    }
}
