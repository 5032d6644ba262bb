/*
 * Lets the user choose how to sign in: a one-tap login through the JVerification SDK, WeChat or QQ
 * authorization through UMShareAPI, or a switch to the code-based FreePWDLogin screen. initData
 * hides the WeChat and QQ icons, and their tip row, when the app can't use them, then registers a
 * login-state observer that finishes this activity on any successful login. WeChat and QQ taps
 * share authListener: onComplete turns the platform's profile data into a parameter map and passes
 * it to RCUserClient.loginByThird, and a result posted to ThirdLoginModel leads to
 * BindPhoneActivity. The one-tap path checks the environment, installs portrait and landscape page
 * configs, then starts the SDK's auth page. onActivityResult must forward results to UMShareAPI or
 * the shared listener never hears back.
 */
package com.syvoza.ui.personal.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.syvoza.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ym.base.bean.RCLogin;
import com.ym.base.bean.RCThirdLogin;
import com.ym.base.push.PushManager;
import com.ym.base.tools.AppUtil;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.SimpleUserLoginStateLifecycle;
import com.ym.base.user.ThirdLoginModel;
import com.ym.base.user.UserLoginViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The three bound views are only ever hidden, never shown again, and only by initThirdLoginView;
 * every click reaches the single onClick method.
 */
public class SelectLogin extends BaseActivity {

    /**
     * WeChat entry icon, hidden unless WeChat is both installed and supported.
     */
    @BindView(R.id.iv_wx_login)
    ImageView mWxLoginIv;
    /**
     * QQ entry icon, hidden unless QQ is reported as installed.
     */
    @BindView(R.id.iv_qq_login)
    ImageView mQQLoginIv;
    /**
     * Row around the third-party icons, hidden only when both icons are hidden.
     */
    @BindView(R.id.ll_fast_login_tip)
    LinearLayout mFastLoginTipLl;

    @Override
    protected int getLayout() {
        // Layout resource that must contain every id used by the BindView and OnClick bindings in
        // this class.
        return R.layout.select_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Visibility is decided only here, so an app installed while this screen exists is not
        // picked up until initData runs again.
        initThirdLoginView();

        //监听登录状态
        getLifecycle().addObserver(new SimpleUserLoginStateLifecycle() {
            @Override
            public void loginSuccess(RCLogin login) {
                super.loginSuccess(login);

                // Any success this observer receives closes the selection screen, so it does not
                // stay in the back stack behind the logged-in state.
                SelectLogin.this.finish();
            }
        });
    }

    /**
     * One listener serves both WeChat and QQ; the platform argument of each callback is the only
     * thing that tells them apart.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @param platform 平台名称
         * @desc 授权开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @param data     用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //只打印字段名，不打印授权凭证
            LogUtil.d(data.keySet().toString());
            // Channel name read from the manifest meta-data key UMENG_CHANNEL and sent unchanged
            // as register_channel.
            String registerChannel = AppUtil.getAppMetaData(getApplicationContext(), "UMENG_CHANNEL");
            // Device id from the push manager; when it is empty the request simply has no
            // registration_id key.
            String pushId = PushManager.get().getDeviceUnionId();

            Map<String, Object> params = new HashMap<>();
            // Platform name as text, lowercased when non-empty, so a value such as "QQ" is sent as
            // "qq" in social_type.
            String socialType = platform.toString();
            if (!TextUtils.isEmpty(socialType)) {
                socialType = socialType.toLowerCase();
            }
            params.put("platform", "android");
            // Every profile field goes through CheckUtils.emptyDef with "" as the default, so the
            // map carries each key even when the SDK returned no value for it.
            params.put("open_id", CheckUtils.emptyDef(data.get("openid"), ""));
            params.put("unionid", CheckUtils.emptyDef(data.get("unionid"), ""));
            params.put("social_type", socialType);
            params.put("access_token", CheckUtils.emptyDef(data.get("access_token"), ""));
            params.put("user_name", CheckUtils.emptyDef(data.get("name"), ""));
            params.put("user_photo", CheckUtils.emptyDef(data.get("profile_image_url"), ""));
            params.put("user_sex", CheckUtils.emptyDef(data.get("gender"), ""));
            params.put("register_channel", registerChannel);
            // registration_id is added only for a non-empty push id; the emptyDef call inside then
            // sees the non-empty value.
            if (!TextUtils.isEmpty(pushId)) {
                params.put("registration_id", CheckUtils.emptyDef(pushId, ""));
            }

            //第三方登陆
            UserLoginViewModel userModel = ViewModelProviders.of(SelectLogin.this).get(UserLoginViewModel.class);
            ThirdLoginModel thirdModel = ViewModelProviders.of(SelectLogin.this).get(ThirdLoginModel.class);
            MutableLiveData<RCThirdLogin> thirdLogin = thirdModel.getThirdLoginInfo();
            // ViewModelProviders gives back the same ThirdLoginModel for this activity on every
            // authorization, so without removing earlier observers each new tap would add one more
            // and BindPhoneActivity would be started once per observer.
            thirdLogin.removeObservers(SelectLogin.this);
            thirdLogin.observe(SelectLogin.this, thirdLoginOb -> {
                onThirdLoginSuc(thirdLoginOb);
            });
            // thirdModel is passed along so the request can publish its result into the LiveData
            // observed just above.
            RCUserClient.loginByThird(params, thirdModel, SelectLogin.this, platform);
        }

        // Ignores the login value it is given and always opens BindPhoneActivity without finishing
        // this screen.
        private void onThirdLoginSuc(RCThirdLogin login) {
            //第三方登陆后跳转绑定手机号
            Intent intent = new Intent();
            intent.setClass(SelectLogin.this, BindPhoneActivity.class);
            startActivity(intent);
        }

        /**
         * @param action
         * @param t      错误原因
         * @desc 授权失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Authorization failure is only logged; the user gets no message and stays on this
            // screen.
            LogUtil.d("err!!!!:" + t.getMessage());
        }

        /**
         * @param action
         * @desc 授权取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // Cancel is logged the same way for both platforms, WeChat included, and nothing else
            // happens.
            LogUtil.d("cancel qq!!!!!!!!!");
        }

    };

    @OnClick({R.id.tv_switch_login, R.id.iv_wx_login, R.id.iv_qq_login, R.id.fl_login, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens FreePWDLogin on top without finishing this screen, so back returns here.
            case R.id.tv_switch_login: {
                //切换验证码登陆
                Intent intent = new Intent();
                intent.setClass(SelectLogin.this, FreePWDLogin.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_wx_login:
                // Starts WeChat authorization; the outcome arrives in authListener after
                // onActivityResult hands the result to UMShareAPI.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.iv_qq_login:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.fl_login:
                // This click always requests the full-screen auth page, so only the non-dialog
                // branches of the config builders are used from here.
                loginAuth(false);
                break;
            default:
                break;
        }
    }

    /**
     * The SDK page config has to be set before loginAuth is called, because the SDK builds its
     * auth page from whatever config was last set.
     */
    private void loginAuth(boolean isDialog) {
        // When the SDK reports the environment can't do one-tap login, a toast is shown and
        // nothing is configured or started.
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            ToastUtil.showToast("当前网络环境不支持一键登录，请您重新选择登录方式");
            return;
        }
        setUIConfig(isDialog);

        // The result listener only logs; a successful one-tap result is not sent on to a server
        // from this method.
        JVerificationInterface.loginAuth(SelectLogin.this, true, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                //成功时content为登录token，不写入日志
                String message = code == 6000 ? "***" : content;
                LogUtil.d("anlan loginAuth", "[" + code + "]message=" + message + ", operator=" + operator);
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                // Auth-page events are only logged, with their command number and message.
                LogUtil.d("anlan onEvent", "[onEvent]. [" + cmd + "]message=" + msg);
            }
        });
    }

    /**
     * Wraps the SDK call that takes a portrait config and a landscape config together, each built
     * fresh on every call.
     */
    private void setUIConfig(boolean isDialog) {
        // Both orientations are supplied on every call, and each is built with the same isDialog
        // flag.
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(isDialog), getLandscapeConfig(isDialog));
    }

    /**
     * With isDialog set, the page is a 360 by 390 dialog; otherwise it is full screen.
     */
    private JVerifyUIConfig getPortraitConfig(boolean isDialog) {
        // A new builder and new views are created on each call, because an Android View can have
        // only one parent and the SDK places these views in its own page.
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();

        //添加QQ登录按钮
        ImageView qqBtn = new ImageView(this);
        qqBtn.setImageResource(R.drawable.icon_exist_qq);
        // Both custom icons are 40dp squares converted to pixels with DensityUtil, QQ pinned to
        // the left edge and WeChat to the right.
        RelativeLayout.LayoutParams qqLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp2Px(40.0F), DensityUtil.dp2Px(40.0F));
        qqLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        //添加微信登录按钮
        ImageView wechatBtn = new ImageView(this);
        wechatBtn.setImageResource(R.drawable.icon_exist_wx);
        RelativeLayout.LayoutParams wechatLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp2Px(40.0F), DensityUtil.dp2Px(40.0F));
        wechatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        //布局样式
        RelativeLayout.LayoutParams widgetParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置居中
        widgetParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // This loading view and animation are passed to the builder only in the isDialog branch.
        ImageView widget = new ImageView(getApplicationContext());
        widget.setImageResource(R.drawable.umcsdk_load_dot_white);//获取数据时loading
        widget.setLayoutParams(widgetParams);
        // The animation is loaded on every call, even though only the dialog branch passes it to
        // the builder.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.umcsdk_anim_loading);

        // In dialog mode the icons mirror each other: QQ 100dp from the left, WeChat 100dp from
        // the right, both 250dp from the top.
        if (isDialog) {
            qqLayoutParams.setMargins(DensityUtil.dp2Px(100.0F), DensityUtil.dp2Px(250.0F), 0, 0);
            qqBtn.setLayoutParams(qqLayoutParams);
            wechatLayoutParams.setMargins(0, DensityUtil.dp2Px(250.0F), DensityUtil.dp2Px(100.0F), 0);
            wechatBtn.setLayoutParams(wechatLayoutParams);

            //返回按钮
            ImageButton btnRight = new ImageButton(getApplicationContext());
            // In dialog mode the extra return control is an ImageButton added as a custom view;
            // its 10 by 10 margins are raw pixels, not converted to dp.
            btnRight.setImageResource(R.drawable.umcsdk_return_bg);
            RelativeLayout.LayoutParams btnRightParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            btnRightParam.setMargins(10, 10, 0, 0);
            btnRight.setLayoutParams(btnRightParam);

            // Dialog offsets are smaller than the full-screen ones so the controls fit the
            // 390-high dialog: logo 25 against 50, number field 130 against 190, login button 184
            // against 254.
            configBuilder.setAuthBGImgPath("main_bg")     //背景图
                    .setNavColor(0xFF0086D0)    //导航栏颜色
                    .setNavText("登录")          //导航栏文字
                    .setNavTextColor(0xFFFFFFFF)    //导航栏文字颜色
                    .setNavReturnImgPath("umcsdk_return_bg")//返回按钮图片
                    .setLogoWidth(70)                     //logo宽度
                    .setLogoHeight(70)                    //logo高度
                    .setLogoHidden(false)                   //不隐藏logo
                    .setNumberColor(0xFF333333)         //手机号码颜色
                    .setLogBtnText("本机号码一键登录")               //登录按钮文字
                    .setLogBtnTextColor(0xFFFFFFFF)     //登录按钮文字颜色
                    .setLogBtnImgPath("umcsdk_login_btn_bg")   //登录按钮图片
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about")  //条款一
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about")  //条款二
                    .setAppPrivacyColor(0xFF666666, 0xFF0085D0)   //条款颜色
                    .setUncheckedImgPath("umcsdk_uncheck_image")     // 未选中按钮图片
                    .setCheckedImgPath("umcsdk_check_image")         // 选中按钮图片
                    .setSloganTextColor(0xFF999999)    //标语颜色
                    .setLogoOffsetY(25)                   //logo相对于标题栏下边缘y偏移
                    .setLogoImgPath("logo_cm")             //logo图片
                    .setNumFieldOffsetY(130)                 //号码栏相对于标题栏下边缘y偏移
                    .setSloganOffsetY(160)                   //标语栏相对于标题栏下边缘y偏移
                    .setLogBtnOffsetY(184)                   //登录按钮相对于标题栏下边缘y偏移
                    .setNumberSize(18)
                    .setPrivacyState(false)                 //条款状态默认值（是否选中），默认false
                    .setNavTransparent(false)          //导航栏不透明
                    .setPrivacyOffsetY(5)                    //协议内容相对于善变下边缘y偏移
                    .setDialogTheme(360, 390, 0, 0, false)  //设置dialog宽高，X偏移，Y偏移，是否居正底部显示
                    .setLoadingView(widget, animation)   //自定义获取数据时loading
                    .enableHintToast(true, Toast.makeText(getApplicationContext(), "checkbox未选中，自定义提示", Toast.LENGTH_SHORT))  //使用checkbox未选中toast自定义提示,自定义文字
                    .addCustomView(qqBtn, true, new JVerifyUIClickCallback() {   //添加自定义按钮
                        @Override
                        public void onClicked(Context context, View global_view) {
                            // Only a toast is shown; no QQ login is started from the auth page.
                            // The boolean passed with this view is true, while the WeChat view
                            // passes false.
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(wechatBtn, false, new JVerifyUIClickCallback() {   //添加自定义按钮
                        @Override
                        public void onClicked(Context context, View global_view) {
                            Toast.makeText(context, "自定义的按钮2，不会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(btnRight, true, null);   //添加,自定义返回按钮
        } else {
            // The full-screen layout moves both icons down to 400dp from the top and keeps the
            // 100dp side margins.
            qqLayoutParams.setMargins(DensityUtil.dp2Px(100.0F), DensityUtil.dp2Px(400.0F), 0, 0);
            qqBtn.setLayoutParams(qqLayoutParams);
            wechatLayoutParams.setMargins(0, DensityUtil.dp2Px(400.0F), DensityUtil.dp2Px(100.0F), 0);
            wechatBtn.setLayoutParams(wechatLayoutParams);

            //标题栏右侧自定义按钮
            //构建一个按钮
            Button btnRight = new Button(this);
            // In full-screen mode the extra control is a text Button, 13sp, placed in the
            // navigation bar through addNavControlView rather than as a custom view.
            btnRight.setText("导航栏按钮");
            btnRight.setTextColor(0xFF3A404C);
            btnRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

            RelativeLayout.LayoutParams btnRightParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Aligned to the right of its parent so it sits at the right end of the navigation
            // bar.
            btnRightParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                    RelativeLayout.TRUE);
            btnRight.setLayoutParams(btnRightParam);

            //全屏固定竖版
            configBuilder.setAuthBGImgPath("main_bg")     //背景图
                    .setNavColor(0xFF0086D0)    //导航栏颜色
                    .setNavText("登录")          //导航栏文字
                    .setNavTextColor(0xFFFFFFFF)    //导航栏文字颜色
                    .setNavReturnImgPath("umcsdk_return_bg")//返回按钮图片
                    .setLogoWidth(70)                     //logo宽度
                    .setLogoHeight(70)                    //logo高度
                    .setLogoHidden(false)                   //不隐藏logo
                    .setNumberColor(0xFF333333)         //手机号码颜色
                    .setLogBtnText("本机号码一键登录")               //登录按钮文字
                    .setLogBtnTextColor(0xFFFFFFFF)     //登录按钮文字颜色
                    .setLogBtnImgPath("umcsdk_login_btn_bg")   //登录按钮图片
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about")  //条款一
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about")  //条款二
                    .setAppPrivacyColor(0xFF666666, 0xFF0085D0)   //条款颜色
                    .setUncheckedImgPath("umcsdk_uncheck_image")     // 未选中按钮图片
                    .setCheckedImgPath("umcsdk_check_image")         // 选中按钮图片
                    .setSloganTextColor(0xFF999999)    //标语颜色
                    .setLogoOffsetY(50)                   //logo相对于标题栏下边缘y偏移
                    .setLogoImgPath("logo_cm")             //logo图片
                    .setNumFieldOffsetY(190)                 //号码栏相对于标题栏下边缘y偏移
                    .setSloganOffsetY(220)                   //标语栏相对于标题栏下边缘y偏移
                    .setLogBtnOffsetY(254)                   //登录按钮相对于标题栏下边缘y偏移
                    .setNumberSize(18)
                    .setPrivacyState(false)                 //条款状态默认值（是否选中），默认false
                    .setNavTransparent(false)          //导航栏不透明
                    .setPrivacyOffsetY(35)                    //协议内容相对于善变下边缘y偏移
                    //添加自定义的按钮
                    .addCustomView(qqBtn, true, new JVerifyUIClickCallback() {   //添加自定义按钮
                        @Override
                        public void onClicked(Context context, View global_view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(wechatBtn, false, new JVerifyUIClickCallback() {   //添加自定义按钮
                        @Override
                        public void onClicked(Context context, View global_view) {
                            Toast.makeText(context, "自定义的按钮2，不会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addNavControlView(btnRight, new JVerifyUIClickCallback() {   //添加自定义导航栏按钮
                        @Override
                        public void onClicked(Context context, View global_view) {
                            Toast.makeText(context, "导航栏自定义按钮", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
        // Only builder settings already applied are kept; no loading view is set on the
        // full-screen path.
        return configBuilder.build();
    }

    /**
     * Same structure as the portrait builder with wider side margins; in dialog mode the window is
     * 500 wide by 350 high and the unchecked-privacy hint toast is enabled with null passed as its
     * toast.
     */
    private JVerifyUIConfig getLandscapeConfig(boolean isDialog) {
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        //添加QQ登录按钮
        ImageView qqBtn = new ImageView(this);
        qqBtn.setImageResource(R.drawable.icon_exist_qq);
        RelativeLayout.LayoutParams qqLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp2Px(40.0F), DensityUtil.dp2Px(40.0F));
        qqLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        //添加微信登录按钮
        ImageView wechatBtn = new ImageView(this);
        wechatBtn.setImageResource(R.drawable.icon_exist_wx);
        RelativeLayout.LayoutParams wechatLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp2Px(40.0F), DensityUtil.dp2Px(40.0F));
        wechatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        if (isDialog) {
            // Landscape dialog icons use 200dp side margins and sit 235dp from the top, 15dp
            // higher than... rather, 15dp less than the portrait dialog's 250dp.
            qqLayoutParams.setMargins(DensityUtil.dp2Px(200.0F), DensityUtil.dp2Px(235.0F), 0, 0);
            qqBtn.setLayoutParams(qqLayoutParams);
            wechatLayoutParams.setMargins(0, DensityUtil.dp2Px(235.0F), DensityUtil.dp2Px(200.0F), 0);
            wechatBtn.setLayoutParams(wechatLayoutParams);
            //返回按钮
            ImageButton btnRight = new ImageButton(getApplicationContext());
            // Same raw-pixel 10 by 10 margins as the portrait dialog return control.
            btnRight.setImageResource(R.drawable.umcsdk_return_bg);
            RelativeLayout.LayoutParams btnRightParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            btnRightParam.setMargins(10, 10, 0, 0);
            btnRight.setLayoutParams(btnRightParam);

            //全屏旋转图标弹窗样式
            configBuilder.setAuthBGImgPath("main_bg")     //背景图
                    .setNavColor(0xFF0086D0)    //导航栏颜色
                    .setNavText("登录")          //导航栏文字
                    .setNavTextColor(0xFFFFFFFF)    //导航栏文字颜色
                    .setNavReturnImgPath("umcsdk_return_bg")//返回按钮图片
                    .setLogoWidth(70)                     //logo宽度
                    .setLogoHeight(70)                    //logo高度
                    .setLogoHidden(false)                   //不隐藏logo
                    .setNumberColor(0xFF333333)         //手机号码颜色
                    .setLogBtnText("本机号码一键登录")               //登录按钮文字
                    .setLogBtnTextColor(0xFFFFFFFF)     //登录按钮文字颜色
                    .setLogBtnImgPath("umcsdk_login_btn_bg")   //登录按钮图片
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about")  //条款一
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about")  //条款二
                    .setAppPrivacyColor(0xFF666666, 0xFF0085D0)   //条款颜色
                    .setUncheckedImgPath("umcsdk_uncheck_image")     // 未选中按钮图片
                    .setCheckedImgPath("umcsdk_check_image")         // 选中按钮图片
                    .setSloganTextColor(0xFF999999)    //标语颜色
                    .setLogoOffsetY(25)                   //logo相对于标题栏下边缘y偏移
                    .setLogoImgPath("logo_cm")             //logo图片
                    .setNumFieldOffsetY(120)                 //号码栏相对于标题栏下边缘y偏移
                    .setSloganOffsetY(155)                   //标语栏相对于标题栏下边缘y偏移
                    .setLogBtnOffsetY(180)                   //登录按钮相对于标题栏下边缘y偏移
                    .setPrivacyOffsetY(10)                    //协议内容相对于善变下边缘y偏移
                    .setDialogTheme(500, 350, 0, 0, false)   //设置dialog宽高，X偏移，Y偏移，是否居正底部显示
                    .enableHintToast(true, null)  //使用checkbox未选中toast自定义提示
                    .addCustomView(qqBtn, true, new JVerifyUIClickCallback() {   //添加自定义按钮
                        @Override
                        public void onClicked(Context context, View global_view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(wechatBtn, false, new JVerifyUIClickCallback() {   //添加自定义按钮
                        @Override
                        public void onClicked(Context context, View global_view) {
                            Toast.makeText(context, "自定义的按钮2，不会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(btnRight, true, null);   //添加,自定义返回按钮
        } else {
            // The full-screen landscape icons sit 100dp from the top, much higher than the
            // portrait 400dp, with the same 200dp side margins as the landscape dialog.
            qqLayoutParams.setMargins(DensityUtil.dp2Px(200.0F), DensityUtil.dp2Px(100.0F), 0, 0);
            qqBtn.setLayoutParams(qqLayoutParams);
            wechatLayoutParams.setMargins(0, DensityUtil.dp2Px(100.0F), DensityUtil.dp2Px(200.0F), 0);
            wechatBtn.setLayoutParams(wechatLayoutParams);
            //标题栏右侧自定义按钮
            //构建一个按钮
            Button btnRight = new Button(this);
            btnRight.setText("导航栏按钮");
            btnRight.setTextColor(0xFF3A404C);
            btnRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

            RelativeLayout.LayoutParams btnRightParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            btnRightParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            btnRight.setLayoutParams(btnRightParam);

            configBuilder.setAuthBGImgPath("main_bg")     //背景图
                    .setNavColor(0xFF0086D0)    //导航栏颜色
                    .setNavText("登录")          //导航栏文字
                    .setNavTextColor(0xFFFFFFFF)    //导航栏文字颜色
                    .setNavReturnImgPath("umcsdk_return_bg")//返回按钮图片
                    .setLogoWidth(70)                     //logo宽度
                    .setLogoHeight(70)                    //logo高度
                    .setLogoHidden(false)                   //不隐藏logo
                    .setNumberColor(0xFF333333)         //手机号码颜色
                    .setLogBtnText("本机号码一键登录")               //登录按钮文字
                    .setLogBtnTextColor(0xFFFFFFFF)     //登录按钮文字颜色
                    .setLogBtnImgPath("umcsdk_login_btn_bg")   //登录按钮图片
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about")  //条款一
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about")  //条款二
                    .setAppPrivacyColor(0xFF666666, 0xFF0085D0)   //条款颜色
                    .setUncheckedImgPath("umcsdk_uncheck_image")     // 未选中按钮图片
                    .setCheckedImgPath("umcsdk_check_image")         // 选中按钮图片
                    .setSloganTextColor(0xFF999999)    //标语颜色
                    .setLogoOffsetY(30)                   //logo相对于标题栏下边缘y偏移
                    .setLogoImgPath("logo_cm")             //logo图片
                    .setNumFieldOffsetY(150)                 //号码栏相对于标题栏下边缘y偏移
                    .setSloganOffsetY(185)                   //标语栏相对于标题栏下边缘y偏移
                    .setLogBtnOffsetY(210)                   //登录按钮相对于标题栏下边缘y偏移
                    .setPrivacyOffsetY(10)                    //协议内容相对于善变下边缘y偏移
                    //添加自定义的按钮
                    .addCustomView(qqBtn, true, new JVerifyUIClickCallback() {   //添加自定义按钮
                        @Override
                        public void onClicked(Context context, View global_view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(wechatBtn, false, new JVerifyUIClickCallback() {   //添加自定义按钮
                        @Override
                        public void onClicked(Context context, View global_view) {
                            Toast.makeText(context, "自定义的按钮2，不会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addNavControlView(btnRight, new JVerifyUIClickCallback() {   //添加自定义按钮
                        @Override
                        public void onClicked(Context context, View global_view) {
                            Toast.makeText(context, "导航栏自定义按钮", Toast.LENGTH_SHORT).show();
                        }
                    });        //添加自定义导航栏按钮
        }
        // Landscape full screen sets neither a dialog theme nor a loading view, so the SDK's own
        // defaults apply to those settings.
        return configBuilder.build();
    }

    /**
     * 初始化第三方登陆
     */
    private void initThirdLoginView() {
        // Each check runs once here; for example WeChat available and QQ not hides only the QQ
        // icon and keeps the tip row.
        boolean showWxLogin = supportWxLogin();
        boolean showQQLogin = supportQQLogin();
        if (!showWxLogin) {
            mWxLoginIv.setVisibility(View.GONE);
        }
        if (!showQQLogin) {
            mQQLoginIv.setVisibility(View.GONE);
        }


        // The tip row is removed only when neither icon remains, so it never sits above an empty
        // row.
        if (!showWxLogin && !showQQLogin) {
            mFastLoginTipLl.setVisibility(View.GONE);
        }
    }

    /**
     * 是否支持微信登陆
     */
    private boolean supportWxLogin() {
        // WeChat must be both installed and supported by UMShareAPI for its icon to stay visible.
        boolean isInstall = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
        boolean isSupport = UMShareAPI.get(this).isSupport(this, SHARE_MEDIA.WEIXIN);
        return isInstall && isSupport;
    }

    /**
     * 是否支持QQ登陆
     */
    private boolean supportQQLogin() {
        boolean isInstall = false;
        try {
            // QQ is checked for installation only; any exception thrown by the check is dropped
            // and leaves the result false, which hides the QQ icon.
            isInstall = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ);
        } catch (Exception e) {

        }
        return isInstall;
    }


    private void wxLogin() {

    }


    //QQ、微信登录的授权结果交给友盟处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the same request code, result code and data go to UMShareAPI,
        // which is what lets authListener receive the WeChat or QQ authorization result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
