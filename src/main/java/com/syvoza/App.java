package com.syvoza;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.syvoza.config.Constant;
import com.syvoza.global.AppException;
import com.syvoza.tools.ActivityListManager;
import com.syvoza.tools.CrashReportUtils;
import com.syvoza.tools.IMUtil;
import com.syvoza.tools.LoginNecessaryInterceptor;
import com.syvoza.tools.MainRouteInterceptor;
import com.syvoza.tools.SpecialRouterInterceptor;
import com.syvoza.ui.message.RCIMConversationClickListenerImpl;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.ym.base.BaseControlCenter;
import com.ym.base.ChannelUtils;
import com.ym.base.CommonConstant;
import com.ym.base.exception.ExceptionHelper;
import com.ym.base.http.HttpControlCenter;
import com.ym.base.push.PushManager;
import com.ym.base.route.RCRouter;
import com.ym.base.ui.BaseApplication;
import com.ym.base.bean.RCLogin;
import com.ym.base.user.IUserLoginStateChange;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.RCUserTotal;
import com.ym.base.widget.webview.RCWebViewClient;
import com.ym.chat.CovertManager;
import com.ym.chat.RCIMClient;

import java.lang.reflect.Method;

import cn.jiguang.verifysdk.api.JVerificationInterface;

/**
 * The application: starts the base module, the network, the routes, the chat module and the
 * outside SDKs once per process.
 */
public class App extends BaseApplication {

    /** JVerification answers 8000 when its init succeeded, and 7000 when the number pre-login did. */
    private static final int JVERIFY_INIT_OK = 8000;

    private static final String[] ROUTE_INDEX = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            ARouter$$Root$$app.class.getName()};

    public static App mApp;

    /** The WeChat API that the WeChat callback activities hand their intents to. */
    public IWXAPI wxapi;

    /** The last one-click login pre-check result; 7000 means one-click login is available. */
    private static int sJPushLoginCode;

    public static int enableJPushLoginCode() {
        return sJPushLoginCode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        final boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Thread.setDefaultUncaughtExceptionHandler(AppException.getInstance());
        ExceptionHelper.getInstance().init();
        BaseControlCenter.init(this, debug);
        HttpControlCenter.init(this, debug);
        ActivityListManager.Companion.init(this);
        initRouter(debug);
        RCWebViewClient.addAppOrigin(Constant.WEB_DOMAIN);
        initChat();
        initThirdParty(debug);
        if (RCUserClient.isLogin() && RCUserClient.getLogin() != null) {
            onLogin(RCUserClient.getLogin());
        }
        RCUserClient.registerUserStateChangeObserver(new IUserLoginStateChange() {
            @Override
            public void loginSuccess(RCLogin login) {
                onLogin(login);
            }

            @Override
            public void logout() {
                IMUtil.loginOut();
            }

            @Override
            public void refreshAll(RCUserTotal user) {
            }
        });
    }

    /** Signs the logged-in user in to IM, push and crash reports. */
    private void onLogin(RCLogin login) {
        IMUtil.login(login);
        PushManager.get().setAlias(login.getUser_id());
        CrashReportUtils.setReportUserId(login.getUser_id());
    }

    private void initRouter(boolean debug) {
        if (debug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        // ARouter finds its route index by scanning the app's dex files, or through the calls that its
        // register plugin adds to LogisticsCenter at build time; neither exists here, so the start makes
        // those calls before init: ARouter's own services, then the app's index.
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String index : ROUTE_INDEX) {
                register.invoke(null, index);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
        RCRouter.registerIntercept(new MainRouteInterceptor());
        RCRouter.registerIntercept(new SpecialRouterInterceptor());
        RCRouter.registerIntercept(new LoginNecessaryInterceptor());
    }

    private void initChat() {
        EMOptions options = new EMOptions();
        options.setAppKey(Constant.IM_APP_KEY);
        // IMUtil.login(RCLogin) opens the user's local message store, which an automatic login skips.
        options.setAutoLogin(false);
        EaseUI.getInstance().init(this, options);
        CovertManager.getInstance().init();
        RCIMClient.getInstance().userInfoManagerV2().init();
        RCIMClient.getInstance().chatManager().setClickListener(new RCIMConversationClickListenerImpl());
    }

    private void initThirdParty(boolean debug) {
        String channel = ChannelUtils.getChannel(this);
        UMConfigure.init(this, null, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        CrashReport.initCrashReport(this, Constant.getBuglyAppid(), debug);
        wxapi = WXAPIFactory.createWXAPI(this, CommonConstant.WX_APP_ID, true);
        wxapi.registerApp(CommonConstant.WX_APP_ID);
        JVerificationInterface.init(this, (code, message) -> {
            if (code == JVERIFY_INIT_OK && JVerificationInterface.checkVerifyEnable(this)) {
                JVerificationInterface.preLogin(this, 5000, (preCode, preMessage) -> sJPushLoginCode = preCode);
            }
        });
    }

    public PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
