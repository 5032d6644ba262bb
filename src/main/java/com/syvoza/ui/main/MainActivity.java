package com.syvoza.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvoza.R;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.ui.main.check_update_app.UpdateAppDialog;
import com.syvoza.ui.main.check_update_app.UpdateAppManager;
import com.syvoza.widget.comment.CommentView;
import com.syvoza.widget.main_navigation.MainNavigationItem;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.sp.SPManager;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;

import java.util.List;

/**
 * Main screen (route /app/main_act, rcat://MainActivity?index=N). It hosts the four tab pages and
 * the five-item bottom bar through RCMainTagManagerObserver, the shared comment input used by the
 * feed fragments, the in-app chat pop, the unread badge of the "mine" tab, the update check and the
 * no-network tip. Every rcat://Tab* route comes back here with a new index.
 */
public class MainActivity extends BaseActivity {

    /**
     * Route parameter naming the bottom-bar item to select (0 home … 4 mine).
     */
    private static final String KEY_INDEX = "index";
    /**
     * Raw route URI that ARouter puts into the extras; BaseActivity reads the same key.
     */
    private static final String KEY_ROUTE_URI = ARouter.RAW_URI;
    private static final int TAB_MINE = 4;
    private static final long EXIT_INTERVAL = 2000;

    private ViewPager mViewPager;
    private LinearLayout mNavigationGroup;
    private CommentView mCommentView;

    private RCMainTagManagerObserver mTagManager;
    private RCMainChatPushObserver mChatPushObserver;
    private NotNetTipsDialog mNotNetTipsDialog;
    private UpdateAppDialog mUpdateAppDialog;
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    /**
     * Tab asked for by the route before the tab pages exist; -1 when none.
     */
    private int mPendingIndex = -1;
    private long mLastBackTime;

    @Override
    protected int getLayout() {
        return R.layout.rc_app_activity_main;
    }

    @Override
    protected void initARouteBundle(Bundle bundle, Uri data, Uri routeUri) {
        super.initARouteBundle(bundle, data, routeUri);
        mPendingIndex = parseIndex(bundle, routeUri);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mViewPager = findViewById(R.id.main_view_pager);
        mNavigationGroup = findViewById(R.id.ll_navigation_group);
        mCommentView = findViewById(R.id.comment_view);
        mCommentView.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A pending update dialog of an earlier run must not keep the home ad dialog away.
        SPManager.Companion.get("common").editor().putBoolean("showUpdateAppDialog", false).commit();

        mTagManager = new RCMainTagManagerObserver(mViewPager, mNavigationGroup, this,
                savedInstanceState, this::onPageChange);
        getLifecycle().addObserver(mTagManager);

        mChatPushObserver = new RCMainChatPushObserver(findViewById(android.R.id.content));
        getLifecycle().addObserver(mChatPushObserver);

        MainTabSkinManager.get().changeBottomSkinIfEnable(mNavigationGroup);
        initMessageCount();
        initNetworkTip();
        checkUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tab pages are created 200 ms after the first resume; a routed index waits for them.
        if (mPendingIndex != -1) {
            final int index = mPendingIndex;
            mPendingIndex = -1;
            mViewPager.postDelayed(() -> navigate(index), 300);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String url = intent.getStringExtra(KEY_ROUTE_URI);
        Uri routeUri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        int index = parseIndex(intent.getExtras(), routeUri);
        if (index != -1) {
            // onResume follows; before the first resume the pages don't exist yet.
            mPendingIndex = index;
        }
    }

    /**
     * Selects the bottom-bar item given as text, e.g. "4" for the mine tab.
     */
    public void routeToChild(String index) {
        int position = toIndex(index);
        if (position != -1) {
            navigate(position);
        }
    }

    /**
     * Shared bottom comment input; hidden until a CommentViewHelper shows it.
     */
    public CommentView getCommentView() {
        return mCommentView;
    }

    private void navigate(int index) {
        if (mTagManager != null && !isFinishing()) {
            mTagManager.navigateItemOnPosition(index);
        }
    }

    private int parseIndex(@Nullable Bundle bundle, @Nullable Uri routeUri) {
        if (routeUri != null) {
            int index = toIndex(routeUri.getQueryParameter(KEY_INDEX));
            if (index != -1) {
                return index;
            }
        }
        if (bundle != null) {
            return toIndex(bundle.getString(KEY_INDEX));
        }
        return -1;
    }

    private int toIndex(String index) {
        if (TextUtils.isEmpty(index)) {
            return -1;
        }
        try {
            int position = Integer.parseInt(index.trim());
            return position >= 0 && position < navigationCount() ? position : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private int navigationCount() {
        return mNavigationGroup == null ? 5 : mNavigationGroup.getChildCount();
    }

    /**
     * The chat pop stays quiet on the page that already lists the messages.
     */
    private void onPageChange(int position, Fragment fragment) {
        if (mTagManager.isMessage(fragment)) {
            mChatPushObserver.changeToForbidShowAnim();
        } else {
            mChatPushObserver.changeToUnForbidShowAnim();
        }
    }

    //==================================未读消息==================================//

    private void initMessageCount() {
        MainMessageCountManager.get().getMessageCount().observe(this, this::showMineCount);
    }

    private void showMineCount(Integer count) {
        View item = mNavigationGroup.getChildAt(TAB_MINE);
        if (!(item instanceof MainNavigationItem)) {
            return;
        }
        MainNavigationItem mine = (MainNavigationItem) item;
        if (count != null && count > 0) {
            mine.showNumber(count);
        } else {
            mine.hidePoint();
        }
    }

    //==================================断网提示==================================//

    private void initNetworkTip() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        mNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                runOnUiThread(() -> showNotNetTips(false));
            }

            @Override
            public void onLost(@NonNull Network network) {
                runOnUiThread(() -> showNotNetTips(!isConnected(manager)));
            }
        };
        manager.registerDefaultNetworkCallback(mNetworkCallback);
        if (!isConnected(manager)) {
            getWindow().getDecorView().post(() -> showNotNetTips(true));
        }
    }

    private boolean isConnected(ConnectivityManager manager) {
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void showNotNetTips(boolean show) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (show) {
            if (mNotNetTipsDialog == null) {
                mNotNetTipsDialog = new NotNetTipsDialog(this, getWindow().getDecorView());
                mNotNetTipsDialog.showAtLocation();
            }
        } else if (mNotNetTipsDialog != null) {
            mNotNetTipsDialog.dismiss();
            mNotNetTipsDialog = null;
        }
    }

    //==================================版本更新==================================//

    private void checkUpdate() {
        MutableLiveData<List<HomeBannerBean>> success = new MutableLiveData<>();
        success.observe(this, this::onUpdateBanner);
        UpdateAppManager.get().getUpdateAppBanner(success, null);
    }

    /**
     * The update position carries the newest version in title and its notes in position_value.
     * The dialog shows when that version is newer than the installed one and was not ignored.
     */
    private void onUpdateBanner(List<HomeBannerBean> banners) {
        if (CheckUtils.isEmpty(banners) || mUpdateAppDialog != null) {
            return;
        }
        HomeBannerBean banner = banners.get(0);
        String netVersion = banner.getTitle();
        if (TextUtils.isEmpty(netVersion)) {
            return;
        }
        String ignore = SPManager.Companion.get("common").getString("ignore", "");
        if (TextUtils.equals(ignore, netVersion) || compareVersion(netVersion, currentVersion()) <= 0) {
            return;
        }
        SPManager.Companion.get("common").editor().putBoolean("showUpdateAppDialog", true).commit();
        String desc = banner.getPosition_value() == null ? "" : banner.getPosition_value();
        View parent = getWindow().getDecorView();
        parent.post(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            mUpdateAppDialog = new UpdateAppDialog(this, parent, netVersion, desc).showAtLocation();
        });
    }

    private String currentVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Compares dotted versions part by part: "3.10.0" is newer than "3.9.2". Non-digits are ignored.
     */
    static int compareVersion(String v1, String v2) {
        String[] a = v1.replaceAll("[^0-9.]", "").split("\\.");
        String[] b = v2.replaceAll("[^0-9.]", "").split("\\.");
        int length = Math.max(a.length, b.length);
        for (int i = 0; i < length; i++) {
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
            long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    //==================================生命周期==================================//

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mCommentView != null && mCommentView.getVisibility() == View.VISIBLE) {
            mCommentView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTagManager != null) {
            mTagManager.onSaveInstanceState(outState);
        }
    }

    /**
     * Back closes an open comment input first, then needs a second press within 2 s to leave.
     */
    @Override
    protected boolean enableBack() {
        if (mCommentView != null && mCommentView.getVisibility() == View.VISIBLE) {
            mCommentView.setVisibility(View.GONE);
            hideSoftKeyboard();
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - mLastBackTime > EXIT_INTERVAL) {
            mLastBackTime = now;
            ToastUtil.showToast(this, "再按一次退出应用");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (mNetworkCallback != null) {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                try {
                    manager.unregisterNetworkCallback(mNetworkCallback);
                } catch (IllegalArgumentException ignored) {
                    // not registered
                }
            }
        }
        if (mNotNetTipsDialog != null) {
            mNotNetTipsDialog.dismiss();
            mNotNetTipsDialog = null;
        }
        if (mUpdateAppDialog != null) {
            mUpdateAppDialog.dismiss();
        }
        super.onDestroy();
    }
}
