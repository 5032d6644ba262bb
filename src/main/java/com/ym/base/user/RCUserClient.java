/*
 * Keeps the signed-in user's session and profile in the "pref_user_info" preference store and
 * drives every login, phone-binding and profile request through UserApiService. Each login entry
 * point validates its input where it can and enqueues a callback subclass. On success that
 * callback calls notifyLoginSuccess, which writes the token, the flag and the login entity and
 * then tells the observers. It then calls asyncUserInfo, which needs the flag already set, fetches
 * the profile, saves it and broadcasts refreshAll. Profile edits all end in a refetch through the
 * same asyncUserInfo path. Pending tag and attribute data kept in the "init_tag" store is uploaded
 * and cleared only after the server accepts it.
 */
package com.ym.base.user;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ym.base.BaseControlCenter;
import com.ym.base.bean.ExpertStatusBean;
import com.ym.base.bean.LikeContentBean;
import com.ym.base.bean.RCLogin;
import com.ym.base.bean.RCThirdLogin;
import com.ym.base.bean.RCUserDetail;
import com.ym.base.bean.UpdateAttr;
import com.ym.base.exception.JPushAuthOwnerException;
import com.ym.base.exception.PSWLoginError;
import com.ym.base.exception.QQLoginThrowable;
import com.ym.base.exception.WXLoginThrowable;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.LoadingHttpCallback;
import com.ym.base.http.RCResponse;
import com.ym.base.http.RCResponseErrorInfo;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.sp.SPManager;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RCUserClient {

    /**
     * Guards loginStateObserver. Because the lock is reentrant, an observer that calls register or
     * remove from inside a notification does not block. The list is being walked by a for-each at
     * that moment, though, so observers should not change it from inside a callback.
     */
    private static ReentrantLock observerLock = new ReentrantLock();
    /**
     * Observers are kept in registration order, and add does not check for duplicates. An observer
     * registered twice is notified twice, and remove drops only its first occurrence.
     */
    private static List<IUserLoginStateChange> loginStateObserver = new LinkedList<>();
    /**
     * These keys live in the "pref_user_info" store. The serialized RCLogin is kept there too,
     * under the separate literal key "login_entity".
     */
    private static String IS_LOGIN = "is_login";
    private static String KEY_TOKEN = "token";
    private static String KEY_USER_INFO = "user";

    /**
     * 注册用户登录状态改变监听器
     */
    public static void registerUserStateChangeObserver(IUserLoginStateChange stateChange) {
        // Registration waits while a notification loop holds the lock, so a new observer is never
        // added in the middle of a broadcast.
        observerLock.lock();
        loginStateObserver.add(stateChange);
        observerLock.unlock();
    }

    /**
     * 取消注册用户登录状态改变监听器
     */
    public static void removeUserStateChangeObserver(IUserLoginStateChange stateChange) {
        observerLock.lock();
        loginStateObserver.remove(stateChange);
        observerLock.unlock();
    }

    /**
     * 是否已经登录
     */
    public static boolean isLogin() {
        // Reads only the stored flag and never looks at the token. The default is false when
        // nothing has been written. A token can exist while this is false, as after a third-party
        // login for an account that does not exist yet.
        return SPManager.Companion.get("pref_user_info").getBoolean(IS_LOGIN, false);
    }

    public static RCLogin getLogin() {
        String loginStr = SPManager.Companion.get("pref_user_info").getString("login_entity", "");
        // An empty stored string, including one never written, returns null without any parsing.
        if (TextUtils.isEmpty(loginStr)) {
            return null;
        } else {
            return JsonUtil.parse(loginStr, RCLogin.class);
        }
    }

    public static void saveLogin(RCLogin login) {
        // When the JSON produced for the login is empty, "" is stored instead, which getLogin then
        // turns into null.
        SPManager.Companion.get("pref_user_info").editor().
                putString("login_entity", CheckUtils.emptyDef(JsonUtil.toJsonString(login), ""))
                .commit();
    }

    /**
     * 根据手机号和密码登录
     *
     * @param mobile             手机号
     * @param password           密码
     * @param loginViewModel     登录状态ModelView
     * @param loadingHttpAdapter 加载页面适配器
     */
    public static void loginByPsw(String mobile, String password, UserLoginViewModel loginViewModel,
                                  BaseActivity loadingHttpAdapter) {

        // Validation failures are posted to loginFailed and return before any request is made.
        // loginViewModel is dereferenced here without a null check, so callers must pass one,
        // unlike the callbacks, which tolerate null.
        if (!CheckUtils.isPhoneNumber(mobile)) {
            RCResponseErrorInfo errorInfo = new RCResponseErrorInfo();
            errorInfo.setErrorMsg("请输入正确的手机号码!");
            loginViewModel.getLoginFailed().postValue(errorInfo);
            return;
        }

        // Only emptiness is checked for the password. Any non-empty string reaches the server.
        if (TextUtils.isEmpty(password)) {
            RCResponseErrorInfo errorInfo = new RCResponseErrorInfo();
            errorInfo.setErrorMsg("请输入正确的密码");
            loginViewModel.getLoginFailed().postValue(errorInfo);
            return;
        }

        // On success the callback stores the session, refreshes the profile and posts null to
        // loginSuccess.
        HttpClient.create(UserApiService.class)
                .loginByPassword(mobile, password)
                .enqueue(new LoginHttpCallback(loginViewModel, loadingHttpAdapter));
    }

    /**
     * 根据手机号和验证码登录
     *
     * @param mobile             手机号
     * @param smsCode            验证码
     * @param loginViewModel     登录状态ModelView
     * @param loadingHttpAdapter 加载页面适配器
     */
    public static void loginByVerificationCode(String mobile, String smsCode, UserLoginViewModel loginViewModel,
                                               BaseActivity loadingHttpAdapter) {

        if (!CheckUtils.isPhoneNumber(mobile)) {
            RCResponseErrorInfo errorInfo = new RCResponseErrorInfo();
            errorInfo.setErrorMsg("请输入正确的手机号码!");
            loginViewModel.getLoginFailed().postValue(errorInfo);
            return;
        }

        // The format of the code is judged entirely by CheckUtils.isLoginVerificationCode.
        if (!CheckUtils.isLoginVerificationCode(smsCode)) {
            RCResponseErrorInfo errorInfo = new RCResponseErrorInfo();
            errorInfo.setErrorMsg("请输入正确的验证码!");
            loginViewModel.getLoginFailed().postValue(errorInfo);
            return;
        }

        // The wrapper keeps LoginHttpCallback's handling and adds the code-login analytics events.
        HttpClient.create(UserApiService.class)
                .loginByVerificationCode(mobile, smsCode)
                .enqueue(new VerificationLoginEventWrapper(loginViewModel, loadingHttpAdapter));
    }

    /**
     * 第三方登录接口
     *
     * @param thirdPartyInfo     第三方登录的相关参数
     * @param model              返回后用于更新ui的ModelView实例
     * @param mSocialType        方便分辨是微信登录还是其他登录方式
     */
    public static void loginByThird(Map<String, Object> thirdPartyInfo, ThirdLoginModel model,
                                    BaseActivity loadingHttpAdapter, SHARE_MEDIA mSocialType) {
        // An exception thrown while creating or enqueueing the call is only printed. The model
        // then receives no failure at all, so its UI keeps waiting.
        try {
            HttpClient.create(UserApiService.class)
                    .loginByThird(thirdPartyInfo)
                    .enqueue(new EventReportThirdLoginHttpCallback(model, loadingHttpAdapter, mSocialType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The token gets no local check. Failures are additionally reported as JPushAuthOwnerException
     * through the callback.
     */
    public static void loginByJPushAuth(String loginToken, UserLoginViewModel loginViewModel,
                                        BaseActivity loadingHttpAdapter) {

        HttpClient.create(UserApiService.class)
                .loginByJPushauth(loginToken)
                .enqueue(new JPushLoginCallback(loginViewModel, loadingHttpAdapter));
    }


    /**
     * 清除用户登录状态
     */
    public static void clearLoginState() {
        // Clears the token and the flag without notifying observers. The login entity and the
        // cached user info are left as they are, unlike logout.
        setToken("");
        SPManager.Companion.get("pref_user_info").editor().putBoolean(IS_LOGIN, false).commit();
    }

    /**
     * 通知用户登录状态变化，值登录成功
     */
    public static void notifyLoginSuccess(RCLogin rcLogin) {
        // The order matters. Token, flag and entity are all written before any observer runs, so
        // an observer can read getToken, isLogin or getLogin inside loginSuccess and see the new
        // session. rcLogin must be non-null.
        setToken(rcLogin.getToken());
        SPManager.Companion.get("pref_user_info").editor().putBoolean(IS_LOGIN, true).commit();
        saveLogin(rcLogin);
        observerLock.lock();
        try {
            // Observers run synchronously on the thread that delivered the response and with the
            // lock held. A slow observer therefore delays register and remove calls on other
            // threads.
            for (IUserLoginStateChange loginStateChange : loginStateObserver) {
                loginStateChange.loginSuccess(rcLogin);
            }
        } finally {
            observerLock.unlock();
        }
    }

    /**
     * 通知用户登录状态变化，值用户已经注销
     */
    public static void notifyLogout() {
        // The flag is cleared before the observers run, so any observer sees isLogin as false. The
        // cached user info is not touched.
        SPManager.Companion.get("pref_user_info").editor().putBoolean(IS_LOGIN, false).commit();
        setToken("");
        observerLock.lock();
        try {
            for (IUserLoginStateChange loginStateChange : loginStateObserver) {
                loginStateChange.logout();
            }
        } finally {
            observerLock.unlock();
        }
    }

    /**
     * 退出登录，清除本地登录信息
     *
     * @param userViewModel 用户信息viewModel，不为空时清空用户数据
     */
    public static void logout(UserInfoViewModel userViewModel,
                              UserLogoutViewModule userLogoutViewModule) {
        // The login entity is overwritten before observers are told about the logout. The profile
        // under KEY_USER_INFO is kept, so getUserInfo still returns the last profile afterwards.
        saveLogin(null);
        notifyLogout();
        if (userViewModel != null) {
            // Posting null lets screens bound to the total data show an empty state.
            userViewModel.getUserTotal().postValue(null);
        }

    }

    public static void logout() {
        logout(null, null);
    }


    /**
     * 获取用户信息
     */
    public static RCUserInfo getUserInfo() {
        // The default "{}" means parse receives an empty JSON object rather than an empty string
        // when nothing was saved. getUserId calls a method on the result with no null check, so it
        // relies on this parse never returning null.
        String userInfo = SPManager.Companion.get("pref_user_info").getString(KEY_USER_INFO, "{}");
        return JsonUtil.parse(userInfo, RCUserInfo.class);
    }

    /**
     * 获取用户token
     */
    public static String getToken() {
        // An empty string means there is no token. clearLoginState and notifyLogout both write "".
        return SPManager.Companion.get("pref_user_info").getString(KEY_TOKEN, "");
    }

    /**
     * 设置用户token
     */
    public static void setToken(String token) {
        SPManager.Companion.get("pref_user_info").editor().putString(KEY_TOKEN, token).commit();
    }

    /**
     * 获取用户id
     */
    public static String getUserId() {
        RCUserInfo info = getUserInfo();
        return info.getUser_id();
    }

    public static void saveUserInfo(RCUserInfo userInfo) {
        // A null userInfo is stored as "{}", the same default getUserInfo reads, so saving null
        // and never saving read back alike.
        String userInfoStr = "{}";
        if (userInfo != null) {
            userInfoStr = JsonUtil.toJsonString(userInfo);
        }
        SPManager.Companion.get("pref_user_info").editor().putString(KEY_USER_INFO, userInfoStr).commit();
    }

    /**
     * 更改并保持用户信息到本地沙盒中
     */
    public static void changeUserInfo(RCUserInfo userInfo, UserInfoViewModel userViewModel) {
        // The profile is saved before the LiveData is set, so an observer reading getUserInfo sees
        // the new data. setValue requires the caller to be on the main thread.
        saveUserInfo(userInfo);
        if (userViewModel != null) {
            userViewModel.getUserInfo().setValue(userInfo);
        }
    }

    /**
     * 发送登录短信验证码
     */
    public static void getSmsByLogin(String phoneNumber) {
        // The response body is ignored. Only HttpCallback's default handling reacts to errors.
        HttpClient.create(UserApiService.class).getLoginSms(phoneNumber).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(BaseBean<String> response, RCResponse rawResponse) {

            }
        });
    }

    /**
     * 发送修改手机号短信验证
     */
    public static void sendAlertPhoneSms(String phoneNumber) {
        HttpClient.create(UserApiService.class).sendAlertPhoneSms(phoneNumber).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(BaseBean<String> response, RCResponse rawResponse) {

            }
        });
    }

    public static void sendBindPhoneSms(String phoneNumber) {
        HttpClient.create(UserApiService.class).sendBindPhoneSms(phoneNumber)
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(BaseBean<String> response, RCResponse rawResponse) {

                    }

                    // This is the only SMS sender that shows the server's error message to the
                    // user.
                    @Override
                    public void onServiceError(BaseBean<String> dataErrorResponse, RCResponse rawResponse) {
                        super.onServiceError(dataErrorResponse, rawResponse);
                        ToastUtil.showToast(dataErrorResponse.getMessage());
                    }
                });
    }

    public static void bindPhone(String phoneNumber, String verifyCode, MutableLiveData<String> bindPhoneLiveData) {
        HttpClient.create(UserApiService.class).bindPhone(phoneNumber, verifyCode)
                .enqueue(new HttpCallback<RCThirdLogin>() {
                    @Override
                    public void onSuccess(BaseBean<RCThirdLogin> response, RCResponse rawResponse) {
                        // Success first hands the raw third-login data to the caller as a JSON
                        // string. The session is completed only when a token is already stored,
                        // for example the one ThirdLoginHttpCallback saved for an account that did
                        // not exist yet.
                        ToastUtil.showToast("手机号绑定成功");
                        if (bindPhoneLiveData != null) {
                            bindPhoneLiveData.postValue(JsonUtil.toJsonString(response.getData()));
                        }
                        RCLogin login = new RCLogin();
                        String token = SPManager.Companion.get("pref_user_info").getString(KEY_TOKEN, "");
                        if (!TextUtils.isEmpty(token)) {
                            // The flag is set before asyncUserInfo because that method returns
                            // early while isLogin is false. Example: after a third-party login
                            // with has_user false the flag is still false, and this line lets the
                            // profile refresh proceed. The login entity is not written on this
                            // path.
                            SPManager.Companion.get("pref_user_info").editor().putBoolean(IS_LOGIN, true).commit();
                            asyncUserInfo(null);
                            login.setToken(token);
                            // The login passed to observers is built from the nested user info of
                            // this response, plus the stored token and the is_new_user value.
                            RCUserInfo rcUserInfo = response.getData().getUser_info().getUser_info();
                            login.setIm_password(rcUserInfo.getIm_password());
                            login.setUser_id(rcUserInfo.getUser_id());
                            login.setIs_new_user(response.getData().getIs_new_user());
                            observerLock.lock();
                            try {
                                for (IUserLoginStateChange loginStateChange : loginStateObserver) {
                                    loginStateChange.loginSuccess(login);
                                }
                            } finally {
                                observerLock.unlock();
                            }
                        }
                        EventUtil.sendEvent(BaseControlCenter.getContext(), "bind-phone-success");
                    }

                    @Override
                    public void onFail(RCResponseErrorInfo errorInfo) {
                        super.onFail(errorInfo);
                        // Null tells observers that the bind failed, as opposed to the JSON string
                        // posted on success.
                        bindPhoneLiveData.postValue(null);
                    }

                    @Override
                    public void onServiceError(BaseBean<RCThirdLogin> dataErrorResponse, RCResponse rawResponse) {
                        super.onServiceError(dataErrorResponse, rawResponse);
                        bindPhoneLiveData.postValue(null);
                        EventUtil.sendEvent(BaseControlCenter.getContext(), "bind-phone-fail");
                        // The error report carries the phone number, the code and the HTTP status
                        // as a string.
                        EventUtil.sendError(BaseControlCenter.getContext(),
                                new PSWLoginError(BaseControlCenter.getContext(), phoneNumber, verifyCode, rawResponse.getCode() + ""));
                    }
                });
    }

    /**
     * 异步更新用户信息
     */
    public static void asyncUserInfo(MutableLiveData<RCUserTotal> success) {
        // When the user is not logged in, no request is made and success never receives a value.
        if (!isLogin()) {
            return;
        }
        HttpClient.create(UserApiService.class).getUserInfo().enqueue(new HttpCallback<RCUserTotal>() {
            @Override
            public void onSuccess(BaseBean<RCUserTotal> response, RCResponse rawResponse) {
                RCUserTotal rcUserTotal = response.getData();
                // A null payload returns before saving, so the cached profile and the observers
                // are left untouched.
                if (rcUserTotal == null) {
                    return;
                }
                // Saved first, then posted, then broadcast, so any listener that rereads
                // getUserInfo gets the fresh copy.
                saveUserInfo(rcUserTotal.getUser_info());
                if (success != null) {
                    success.postValue(rcUserTotal);
                }
                observerLock.lock();
                try {
                    for (IUserLoginStateChange loginStateChange : loginStateObserver) {
                        loginStateChange.refreshAll(rcUserTotal);
                    }
                } finally {
                    observerLock.unlock();
                }
            }

            @Override
            public void onFail(RCResponseErrorInfo errorInfo) {
                super.onFail(errorInfo);
            }
        });
    }

    /**
     * 异步获取用户账户信息
     */
    public static void getUserCount(MutableLiveData<RCUserAccount> success) {
        // Uses the same login gate as asyncUserInfo. A null data field is posted as is.
        if (!isLogin()) {
            return;
        }
        HttpClient.create(UserApiService.class).getUserAccount().enqueue(new HttpCallback<RCUserAccount>() {
            @Override
            public void onSuccess(BaseBean<RCUserAccount> response, RCResponse rawResponse) {
                if (success != null) {
                    success.postValue(response.getData());
                }
            }
        });
    }

    /**
     * 异步获取用户信息
     */
    public static void asyncImUserInfo(String userId, HttpCallback<RCUserDetail> callback) {
        // No login gate. The caller's callback alone decides how success and errors are handled.
        HttpClient.create(UserApiService.class).getUserInfoById(userId).enqueue(callback);
    }

    /**
     * 异步注销账号
     */
    public static void asyncAccountRevoke(MutableLiveData<BaseBean<Object>> success) {
        if (!isLogin()) {
            return;
        }
        // This uses a plain Retrofit Callback rather than HttpCallback. For a non-2xx status,
        // response.body() is null, so success receives null both for error statuses and for
        // network failures. Local login state is not cleared here. success must be non-null.
        HttpClient.create(UserApiService.class).accountRevoke().enqueue(new Callback<BaseBean<Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object>> call, Response<BaseBean<Object>> response) {
                success.postValue(response.body());
            }

            @Override
            public void onFailure(Call<BaseBean<Object>> call, Throwable t) {
                success.postValue(null);
            }
        });
    }

    /**
     * 更改用户头像
     */
    public static void alertUserAvatar(String url) {
        // Every alert method returns without a request when its value is empty. Each builds the
        // form fields for a single attribute and relies on updateUserInfo to refetch the profile
        // after success.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> params = new WeakHashMap<>();
        params.put("user_photo", url);
        updateUserInfo(params);
    }

    /**
     * 更改用户昵称
     */
    public static void alertNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            return;
        }
        Map<String, String> params = new WeakHashMap<>();
        params.put("user_name", nickname);
        updateUserInfo(params);
    }

    /**
     * 更改用户签名
     */
    public static void alertSignature(String signature) {
        if (TextUtils.isEmpty(signature)) {
            return;
        }
        Map<String, String> params = new WeakHashMap<>();
        params.put("signature", signature);
        updateUserInfo(params);
    }

    /**
     * 更改性别
     */
    public static void alertSex(String sex) {
        if (TextUtils.isEmpty(sex)) {
            return;
        }
        Map<String, String> params = new WeakHashMap<>();
        params.put("user_sex", sex);
        updateUserInfo(params);
    }

    /**
     * 更改生日
     */
    public static void alertBirthday(String birthday, MutableLiveData<RCUserTotal> userLiveData) {
        // Only this variant passes LiveData through, so the refreshed RCUserTotal reaches the
        // caller as well as the observers.
        if (TextUtils.isEmpty(birthday)) {
            return;
        }
        Map<String, String> params = new WeakHashMap<>();
        params.put("user_birthday", birthday);
        updateUserInfo(params, userLiveData);
    }

    /**
     * 更改手机号
     */
    public static void alertPhone(String phonenum, String smscode) {
        // Both the new number and its SMS code are required. Missing either one means nothing is
        // sent.
        if (TextUtils.isEmpty(phonenum) || TextUtils.isEmpty(smscode)) {
            return;
        }
        Map<String, String> params = new WeakHashMap<>();
        params.put("user_phone", phonenum);
        params.put("code", smscode);
        updateUserInfo(params);
    }

    public static void updateUserInfo(Map<String, String> params) {
        // On success the profile is refetched with no LiveData, so the change reaches callers only
        // through the cache and refreshAll. On failure the local data stays unchanged.
        HttpClient.create(UserApiService.class).updateUserInfo(params).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(BaseBean<String> response, RCResponse rawResponse) {
                asyncUserInfo(null);
            }
        });
    }

    public static void updateUserInfo(Map<String, String> params, MutableLiveData<RCUserTotal> success) {
        HttpClient.create(UserApiService.class).updateUserInfo(params).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(BaseBean<String> response, RCResponse rawResponse) {
                // Unlike the method above, the refetched total is also posted to success.
                asyncUserInfo(success);
            }
        });
    }

    public static void getAllTags(MutableLiveData<List<LikeContentBean>> success) {
        HttpClient.create(UserApiService.class).getUserAllTags().enqueue(new HttpCallback<List<LikeContentBean>>() {
            @Override
            public void onSuccess(BaseBean<List<LikeContentBean>> response, RCResponse rawResponse) {
                if (success != null) {
                    success.postValue(response.getData());
                }
            }
        });
    }

    public static void createUserTags(MutableLiveData<String> success) {
        String init_tag_value = SPManager.Companion.get("init_tag").getString("LikeContentBean", "");
        if (TextUtils.isEmpty(init_tag_value)) {
            return;
        }
        // The stored string is sent verbatim as a UTF-8 JSON body, without being parsed or
        // checked.
        RequestBody post_tag_body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), init_tag_value);
        HttpClient.create(UserApiService.class).createUserTags(post_tag_body).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(BaseBean<String> response, RCResponse rawResponse) {
                if (success != null) {
                    success.postValue(response.getData());
                }
                // The pending tags are cleared only after success. A failed upload leaves them for
                // the next call, and the empty check above makes a repeat call after success a
                // no-op.
                SPManager.Companion.get("init_tag").editor().putString("LikeContentBean", "").commit();
            }
        });
    }

    public static void updateAttr() {
        String init_tag_value = SPManager.Companion.get("init_tag").getString("UpdateAttr", "");
        if (TextUtils.isEmpty(init_tag_value)) {
            return;
        }
        // Nothing is sent when the entry is empty, fails to parse, or is already marked as
        // updated.
        UpdateAttr updateAttr = JsonUtil.parse(init_tag_value, UpdateAttr.class);
        if (updateAttr == null) {
            return;
        }
        if (updateAttr.isUpdate()) {
            return;
        }
        Map<String, String> params = new WeakHashMap<>();
        params.put("user_birthday", updateAttr.getUser_birthday());
        params.put("user_sex", updateAttr.getUser_sex());
        HttpClient.create(UserApiService.class).updateAttr(params).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(BaseBean<String> response, RCResponse rawResponse) {
                // Clearing the entry makes the next call stop at the empty check. A failure keeps
                // it for a retry.
                SPManager.Companion.get("init_tag").editor().putString("UpdateAttr", "").commit();
            }
        });

    }


    public static void getSelectTags(MutableLiveData<List<LikeContentBean>> success) {
        HttpClient.create(UserApiService.class).getUserSelectTags().enqueue(new HttpCallback<List<LikeContentBean>>() {
            @Override
            public void onSuccess(BaseBean<List<LikeContentBean>> response, RCResponse rawResponse) {
                if (success != null) {
                    success.postValue(response.getData());
                }
            }
        });
    }

    public static void getExpertAuthNewestStatus(MutableLiveData<ExpertStatusBean> success) {
        HttpClient.create(UserApiService.class).getExpertAuthNewestStatus().enqueue(new HttpCallback<ExpertStatusBean>() {
            @Override
            public void onSuccess(BaseBean<ExpertStatusBean> response, RCResponse rawResponse) {
                // success is dereferenced without a null check, so callers must pass one.
                success.postValue(response.getData());
            }
        });
    }

    /**
     * The shared result handler for password, SMS-code and JPush logins. The view model may be
     * null, and every use of it is guarded.
     */
    private static class LoginHttpCallback extends LoadingHttpCallback<RCLogin> {
        private UserLoginViewModel login;

        private LoginHttpCallback(UserLoginViewModel rcLoginUserLoginViewModel, BaseActivity loadingHttpAdapter) {
            super(loadingHttpAdapter);
            this.login = rcLoginUserLoginViewModel;
        }

        @Override
        public void onSuccess(BaseBean<RCLogin> response, RCResponse rawResponse) {
            RCLogin rcLogin = response.getData();
            // A successful call with no data is treated as a server fault. A generic error with
            // the request attached is posted, and nothing is stored.
            if (rcLogin != null) {
                // notifyLoginSuccess must come before asyncUserInfo, because the profile fetch is
                // skipped until the flag is true. loginSuccess carries null, so screens read the
                // session through getLogin and getUserInfo.
                notifyLoginSuccess(rcLogin);
                asyncUserInfo(null);
                if (login != null) {
                    login.getLoginSuccess().postValue(null);
                }
            } else {
                RCResponseErrorInfo errorInfo = new RCResponseErrorInfo();
                errorInfo.setErrorMsg("服务端异常");
                errorInfo.setRequest(rawResponse.getRequest());
                if (login != null) {
                    login.getLoginFailed().postValue(errorInfo);
                }
            }
        }

        @Override
        public void onFail(RCResponseErrorInfo errorInfo) {
            super.onFail(errorInfo);
            if (login != null) {
                login.getLoginFailed().postValue(errorInfo);
            }
        }

        @Override
        protected void onServiceErrorCode(BaseBean<RCLogin> dataErrorResponse, RCResponse rawResponse) {
            super.onServiceErrorCode(dataErrorResponse, rawResponse);
            if (login != null) {
                RCResponseErrorInfo errorInfo = new RCResponseErrorInfo();
                // The failure LiveData receives the numeric code as text, and the human-readable
                // message goes to the toast instead. For example, a code of 1002 is posted as
                // "1002".
                errorInfo.setErrorMsg(dataErrorResponse.getCode() + "");
                login.getLoginFailed().postValue(errorInfo);
            }

            ToastUtil.showToast(dataErrorResponse.getMessage());
        }
    }

    /**
     * Keeps the parent's handling through super calls. It adds a JPushAuthOwnerException report
     * for each of three failure kinds: an error info object, a raw response for service errors,
     * and the throwable for transport failures.
     */
    private static class JPushLoginCallback extends LoginHttpCallback {

        private JPushLoginCallback(UserLoginViewModel rcLoginUserLoginViewModel, BaseActivity loadingHttpAdapter) {
            super(rcLoginUserLoginViewModel, loadingHttpAdapter);
        }

        @Override
        public void onFail(RCResponseErrorInfo errorInfo) {
            super.onFail(errorInfo);
            EventUtil.sendError(BaseControlCenter.getContext(), new JPushAuthOwnerException(BaseControlCenter.getContext(), errorInfo));
        }

        @Override
        public void onServiceError(BaseBean<RCLogin> dataErrorResponse, RCResponse rawResponse) {
            super.onServiceError(dataErrorResponse, rawResponse);
            ToastUtil.showToast(dataErrorResponse.getMessage());
            EventUtil.sendError(BaseControlCenter.getContext(), new JPushAuthOwnerException(BaseControlCenter.getContext(), rawResponse));
        }

        @Override
        public void onFailure(Call<BaseBean<RCLogin>> call, Throwable throwable) {
            super.onFailure(call, throwable);
            EventUtil.sendError(BaseControlCenter.getContext(), new JPushAuthOwnerException(BaseControlCenter.getContext(), throwable));
        }
    }

    private static class VerificationLoginEventWrapper extends LoginHttpCallback {

        /**
         * Events are sent after the parent's handling, so on success the session is already stored
         * when the event goes out.
         */
        private VerificationLoginEventWrapper(UserLoginViewModel rcLoginUserLoginViewModel, BaseActivity loadingHttpAdapter) {
            super(rcLoginUserLoginViewModel, loadingHttpAdapter);
        }

        @Override
        public void onSuccess(BaseBean<RCLogin> response, RCResponse rawResponse) {
            super.onSuccess(response, rawResponse);
            // This event is sent for any successful call, including when the parent posted a
            // failure because the data was empty.
            EventUtil.sendEvent(BaseControlCenter.getContext(), "code-login-success");
        }

        @Override
        public void onFail(RCResponseErrorInfo errorInfo) {
            super.onFail(errorInfo);
            EventUtil.sendEvent(BaseControlCenter.getContext(), "code-login-fail");
            EventUtil.sendError(BaseControlCenter.getContext(), new PSWLoginError(BaseControlCenter.getContext()));
        }

        @Override
        public void onServiceError(BaseBean<RCLogin> dataErrorResponse, RCResponse rawResponse) {
            super.onServiceError(dataErrorResponse, rawResponse);
            ToastUtil.showToast(dataErrorResponse.getMessage());
            EventUtil.sendEvent(BaseControlCenter.getContext(), "code-login-fail");
            // The server code, as text, is attached to the error report, and the same code has
            // already gone to loginFailed through the parent.
            EventUtil.sendError(BaseControlCenter.getContext(), new PSWLoginError(BaseControlCenter.getContext(), dataErrorResponse.getCode() + ""));
        }
    }

    /**
     * Splits the login by whether the third-party account already exists. A new account only
     * stores the token and hands the data to the model so that binding can start. An existing
     * account completes the login through notifyLoginSuccess.
     */
    private static class ThirdLoginHttpCallback extends LoadingHttpCallback<RCThirdLogin> {
        private ThirdLoginModel thirdLoginModel;

        private ThirdLoginHttpCallback(ThirdLoginModel model, BaseActivity loadingHttpAdapter) {
            super(loadingHttpAdapter);
            this.thirdLoginModel = model;
        }

        @Override
        public void onSuccess(BaseBean<RCThirdLogin> response, RCResponse rawResponse) {
            RCThirdLogin rcThirdLogin = response.getData();
            if (rcThirdLogin == null) {
                RCResponseErrorInfo errorInfo = new RCResponseErrorInfo();
                errorInfo.setErrorMsg("服务端异常");
                errorInfo.setRequest(rawResponse.getRequest());
                if (thirdLoginModel != null) {
                    thirdLoginModel.getThirdLoginFailed().postValue(errorInfo);
                }
                return;
            }
            RCLogin rcLogin = new RCLogin();
            rcLogin.setToken(rcThirdLogin.getToken());
            // The token is stored without setting the flag or notifying observers, so isLogin
            // stays false until bindPhone finishes. thirdLoginModel is used here without a null
            // check, and setValue requires the main thread.
            if (!rcThirdLogin.isHas_user()) {
                //绑定用户
                SPManager.Companion.get("pref_user_info").editor().putString(KEY_TOKEN, rcThirdLogin.getToken()).commit();
                thirdLoginModel.getThirdLoginInfo().setValue(rcThirdLogin);
            } else {
                // IM password and user id come from the nested user info, which this path requires
                // to be present when has_user is true.
                RCUserInfo rcUserInfo = response.getData().getUser_info().getUser_info();
                rcLogin.setIm_password(rcUserInfo.getIm_password());
                rcLogin.setUser_id(rcUserInfo.getUser_id());
                notifyLoginSuccess(rcLogin);
                //更新用户数据
                asyncUserInfo(null);
            }
        }

        @Override
        public void onFail(RCResponseErrorInfo errorInfo) {
            super.onFail(errorInfo);
            if (thirdLoginModel != null) {
                thirdLoginModel.getThirdLoginFailed().postValue(errorInfo);
            }
        }

        @Override
        public void onServiceError(BaseBean<RCThirdLogin> dataErrorResponse, RCResponse rawResponse) {
            super.onServiceError(dataErrorResponse, rawResponse);
            RCResponseErrorInfo errorInfo = new RCResponseErrorInfo();
            // Unlike LoginHttpCallback, this posts the server's message text rather than its code.
            errorInfo.setErrorMsg(dataErrorResponse.getMessage());
            errorInfo.setRequest(rawResponse.getRequest());
            if (thirdLoginModel != null) {
                thirdLoginModel.getThirdLoginFailed().postValue(errorInfo);
            }
        }
    }

    /**
     * Adds analytics after the parent's handling. Only WEIXIN and QQ map to event names and error
     * types, and any other platform gets the parent's behaviour alone.
     */
    private static class EventReportThirdLoginHttpCallback extends ThirdLoginHttpCallback {
        private SHARE_MEDIA mSocialType;

        private EventReportThirdLoginHttpCallback(ThirdLoginModel model, BaseActivity loadingHttpAdapter, SHARE_MEDIA mSocialType) {
            super(model, loadingHttpAdapter);
            this.mSocialType = mSocialType;
        }

        @Override
        public void onSuccess(BaseBean<RCThirdLogin> response, RCResponse rawResponse) {
            super.onSuccess(response, rawResponse);
            if (this.mSocialType == SHARE_MEDIA.WEIXIN) {
                EventUtil.sendEvent(BaseControlCenter.getContext(), "wechat-login-success");
            } else if (this.mSocialType == SHARE_MEDIA.QQ) {
                EventUtil.sendEvent(BaseControlCenter.getContext(), "qq-login-success");
            }
        }

        @Override
        public void onFail(RCResponseErrorInfo errorInfo) {
            super.onFail(errorInfo);
        }

        @Override
        public void onServiceError(BaseBean<RCThirdLogin> dataErrorResponse, RCResponse rawResponse) {
            super.onServiceError(dataErrorResponse, rawResponse);
            // The toast comes on top of the failure the parent already posted to the model, so the
            // user sees the message even if no screen observes the model.
            ToastUtil.showToast(dataErrorResponse.getMessage());
            if (this.mSocialType == SHARE_MEDIA.WEIXIN) {
                EventUtil.sendEvent(BaseControlCenter.getContext(), "wechat-login-fail");
                // The server code, as text, is wrapped in a platform-specific throwable so that
                // reports for the two platforms can be told apart.
                EventUtil.sendError(BaseControlCenter.getContext(), new WXLoginThrowable(BaseControlCenter.getContext(), dataErrorResponse.getCode() + ""));
            } else if (this.mSocialType == SHARE_MEDIA.QQ) {
                EventUtil.sendEvent(BaseControlCenter.getContext(), "qq-login-fail");
                EventUtil.sendError(BaseControlCenter.getContext(), new QQLoginThrowable(BaseControlCenter.getContext(), dataErrorResponse.getCode() + ""));
            }
        }
    }

}
