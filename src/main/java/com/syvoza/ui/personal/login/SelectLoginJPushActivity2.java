/*
 * Runs the one-key login flow. initView checks the availability code from App and the
 * READ_PHONE_STATE permission, and only when both pass does oneKeyLogin style the status bar,
 * observe the login view models, configure the authorization page's layout and custom views, and
 * show it. Results come back through the VerifyListener in showQuickAuth, the custom view click
 * callbacks, the third-party auth listener and a lifecycle observer that reacts to a successful
 * user login. Two flags decide whether closing the page also opens home: mIsFirstLogin comes from
 * the route URI, and isLoginByPsw is set when the password route opens as a first login and is
 * cleared on each resume.
 */
package com.syvoza.ui.personal.login;

import android.Manifest;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.gyf.immersionbar.ImmersionBar;
import com.syvoza.App;
import com.syvoza.R;
import com.syvoza.config.Constant;
import com.syvoza.ui.main.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ym.base.AppManager;
import com.ym.base.bean.RCLogin;
import com.ym.base.bean.RCThirdLogin;
import com.ym.base.http.RCResponseErrorInfo;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.PermissionCheckUtils;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.SimpleUserLoginStateLifecycle;
import com.ym.base.user.ThirdLoginModel;
import com.ym.base.user.UserLoginViewModel;

import java.util.List;

/**
 * One-key login screen. It shows the verification SDK's authorization page and falls back to the
 * FreeLogin route whenever that page cannot be used or the user asks for another login; it closes
 * when the user closes that page.
 */
public class SelectLoginJPushActivity2 extends BaseActivity
{
    /**
     * Set when the launching URI carries a non-empty is_first_login parameter. It makes
     * routeLoginByPsw pass is_first_login=1 and lets a closed page open home.
     */
    private boolean mIsFirstLogin;
    /**
     * True only after routeLoginByPsw has opened the password route as a first login, and reset in
     * onResume. While it is true, closing the page does not also open home.
     */
    private boolean isLoginByPsw;

    /**
     * These models are created in initModel, which runs only from oneKeyLogin, so they stay null
     * when initView routes away early.
     */
    private UserLoginViewModel mLoginModel;

    private ThirdLoginModel mThirdModel;
    /**
     * Built in oneKeyLogin around mThirdModel and passed to each getPlatformInfo call.
     */
    private UMAuthListener mAuthListener;

    @Override
    protected int getLayout() {

        return 0;
    }

    /**
     * Both models are scoped to this activity and their observers follow its lifecycle, so a value
     * posted while it is stopped is delivered once it starts again.
     */
    private void initModel() {
        mLoginModel = ViewModelProviders.of(this).get(UserLoginViewModel.class);
        mLoginModel.getLoginFailed().observe(this, this::onLoginFailed);
        mLoginModel.getLoginSuccess().observe(this, this::onLoginSuccess);
        mThirdModel = ViewModelProviders.of(this).get(ThirdLoginModel.class);
        mThirdModel.getThirdLoginInfo().observe(this, this::onThirdLoginSuc);
    }

    /**
     * Any third-party login info posted by mThirdModel opens the phone binding screen. The
     * received object is not passed along.
     */
    private void onThirdLoginSuc(RCThirdLogin authWxLogin) {
        Intent intent = new Intent();
        intent.setClass(this, BindPhoneActivity.class);
        startActivity(intent);
    }

    private void onLoginFailed(RCResponseErrorInfo rcResponseErrorInfo) {

    }

    private void onLoginSuccess(RCLogin rcLogin) {
    }

    @Override
    protected void initARouteBundle(final Bundle bundle, Uri rUri, Uri aUri) {
        super.initARouteBundle(bundle, rUri, aUri);
        // Without a link URI the first-login flag keeps its default of false.
        if (aUri == null) {
            return;
        }
        final String isFirstLogin = aUri.getQueryParameter("is_first_login");
        // Any non-empty value counts, so is_first_login=0 also sets the flag.
        mIsFirstLogin = !TextUtils.isEmpty(isFirstLogin);
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {

    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        EventUtil.sendEvent(this, "onekey-login-page-enter");
        // For any code other than 7000 the one-key page is not used at all. The password route
        // opens and this activity closes before any view model or UI config is set up.
        int loginCode = App.enableJPushLoginCode();
        if (loginCode != 7000) {
            routeLoginByPsw();
            back();
            EventUtil.sendEvent(this, "onekey-login-cant-enter");
            return;
        }
        // Without READ_PHONE_STATE the same fallback runs, but the cant-enter event is not sent.
        if (PermissionCheckUtils.checkPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            oneKeyLogin();
        } else {
            routeLoginByPsw();
            back();
        }
    }

    private void oneKeyLogin() {
        EventUtil.sendEvent(this, "onekey-login-can-enter");
        // Makes the screen full-screen with a transparent status bar. keyboardEnable lets the
        // layout adjust when the soft keyboard shows.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .fullScreen(true)
                .transparentStatusBar()
                .keyboardEnable(true)
                .init();

        // Order matters here. The auth listener needs mThirdModel from initModel, and the UI
        // config must be set before showQuickAuth opens the page so that the custom views appear.
        initModel();
        mAuthListener = new LoginUMAuthListener(this, mThirdModel);
        initUiConfig();
        showQuickAuth();
        // Registered after the page is shown. On a successful login from any path, it dismisses
        // the authorization page, records the user id for analytics when one is present, then
        // closes this activity and opens home.
        getLifecycle().addObserver(new SimpleUserLoginStateLifecycle() {
            @Override
            public void loginSuccess(RCLogin rcLogin) {
                super.loginSuccess(rcLogin);
                JVerificationInterface.dismissLoginAuthActivity();
                // A null or empty user id skips only the analytics sign-in; the toast, finish and
                // home route still run.
                if (!TextUtils.isEmpty(rcLogin.getUser_id())){
                    MobclickAgent.onProfileSignIn(rcLogin.getUser_id());
                }
                ToastUtil.showToast("登录成功");
                hideSoftKeyboard();
                finish();
                routeToHome();
            }
        });
    }

    private void doFinish() {
        // Open the home tab unless the main screen is already in the stack
        boolean isMainAct = false;
        for (Activity activity : AppManager.getActivityStack()) {
            if (activity instanceof MainActivity) {
                isMainAct = true;
                break;
            }
        }
        if (!isMainAct) {
            hideSoftKeyboard();
            RCRouter.start("rcat://TabHome");
        }

        back();
    }

    /**
     * Code 6000 is the only branch that hands the returned content to the server login, whose
     * result arrives through the observers set in initModel. Code 6002 (the page was closed) logs
     * an event and closes this activity; on a first login not already sent to the password route
     * it opens home, as SelectLoginJPushActivity does.
     */
    public void showQuickAuth() {
        // Every branch except 6000 calls back(), so this activity stays open only while the server
        // login is pending.
        JVerificationInterface.loginAuth(this, false,
                new VerifyListener() {
                    @Override
                    public void onResult(int code, String content, String operator) {
                        if (code == 6002) {
                            EventUtil.sendEvent(SelectLoginJPushActivity2.this, "onekey-login-manual-close");
                            //用户关闭授权页面
                            back();
                            // Example: opened with is_first_login=1 and the page closed directly,
                            // home opens. If the password route was opened as a first login and
                            // onResume has not run since, home is skipped.
                            if (mIsFirstLogin && !isLoginByPsw) {
                                routeToHome();
                            }
                        } else if (code == 6000) {
                            EventUtil.sendEvent(SelectLoginJPushActivity2.this, "onekey-login-enter");
                            // This activity is not closed here. The lifecycle observer's
                            // loginSuccess finishes it once the server login succeeds.
                            RCUserClient.loginByJPushAuth(content, mLoginModel, SelectLoginJPushActivity2.this);
                        } else {
                            EventUtil.sendEvent(SelectLoginJPushActivity2.this, "onekey-login-fail");

                            // Any other code starts home, then the password route, and closes this
                            // activity. routeLoginByPsw also dismisses the page.
                            routeToHome();
                            routeLoginByPsw();
                            back();
                        }
                    }
                });
    }

    /**
     * Offsets and sizes are passed to the SDK as plain numbers. From top to bottom they place the
     * slogan at 200, the number at 225 and the login button at 287.
     */
    private void initUiConfig() {
        View cus01 = getCus01();
        //创建一键登陆布局配置
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setLogoHidden(true)
                .setNavHidden(true)
                .setSloganTextSize(12)
                .setSloganTextColor(ContextCompat.getColor(this, R.color.rcColorHint))
                .setSloganOffsetY(200)
                .setNumberColor(0xff333333)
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
                .setAppPrivacyColor(0xff999999, 0xff333333)
                .setAppPrivacyOne("《示例用户服务协议》", Constant.WEB_DOMAIN + "/privacy/yunjie/")
                .setAuthBGImgPath("rc_app_layer_j_push_bg")
                .addCustomView(cus01, false, null)
                .addCustomView(getBackView(), false, (context, view) -> {
                    // The back button dismisses the page and closes this activity without routing
                    // anywhere, unlike the switch-account text.
                    JVerificationInterface.dismissLoginAuthActivity();
                    back();
                    EventUtil.sendEvent(context, "onekey-login-out-press");
                })
                .addCustomView(getVerificationLoginView(), false, new VerificationRouteCallback())
                .addCustomView(getThirdAuthView(), false, null)
                .build();
        // This must happen before showQuickAuth calls loginAuth, as oneKeyLogin orders it, or the
        // page opens without this layout.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
    }

    private View getCus01() {
        // The view is inflated without a parent, so its layout params are set here in code, with
        // margins from the dp_48 and dp_70 dimensions.
        View view = getLayoutInflater().inflate(R.layout.rc_app_select_login_j_push_cus1, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_48);
        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_70);
        view.setLayoutParams(layoutParams);
        return view;
    }

    private View getBackView() {
        // Anchored to the top end corner by ALIGN_PARENT_END, using the dp_11 and dp_31 dimension
        // margins.
        ImageView autoFitImageView = new ImageView(this);
        autoFitImageView.setImageResource(R.drawable.ic_app_select_j_push_back);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_11);
        layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_31);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        autoFitImageView.setLayoutParams(layoutParams);
        return autoFitImageView;
    }

    private View getVerificationLoginView() {
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Centred horizontally at the dp_355 top margin. Its click is handled by
        // VerificationRouteCallback.
        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_355);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv.setLayoutParams(layoutParams);
        tv.setTextSize(12);
        tv.setTextColor(0xFF504CFF);
        tv.setText("切换账号登录");
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        return tv;
    }

    /**
     * Handles the switch-account text: opens the password route and closes this activity. The
     * final dismiss repeats the one inside routeLoginByPsw.
     */
    private class VerificationRouteCallback implements JVerifyUIClickCallback {
        @Override
        public void onClicked(Context context, View view) {
            EventUtil.sendEvent(view.getContext(), "onekey-login-code-press");
            routeLoginByPsw();
            back();
            JVerificationInterface.dismissLoginAuthActivity();
        }
    }

    private View getThirdAuthView() {
        View view = getLayoutInflater().inflate(R.layout.rc_app_select_login_j_push_cus2, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Full width, pinned to the bottom of the page with the dp_90 bottom margin.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_90);
        view.setLayoutParams(layoutParams);

        View wx = view.findViewById(R.id.iv_wx_login);
        View qq = view.findViewById(R.id.iv_qq_login);
        // The install check runs before any auth call, so when the client is missing only a toast
        // is shown.
        wx.setOnClickListener(v -> {
            if (!isWeixinAvilible(this)) {
                ToastUtil.showToast("您没有安装微信客户端～");
                return;
            }
            onWeChatLogin();
        });

        return view;

    }

    /**
     * Scans every installed package for an exact name match. It returns false on a null list or
     * when nothing matches.
     */
    private Boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void onWeChatLogin() {
        // Asks for the user's profile on the platform. The outcome arrives through mAuthListener
        // once onActivityResult forwards the result.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, mAuthListener);
        EventUtil.sendEvent(this, "code-login-wechat");
    }

    private void onQQLoin() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, mAuthListener);

    }

    /**
     * True only when the client is both installed and reported as supported.
     */
    private boolean supportWxLogin() {
        boolean install = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
        boolean support = UMShareAPI.get(this).isSupport(this, SHARE_MEDIA.WEIXIN);
        return install && support;
    }

    private boolean supportQQLogin() {
        // Starts at true, so if the install check throws, the method still reports the client as
        // installed.
        boolean install = true;
        try {
            install = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ);
        } catch (Exception e) {

        }

        return install;
    }

    private void routeLoginByPsw() {
        // With the first-login flag, the route carries is_first_login=1 and isLoginByPsw is set.
        // Either way the authorization page is dismissed.
        if (mIsFirstLogin) {
            RCRouter.start("rcat://FreeLogin?is_first_login=1");
            isLoginByPsw = true;
        } else {
            RCRouter.start("rcat://FreeLogin");
        }
        JVerificationInterface.dismissLoginAuthActivity();
    }

    private void routeToHome() {
        RCRouter.start("rcat://TabHome");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume, so the flag only covers the span between opening the password
        // route and returning here.
        isLoginByPsw = false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so that auth started by onWeChatLogin can finish
        // and reach mAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including the early-exit paths where no auth was ever started.
        UMShareAPI.get(this).release();
    }

}
