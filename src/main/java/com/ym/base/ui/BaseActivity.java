/*
 * Base screen for the app's activities: onCreate locks portrait and hands intent extras and URIs
 * to subclass hooks before and after ARouter field injection. It then sets the layout, binds
 * ButterKnife views, and runs initView and initData in that order. Umeng analytics is told of each
 * resume and pause, and back presses are reported and can be vetoed. onDestroy unbinds views and
 * deregisters from AppManager. ViewModels can be fetched per activity or from the store that lives
 * on BaseApplication.
 */
package com.ym.base.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.ym.base.AppManager;
import com.ym.base.R;
import com.ym.base.dialog.IGetFragmentManager;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.widget.DefaultLoadingDialog;
import com.ym.base.widget.EmptyView;

public abstract class BaseActivity extends AppCompatActivity implements IGetFragmentManager {

    private Unbinder mButterKnifeBinder;

    /**
     * Created lazily on the first getApplicationScopeViewModel call and reused; it is backed by
     * BaseApplication's store, so its models outlive this activity.
     */
    private ViewModelProvider mApplicationProvider;

    /**
     * Created lazily on the first getActivityScopeViewModel call; it is backed by this activity's
     * own ViewModelStore.
     */
    private ViewModelProvider mActivityProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting a fixed orientation can throw for some activities; the error is only logged, and
        // onCreate goes on without the portrait lock.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            LogUtil.e("setRequestedOrientation " + e.getMessage());
        }

        Intent intent = getIntent();
        // Runs before ARouter.inject, so fields filled by injection still hold their defaults
        // here; initARouteBundle sees them filled.
        initBundle(intent.getExtras(), intent.getData());
        ARouter.getInstance().inject(this);
        Uri routeUri = null;
        // When the activity is opened through ARouter by URI, the raw URI string travels in this
        // extra; routeUri stays null when the extra is absent or empty.
        String url = intent.getStringExtra(ARouter.RAW_URI);
        if (!TextUtils.isEmpty(url)) {
            routeUri = Uri.parse(url);
        }
        initARouteBundle(intent.getExtras(), intent.getData(), routeUri);
        // A layout id of 0 skips setContentView, for subclasses that build their content
        // themselves.
        int layoutId = getLayout();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Binding must follow setContentView so the annotated views can be found, and it comes
        // before initView so subclasses can use them there.
        mButterKnifeBinder = ButterKnife.bind(this);

        initView(savedInstanceState);
        initData(savedInstanceState);

        AppManager.getAppManager().addActivity(this);
        // Keeps the display awake as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void initARouteBundle(Bundle bundle, Uri data, Uri routeUri) {

    }

    protected void initBundle(Bundle bundle, Uri data) {

    }

    protected abstract int getLayout();

    protected void initView(Bundle savedInstanceState) {

    }

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Hides the keyboard before finishing so it does not stay up over the screen that shows next.
     */
    public void back() {
        hideSoftKeyboard();
        finish();
    }

    @Override
    public void onBackPressed() {
        // When enableBack returns false the press is swallowed: no event is sent and the activity
        // stays open.
        if (enableBack()) {
            EventUtil.sendEvent(this, "app-android-phone-back");
            super.onBackPressed();
        }
    }

    protected boolean enableBack() {
        return true;
    }

    @Override
    public FragmentManager get() {
        return getSupportFragmentManager();
    }

    protected View getEmptyView() {
        return new EmptyView(this, R.string.rc_base_empty, R.drawable.ic_base_empty);
    }

    protected View getEmptyView(int text) {
        return new EmptyView(this, text, R.drawable.ic_base_empty);
    }

    protected View getEmptyView(String text) {
        return new EmptyView(this, text, R.drawable.ic_base_empty);
    }

    /**
     * Each call builds a new dialog, so callers must keep the instance they show in order to
     * dismiss it.
     */
    protected DefaultLoadingDialog getLoadingDialog() {
        return new DefaultLoadingDialog();
    }

    protected DefaultLoadingDialog getLoadingDialog(String text) {
        return new DefaultLoadingDialog(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mButterKnifeBinder != null) {
            mButterKnifeBinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * 隐藏键盘
     */
    protected void hideSoftKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager input = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (input != null) {
                input.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 当前页面的Scope，可以用来共享和通信数据
     *
     * @return ViewModel
     */
    protected <T extends ViewModel> T getActivityScopeViewModel(Class<T> modelClass) {
        // ViewModelProvider(this) uses this activity's store, so asking twice for one class
        // returns the same instance, also across configuration changes and to fragments asking for
        // this activity's scope.
        if (mActivityProvider == null) {
            mActivityProvider = new ViewModelProvider(this);
        }
        return mActivityProvider.get(modelClass);
    }

    /**
     * 当前App的ViewModelScope，和Application的存活时间一样
     *
     * @return ViewModel
     */
    protected <T extends ViewModel> T getApplicationScopeViewModel(Class<T> modelClass) {
        // The cast requires the app's Application class to be BaseApplication, otherwise a
        // ClassCastException is thrown; the factory can build AndroidViewModel subclasses that
        // take the Application.
        if (mApplicationProvider == null) {
            mApplicationProvider = new ViewModelProvider((BaseApplication) getApplicationContext()
                    , getAppFactory(this));
        }
        return mApplicationProvider.get(modelClass);
    }

    //Activity或Fragment中获取Application的ViewModelFactory
    private ViewModelProvider.Factory getAppFactory(Activity activity) {
        //获取Application不能返回null，否则抛出IllegalStateException
        Application application = checkApplication(activity);
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application);
    }

    //Activity或Fragment中获取Application不能返回null，否则抛出IllegalStateException
    private Application checkApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    public void navigateLogin() {
        RCRouter.startLogin();
    }
}
