/*
 * Drives a one-key phone login screen built on the JVerification SDK. initView creates the view
 * models and the UM auth listener, registers a custom auth-page layout in initUiConfig, and then
 * opens the page in showQuickAuth, so the layout is in place before the page appears. The SDK
 * result code chooses the path: one code closes the screen, one hands the returned content to
 * RCUserClient for login, and any other code falls back to the password route. A login-state
 * lifecycle observer closes the auth page and leaves once login succeeds. The third-party buttons
 * on the page go through UMShareAPI and the third-login model, which leads to the phone-binding
 * screen.
 */
package com.syvoza.ui.personal.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.syvoza.App;
import com.syvoza.R;
import com.syvoza.config.Constant;
import com.syvoza.exception.JPushAuthException;
import com.syvoza.ui.main.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ym.base.AppManager;
import com.ym.base.bean.RCLogin;
import com.ym.base.bean.RCThirdLogin;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.SimpleUserLoginStateLifecycle;
import com.ym.base.user.ThirdLoginModel;
import com.ym.base.user.UserLoginViewModel;

import java.util.List;
import java.util.Locale;

public class SelectLoginJPushActivity extends BaseActivity {

    /**
     * Set in initARouteBundle when the route URI carries a non-empty is_first_login value. It
     * decides whether the close and failure paths also open the home tab, and whether the password
     * route carries the first-login flag.
     */
    private boolean mIsFirstLogin;

    /**
     * Passed to RCUserClient.loginByJPushAuth when the SDK reports code 6000.
     */
    private UserLoginViewModel mLoginModel;

    /** 第三方登录model */
    private ThirdLoginModel mThirdModel;

    /**
     * Built in initView from this activity and mThirdModel, after initModel has run, and shared by
     * both third-party buttons.
     */
    private UMAuthListener mAuthListener;

    /**
     * Set true only when routeLoginByPsw opens the first-login password route, and cleared in
     * onResume. While it is true, a 6002 result skips the extra home-tab route.
     */
    private boolean isLoginByPsw;

    /** 登录成功后关闭授权页并返回 */
    SimpleUserLoginStateLifecycle mSimpleUserLoginStateLifecycle = new SimpleUserLoginStateLifecycle() {
        @Override
        public void loginSuccess(RCLogin login) {
            super.loginSuccess(login);
            // The SDK auth page is closed first. doFinish then decides whether the home tab must
            // be started before this screen goes back.
            JVerificationInterface.dismissLoginAuthActivity();
            String userId = login.getUser_id();
            // The analytics sign-in is skipped when the login has no user id, but the toast and
            // the exit still happen.
            if (!TextUtils.isEmpty(userId)) {
                MobclickAgent.onProfileSignIn(userId);
            }
            ToastUtil.showToast("登录成功2！");
            doFinish();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_jpush_select_login;
    }

    /** 初始化model */
    private void initModel() {
        // Both models are obtained through ViewModelProviders scoped to this activity.
        mLoginModel = ViewModelProviders.of(this).get(UserLoginViewModel.class);

        mThirdModel = ViewModelProviders.of(this).get(ThirdLoginModel.class);
        // Each third-login value the observer receives opens BindPhoneActivity; the value itself
        // is not read by onThirdLoginSuc.
        mThirdModel.getThirdLoginInfo().observe(this, rcThirdLogin -> {
            onThirdLoginSuc(rcThirdLogin);
        });
    }

    private void onThirdLoginSuc(RCThirdLogin rcThirdLogin) {
        Intent intent = new Intent();
        intent.setClass(this, BindPhoneActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initARouteBundle(Bundle arguments, Uri uri, @Nullable Uri routeUri) {
        super.initARouteBundle(arguments, uri, routeUri);
        // Without a route URI the first-login flag keeps its default of false.
        if (routeUri == null) {
            return;
        }
        String login_type = routeUri.getQueryParameter("is_first_login");
        // Any non-empty value counts, so is_first_login=0 also marks a first login. Only a missing
        // or empty parameter leaves the flag false.
        mIsFirstLogin = !TextUtils.isEmpty(login_type);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        EventUtil.sendEvent(this, "onekey-login-page-enter");
        LogUtil.e("JPushLoginCode", "" + App.enableJPushLoginCode());

        EventUtil.sendEvent(this, "onekey-login-can-enter");
        // Order matters: mThirdModel must exist before LoginUMAuthListener is built with it, and
        // the custom UI config must be set before showQuickAuth opens the page.
        initModel();
        mAuthListener = new LoginUMAuthListener(this, mThirdModel);
        initUiConfig();
        showQuickAuth();
        // The login-state observer is added after the auth request has been started.
        getLifecycle().addObserver(mSimpleUserLoginStateLifecycle);
    }

    /** 返回App首页 或者原先的Activity */
    private void doFinish() {
        boolean mainActivityExists = false;
        // Scans the tracked activity stack for a MainActivity. If none is found, the home tab
        // route is started before back() runs.
        for (Activity activity : AppManager.getActivityStack()) {
            if (activity instanceof MainActivity) {
                mainActivityExists = true;
                break;
            }
        }
        if (!mainActivityExists) {
            // 如果没有启动过 appMainActivity，这里需要去APP首页
            hideSoftKeyboard();
            RCRouter.start("rcat://TabHome");
        }
        back();
    }

    public void showQuickAuth() {
        // Results arrive in onResult, where the code picks one of three branches.
        JVerificationInterface.loginAuth(this, false, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                LogUtil.e("SelectLoginJPushActivity", String.format(Locale.getDefault(), "i:%d   s:%s   s1:%s", code, content, operator));
                // Code 6002: the screen goes back. On a first login the home tab is also opened,
                // unless the password route was already opened for that login.
                if (code == 6002) {
                    back();
                    if (mIsFirstLogin && !isLoginByPsw) {
                        routeToHome();
                    }
                    EventUtil.sendEvent(SelectLoginJPushActivity.this, "onekey-login-manual-close");
                } else if (code == 6000) {
                    EventUtil.sendEvent(SelectLoginJPushActivity.this, "onekey-login-enter");
                    // The content string is handed to RCUserClient together with the login model
                    // and this activity.
                    RCUserClient.loginByJPushAuth(content, mLoginModel, SelectLoginJPushActivity.this);
                } else {
                    // 失败处理：上报错误并拉起密码登录
                    EventUtil.sendEvent(SelectLoginJPushActivity.this, "onekey-login-fail");
                    // Every other code is reported as a JPushAuthException carrying the code,
                    // content and operator. The home tab and then the password route are started
                    // before going back, so the password screen is the last one launched.
                    EventUtil.sendError(SelectLoginJPushActivity.this, new JPushAuthException(SelectLoginJPushActivity.this, code, content, operator));
                    routeToHome();
                    routeLoginByPsw();
                    back();
                }
            }
        });
    }

    private void initUiConfig() {
        View cus01 = getCus01();

        // Sizes and offsets are handed to the SDK unchanged. The slogan, number and login button
        // sit at Y offsets 200, 225 and 287, below the first custom view's dp_70 top margin.
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setLogoHidden(true) // logo隐藏
                .setNavHidden(true) // ActionBar隐藏
                .setSloganTextSize(12) // slogon字体大小
                .setSloganTextColor(ContextCompat.getColor(this, R.color.rcColorHint)) // slogon字体颜色
                .setSloganOffsetY(200)
                .setNumberColor(0xFF333333)
                .setNumberSize(21)
                .setNumFieldOffsetY(225)
                .setLogBtnOffsetY(287)
                .setLogBtnTextColor(0xFFFFFFFF)
                .setLogBtnTextSize(14)
                .setLogBtnHeight(44)
                .setLogBtnImgPath("rc_app_login_btn_bg")
                .setStatusBarDarkMode(true)
                .setStatusBarTransparent(true)
               .setPrivacyTextCenterGravity(true)
                .setPrivacyCheckboxHidden(false)
                .setPrivacyState(true)
                .setPrivacyText("登录/注册代表您已同意", "和", "、", "")
                .setPrivacyTextSize(11)
                .setPrivacyWithBookTitleMark(true)
                .setAppPrivacyColor(0xFF999999, 0xFF333333)
                .setAppPrivacyOne("《示例用户服务协议》", Constant.WEB_DOMAIN + "/privacy/sample/")
                .setAuthBGImgPath("rc_app_layer_j_push_bg")
                .addCustomView(cus01, false, null)
                .addCustomView(getBackView(), false, (context, view) -> {
                    // Back button: closes the auth page, leaves this screen and records the press.
                    // No home-tab routing happens here, even on a first login.
                    JVerificationInterface.dismissLoginAuthActivity();
                    back();
                    EventUtil.sendEvent(context, "onekey-login-out-press");
                }) // 还回按钮显示
                .addCustomView(getVerificationLoginView(), false, new VerificationRouteCallback())
                .addCustomView(getThirdAuthView(), false, null)
                .build();
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
    }

    /**
     * Handles taps on the switch-account text. It records the press, opens the password route,
     * goes back, and then closes the auth page. routeLoginByPsw has already closed it, so the last
     * call repeats that step.
     */
    private class VerificationRouteCallback implements JVerifyUIClickCallback{
        @Override
        public void onClicked(Context context, View view) {
            EventUtil.sendEvent(view.getContext(), "onekey-login-code-press");
            routeLoginByPsw();
            back();
            JVerificationInterface.dismissLoginAuthActivity();
        }
    }

    private View getCus01() {
        // Inflated with no parent, so its placement comes only from the RelativeLayout params set
        // below: dp_48 from the left and dp_70 from the top.
        View view = getLayoutInflater().inflate(R.layout.rc_app_select_login_j_push_cus1, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_48);
        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_70);
        view.setLayoutParams(layoutParams);
        return view;
    }

    private View getBackView() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_app_select_j_push_back);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_11);
        layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_31);
        // ALIGN_PARENT_END together with the right margin places the back icon at the trailing top
        // corner.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    private View getVerificationLoginView() {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a top margin of dp_355 and horizontal centering, this text sits below the login
        // button offset.
        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_355);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(12);
        textView.setTextColor(0xFF504CFF);
        textView.setText("切换账号登录");
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        return textView;
    }

    private View getThirdAuthView() {
        View view = getLayoutInflater().inflate(R.layout.rc_app_select_login_j_push_cus2, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The third-party row spans the full width and sits dp_90 above the bottom edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_90);

        view.setLayoutParams(layoutParams);

        View wxLoginView = view.findViewById(R.id.iv_wx_login);
        View qqLoginView = view.findViewById(R.id.iv_qq_login);
        wxLoginView.setOnClickListener(v -> {
            // If the matching client app is missing, each button only shows a toast and starts no
            // auth request.
            if (!isWeixinAvilible(this)) {
                ToastUtil.showToast("您没有安装微信客户端～");
                return;
            }
            onWeChatLogin();
        });
        qqLoginView.setOnClickListener(v -> {
            if (!isQQClientAvailable(this)) {
                ToastUtil.showToast("您没有安装QQ客户端～");
                return;
            }
            onQQLoin();
        });
        return view;
    }

    /**
     * 判断微信客户端是否存在
     */
    private Boolean isWeixinAvilible(Context mContext) {
        // 获取packagemanager
        PackageManager packageManager = mContext.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // Walks every installed package and returns true on the first exact package-name match. A
        // null list, or no match, gives false.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same scan as isWeixinAvilible, against a different package name.
     */
    private Boolean isQQClientAvailable(Context mContext) {
        final PackageManager packageManager = mContext.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 微信第三方登录 */
    private void onWeChatLogin() {
        // Results go to mAuthListener, which was built with mThirdModel; that model's third-login
        // value is what opens BindPhoneActivity.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, mAuthListener);
        EventUtil.sendEvent(this, "code-login-wechat");
    }

    /** qq第三方登录 */
    private void onQQLoin() {
        // The same flow as onWeChatLogin, using the QQ platform.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, mAuthListener);
        EventUtil.sendEvent(this, "code-login-qq");
    }


    private void routeLoginByPsw() {
        // 第一次登录需要带上参数才能返回首页
        if (mIsFirstLogin) {
            RCRouter.start("rcat://FreeLogin?is_first_login=1");
            isLoginByPsw = true;
        } else {
            RCRouter.start("rcat://FreeLogin");
        }
        // The auth page is closed in both branches.
        JVerificationInterface.dismissLoginAuthActivity();
    }

    private void routeToHome() {
        RCRouter.start("rcat://TabHome");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared each time this screen resumes, so the skip set by routeLoginByPsw lasts only
        // until the user returns here.
        isLoginByPsw = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that UMShareAPI receives the results of third-party auth started from this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance held for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }
}
