package com.syvoza.ui.message;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvoza.R;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.RCTitleView;
import com.ym.chat.RCIMChatFragment;
import com.ym.chat.bean.RCChatUserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天页面，路由 /message/chat（rcat://ImLanch?im_id=&user_id=&type=），由 RCRouter.startChat 打开。
 * The chat module's RCIMChatFragment is hosted through RCChatHelperImpl under a title bar showing the other
 * user's name; with the extra is_hospital the hospital action bar is added under the input.
 */
public class RCChatActivity extends BaseActivity {
    private static final String FRAGMENT_TAG = "rc_chat";

    private IRCChatHelper mHelper;
    private RCTitleView mTitleView;
    private boolean isHospital;

    /**
     * The content is built in initView.
     */
    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initBundle(Bundle bundle, Uri data) {
        super.initBundle(bundle, data);
        // Only a route launch carries the raw route url the helper parses.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString(ARouter.RAW_URI))) {
            mHelper = new RCChatHelperImpl();
            mHelper.initBundle(bundle, data);
            isHospital = bundle.getBoolean(RCIMChatFragment.IS_HOSPITAL, false);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The input bar rises with the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleView = new RCTitleView(this);
        mTitleView.getLeftTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(this, com.ym.base.R.drawable.ic_base_back), null, null, null);
        root.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fl_container);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (mHelper == null) {
            finish();
            return;
        }
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        EventBus.getDefault().register(this);
        mTitleView.getTitleTextView().setText(mHelper.getTitle());

        // A fragment restored after the activity was recreated is replaced, since the helper builds its own.
        FragmentManager manager = getSupportFragmentManager();
        Fragment restored = manager.findFragmentByTag(FRAGMENT_TAG);
        if (restored != null) {
            manager.beginTransaction().remove(restored).commitNow();
        }
        mHelper.initView(R.id.fl_container, manager, FRAGMENT_TAG);
        if (isHospital) {
            RCHospitalBottomNavigationHelper.init(mHelper.getFragment(), this);
        }
    }

    /**
     * The other user's info arrived: the title shows the new name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RCChatUserInfoBean bean) {
        if (TextUtils.equals(bean.getUser_id(), mHelper.getHookId())) {
            mTitleView.getTitleTextView().setText(mHelper.getTitle());
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
