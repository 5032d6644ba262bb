/*
 * Phone-and-SMS-code login screen, with WeChat and QQ authorization as alternatives.
 * initARouteBundle reads the route query, initView styles the inputs and hides third-party icons
 * that can't be used, and initData wires the view models, the auth listener, the phone-number
 * watcher and the 60-second resend timer. A valid phone number enables the get-code link, which
 * requests an SMS and starts the timer; the login button checks both inputs and calls RCUserClient
 * with mModel, whose failure LiveData unlocks the button, while the login-state lifecycle observer
 * closes the screen on success. Third-party sign-in shows a loading dialog that every listener
 * outcome dismisses, and a successful third-party login moves on to BindPhoneActivity.
 */
package com.syvoza.ui.personal.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.ym.base.exception.PSWLoginError;
import com.ym.base.http.RCResponseErrorInfo;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.SimpleUserLoginStateLifecycle;
import com.ym.base.user.ThirdLoginModel;
import com.ym.base.user.UserLoginViewModel;
import com.ym.base.widget.DefaultLoadingDialog;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class FreePWDLogin extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_fast_login_tip)
    LinearLayout mFastLoginTip;
    @BindView(R.id.iv_wx_login)
    ImageView mWxLoginIv;
    @BindView(R.id.iv_qq_login)
    ImageView mQQLoginIv;
    @BindView(R.id.et_phone)
    EditText mPhoneET;
    @BindView(R.id.fl_login)
    FrameLayout mLoginFL;

    @BindView(R.id.fl_verify_code)
    FrameLayout mVerifyCodeFL;
    @BindView(R.id.et_verify_code)
    EditText mVerifyCodeET;
    @BindView(R.id.tv_get_verify_code)
    TextView mGetVerifyCodeTV;

    @BindView(R.id.root_login)
    ConstraintLayout mContainerCL;

    @BindView(R.id.ll_nav_back) LinearLayout mNavBackLl;
    @BindView(R.id.ll_to_home) LinearLayout mToHomeLl;

    /**
     * Set by the phone watcher from checkPhoneNum; it gates the get-code click.
     */
    private boolean mIsValidPhone = false;
    private boolean mHasSendVerify = false;
    private CountDownTimer mTimer = null;
    /**
     * True while the resend timer ticks: onTick sets it and onFinish clears it, and the get-code
     * click checks it so a second SMS request is ignored until the countdown ends.
     */
    private boolean mIsCounting = false;
    /**
     * Set from the route query in initARouteBundle; when true, the screen shows a go-home link
     * instead of the back button.
     */
    private boolean mIsFirstLogin = false;

    private DefaultLoadingDialog mLoadingDialog;

    private UserLoginViewModel mModel;
    private ThirdLoginModel mThirdModel;
    UMAuthListener mAuthListener;

    /**
     * Guards against duplicate submissions: set when a login request is sent and cleared only by
     * the two failure callbacks, because a success closes the screen.
     */
    private boolean mIsLogin = false;

    @Override
    protected void initARouteBundle(Bundle paramsBundle, Uri routerUri, Uri queryUri) {
        super.initARouteBundle(paramsBundle, routerUri, queryUri);
        // Without a query URI the flag keeps its default of false.
        if (queryUri == null) {
            return;
        }
        // Any non-empty value counts, so is_first_login=0 still sets the flag; only an absent or
        // empty parameter leaves it false.
        mIsFirstLogin = !TextUtils.isEmpty(queryUri.getQueryParameter("is_first_login"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The flag is read here, so initARouteBundle must already have run for the first-login
        // layout to apply.
        if (mIsFirstLogin) {
            mNavBackLl.setVisibility(View.GONE);
            mToHomeLl.setVisibility(View.VISIBLE);
        }
        mPhoneET.setInputType(InputType.TYPE_CLASS_NUMBER);
        mVerifyCodeET.setInputType(InputType.TYPE_CLASS_NUMBER);
        mVerifyCodeET.setOnFocusChangeListener((view, hasFocus) -> {
            // unbind sets the bound views to null, so a late focus event returns here instead of
            // throwing.
            if (mVerifyCodeFL == null) { return; }
            if (hasFocus) { //获取焦点
                mVerifyCodeFL.setBackgroundResource(R.drawable.bg_login_input_focus);
            } else { //失去焦点
                mVerifyCodeFL.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        mPhoneET.setOnFocusChangeListener((view, hasFocus) -> {
            // Same null guard; the phone input restyles itself, while the code input restyles its
            // surrounding frame.
            if (mPhoneET == null) { return; }
            if (hasFocus) { //获取焦点
                mPhoneET.setBackgroundResource(R.drawable.bg_login_input_focus);
            } else { //失去焦点
                mPhoneET.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        // Kept in a field so that startLoading, stopLoading and onDestroy all act on the same
        // dialog.
        mLoadingDialog = getLoadingDialog();
        initWeiXinAndQqView();
        EventUtil.sendEvent(this, "code-login-enter");
    }
    /**
     * 根据应用是否安装微信或QQ,来确定显示哪种登录方式
     */
    private void initWeiXinAndQqView() {
        // 是否安装QQ客户端
        boolean checkInstallQQ = supportQQLogin();
        // 是否安装微信客户端
        boolean checkInstallWx = supportWxLogin();

        // When both are unavailable, the quick-login tip becomes INVISIBLE and keeps its space,
        // while both icons become GONE.
        if (!checkInstallQQ && !checkInstallWx) {
            //表示微信和QQ都不支持，需要隐藏快捷登录提示以及图标
            mFastLoginTip.setVisibility(View.INVISIBLE);
            mWxLoginIv.setVisibility(View.GONE);
            mQQLoginIv.setVisibility(View.GONE);
            EventUtil.sendEvent(this, "code-login-un-support-wx-qq");
            return;
        }

        //隐藏微信或者QQ
        if (!checkInstallWx) {
            // The else-if never hides both icons, because the case where both are missing has
            // already returned above.
            mWxLoginIv.setVisibility(View.GONE);
            EventUtil.sendEvent(this, "code-login-un-support-wx");
        } else if (!checkInstallQQ) {
            mQQLoginIv.setVisibility(View.GONE);
            EventUtil.sendEvent(this, "code-login-un-support-qq");
        }
    }

    private boolean supportWxLogin() {
        // WeChat counts only when the client is both installed and supported by the share library;
        // QQ checks installation alone.
        boolean isInstall = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
        boolean isSupport = UMShareAPI.get(this).isSupport(this, SHARE_MEDIA.WEIXIN);
        return isInstall && isSupport;
    }

    private boolean supportQQLogin() {
        boolean checkInstallQQ = false;
        // Any exception from the install check leaves the result false, so the QQ icon is hidden
        // instead.
        try {
            checkInstallQQ = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ);
        } catch (Exception e) {

        }
        return checkInstallQQ;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        // Both view models are scoped to this activity, and their observers are bound to its
        // lifecycle.
        mModel = ViewModelProviders.of(this).get(UserLoginViewModel.class);
        mModel.getLoginFailed().observe(this, this::onLoginFailed);
        mModel.getLoginSuccess().observe(this, this::onLoginSuccess);
        mThirdModel = ViewModelProviders.of(this).get(ThirdLoginModel.class);
        mThirdModel.getThirdLoginInfo().observe(this, this::onThirdLoginSuc);
        mThirdModel.getThirdLoginFailed().observe(this, this::onThirdLoginFailed);
        // Extends the shared listener so that every outcome of WeChat or QQ authorization also
        // dismisses the loading dialog started in onClick; each override runs the base behaviour
        // first.
        mAuthListener = new LoginUMAuthListener(this, mThirdModel) {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                super.onComplete(platform, action, data);
                stopLoading();
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                super.onError(platform, action, t);
                stopLoading();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                super.onCancel(platform, action);
                stopLoading();
            }
        };

        mPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before validation, so surrounding spaces don't fail the
                // check; for example, " 10000000000 " is accepted.
                String phone = s.toString().trim();
                // Every edit re-checks the number, and the login frame and get-code link switch
                // between active and grey styles to match.
                mIsValidPhone = checkPhoneNum(phone);
                if (mIsValidPhone) {
                    mLoginFL.setBackgroundResource(R.drawable.bg_login_btn);
                    mGetVerifyCodeTV.setTextColor(Color.parseColor("#504cff"));
                } else {
                    mLoginFL.setBackgroundResource(R.drawable.bg_login_btn_nor);
                    mGetVerifyCodeTV.setTextColor(Color.parseColor("#cccccc"));
                }
            }
        });

        // A 60-second countdown with 1-second ticks locks the get-code link; onTick shows whole
        // seconds left, so 45300 ms remaining displays "45s".
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mIsCounting = true;
                mGetVerifyCodeTV.setText(String.format(Locale.getDefault(),"%ds",millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Clearing the flag lets the get-code click send a new request.
                mIsCounting = false;
                mGetVerifyCodeTV.setText("重新获取");
            }
        };
        // A successful phone login is handled here: the keyboard is hidden, a toast is shown, the
        // screen closes and the dialog is dismissed; then the user id, if present, is reported to
        // analytics.
        getLifecycle().addObserver(new SimpleUserLoginStateLifecycle() {
            @Override
            public void loginSuccess(RCLogin info) {
                super.loginSuccess(info);
                hideSoftKeyboard();
                ToastUtil.showToast("登录成功！");
                doFinish();
                stopLoading();
                String uid = info.getUser_id();
                if (!TextUtils.isEmpty(uid)) {
                    MobclickAgent.onProfileSignIn(uid);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.tv_get_verify_code, R.id.root_login, R.id.fl_login, R.id.ll_nav_back, R.id.ll_to_home, R.id.iv_wx_login, R.id.iv_qq_login, R.id.ll_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_verify_code:
                // The click is ignored until the phone number passes checkPhoneNum and while a
                // countdown runs, which limits SMS requests to one per 60 seconds.
                if (!mIsValidPhone || mIsCounting) {
                    return;
                }
                RCUserClient.getSmsByLogin(mPhoneET.getText().toString());
                // The countdown starts at once without waiting for the SMS request's result, and
                // focus then moves to the code frame.
                mTimer.start();
                mHasSendVerify = true;
                mVerifyCodeFL.requestFocus();
                EventUtil.sendEvent(this, "code-login-code-get");
                break;
            case R.id.root_login:
                break;
            case R.id.fl_login: //登录
                // login() validates both fields before sending the request.
                login();
                break;
            case R.id.ll_nav_back:
                goBack();
                break;
            case R.id.ll_to_home:
                // Opens the home tab by route and then leaves; this link is visible only on first
                // login.
                RCRouter.start("rcat://TabHome");
                back();
                break;
            case R.id.iv_wx_login: //微信授权登录
                // The dialog shown here is dismissed by mAuthListener on complete, error or
                // cancel.
                startLoading();
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, mAuthListener);
                EventUtil.sendEvent(v.getContext(), "code-login-wechat");
                break;
            case R.id.iv_qq_login://QQ授权登录
                startLoading();
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, mAuthListener);
                EventUtil.sendEvent(v.getContext(), "code-login-qq");
                break;
            case R.id.ll_agreement:
                // Opens the user agreement in the in-app web view, at Constant.WEB_DOMAIN plus
                // /user-protocol.
                RCRouter.start("rcat://Webview?url=" + Constant.WEB_DOMAIN + "/user-protocol");
                break;
        }
    }

    private void goBack() {
        hideSoftKeyboard();
        finish();
    }

    /**
     * Closes the screen after login; if no MainActivity is on the AppManager stack, the home tab
     * is opened first so that a main screen remains once this one finishes.
     */
    private void doFinish() {
        boolean isHasMainActivity = false;
        for (Activity activity : AppManager.getActivityStack()) {
            if (activity instanceof MainActivity) {
                isHasMainActivity = true;
                break;
            }
        }
        if (!isHasMainActivity) {
            hideSoftKeyboard();
            RCRouter.start("rcat://TabHome");
        }
        goBack();
    }

    private void onLoginSuccess(RCLogin info) {
    }

    /**
     * A successful third-party login continues in BindPhoneActivity, and this screen is not
     * finished here.
     */
    private void onThirdLoginSuc(RCThirdLogin info) {
        Intent intent = new Intent();
        intent.setClass(this, BindPhoneActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.free_pwd_login;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void getFucus(EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.findFocus();
        }
    }

    /**
     * Pattern.matches requires the whole string to match: exactly 11 digits starting with 1. For
     * example, 10000000000 passes, while ten digits, a leading 2 or an empty string fail.
     */
    private boolean checkPhoneNum(String phoneNo) {
        String regex = "1[0-9]{10}";
        return Pattern.matches(regex, phoneNo);
    }

    /**
     * Returns at once while a request is in flight; otherwise it checks the phone number and a
     * non-empty code, shows a toast for each failure, and only then locks the button and sends.
     */
    private void login() {
        if (mIsLogin) {
            return;
        }
        String phone = mPhoneET.getText().toString().trim();
        String code = mVerifyCodeET.getText().toString().trim();
        if (!checkPhoneNum(phone)) {
            Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button is locked and greyed before the request, so repeated taps are dropped until a
        // failure callback unlocks it.
        setLoginBtnBgForLogin();
        EventUtil.sendEvent(this, "code-login");
        onLogin(phone, code);
    }

    private void startLoading() {
        // Skipped once the activity is destroyed, so no dialog is attached through a dead
        // activity's fragment manager.
        if (!isDestroyed()) {
            mLoadingDialog.startLoading(getSupportFragmentManager(), "FreePWDLogin");
        }
    }

    private void stopLoading() {
        // The null check makes this a no-op if the dialog was never assigned.
        if (mLoadingDialog != null) {
            mLoadingDialog.stopLoading();
        }
    }

    private void setLoginBtnBgForLogin() {
        mIsLogin = true;
        mLoginFL.setBackgroundResource(R.drawable.bg_login_btn_nor);
    }

    /**
     * Restores the active style and lets login() run again after a failed attempt.
     */
    private void setLoginBtnBgOnFailedLogin() {
        mIsLogin = false;
        mLoginFL.setBackgroundResource(R.drawable.bg_login_btn);
    }

    /**
     * Logs in with the phone number and the SMS verification code.
     */
    public void onLogin(String phone, String code) {
        // Failures come back asynchronously through mModel's failure LiveData to onLoginFailed.
        RCUserClient.loginByVerificationCode(phone, code, mModel, FreePWDLogin.this);
    }

    /**
     * Dismisses the dialog and unlocks the button, then sends an error report.
     */
    private void onLoginFailed(RCResponseErrorInfo info) {
        stopLoading();
        setLoginBtnBgOnFailedLogin();
        buglyReportLoginFail(info);
    }

    private void buglyReportLoginFail(RCResponseErrorInfo info) {
        String mPhoneStr = mPhoneET.getText().toString().trim();

        // A null or empty server message becomes an empty string, so the report always has a
        // non-null message.
        String error = info.getErrorMsg();
        if (TextUtils.isEmpty(error)) {
            error = "";
        }

        // the verification code is not sent with the error report
        EventUtil.sendError(this, new PSWLoginError(this, mPhoneStr, "", error));
    }

    /**
     * Third-party failures also unlock the login button, but they send no report from here.
     */
    private void onThirdLoginFailed(RCResponseErrorInfo info) {
        stopLoading();
        setLoginBtnBgOnFailedLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the code link after destroy; setting the
        // field to null makes a repeat call skip this block.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        stopLoading();
    }
}
