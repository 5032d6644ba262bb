/*
 * Links the app's own login state to the Hyphenate IM client (EMClient). Both login variants end
 * in loginByPsw, which first re-checks that an app user is still logged in and then starts an
 * asynchronous IM login whose result is only logged. login() takes credentials from the cached
 * user info and falls back to the stored login record. login(RCLogin) instead resets the local IM
 * database for the user and reloads conversations before logging in. asyncIMUserInfo copies a
 * fetched profile into the IM user-info cache, and isIMLogin, used by login(RCLogin) and loginOut,
 * reads the connection state.
 */
package com.syvoza.tools;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ym.base.bean.RCLogin;
import com.ym.base.bean.RCUserDetail;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.RCResponse;
import com.ym.base.http.RCResponseErrorInfo;
import com.ym.base.tools.LogUtil;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.RCUserInfo;
import com.ym.chat.RCIMClient;
import com.ym.chat.db.RCIMDb;

/***************************************************************************************************
 * IM对接工具库
 **************************************************************************************************/
public class IMUtil {


    /**
     * 使用当前登录用户的账号登录 IM
     */
    public static void login() {
        if (!RCUserClient.isLogin()) return;
        String username = null;
        String password = null;
        final RCUserInfo userInfo = RCUserClient.getUserInfo();
        if (userInfo != null) {
            username = userInfo.getUser_id();
            password = userInfo.getIm_password();
        }
        // The fallback runs when either value is empty, for example a cached user with an id but
        // no IM password; the login record then has to supply both values, or the method returns
        // without logging in.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            final RCLogin login = RCUserClient.getLogin();
            if (login == null) return;
            username = login.getUser_id();
            password = login.getIm_password();
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) return;
        }
        loginByPsw(username, password);
    }

    /**
     * 账号登录 IM
     */
    public static void login(final RCLogin login) {
        // When the client is already connected nothing happens, so a call with different
        // credentials does not switch accounts.
        if (!isIMLogin()) {
            final String username = login.getUser_id();
            final String currentAccount = EMClient.getInstance().getCurrentUser();
            // Returns early if the client's current user already equals this id, which also skips
            // the database reset and conversation reload below.
            if (TextUtils.equals(currentAccount, String.valueOf(username))) {
                return;
            }
            RCIMDb.getInstance().resetUser(String.valueOf(username));
            RCIMClient.getInstance().chatManager().loadAllConversation();
            asyncIMUserInfo("100451");

            loginByPsw(String.valueOf(username), login.getIm_password());
        }
    }

    /**
     * IM 密码登录
     */
    public static void loginByPsw(final String username, final String password) {
        // 已经退出登录了
        if (!RCUserClient.isLogin()) return;
        // The call returns at once; success and failure are only logged, and nothing retries.
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtil.e("huanxin", "login Success");
            }

            @Override
            public void onError(int code, String error) {
                LogUtil.e("huanxin", "onError:" + code + "  " + error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * 获取用户信息，并缓存
     */
    public static void asyncIMUserInfo(final String userId) {
        RCUserClient.asyncImUserInfo(userId, new HttpCallback<RCUserDetail>() {
            @Override
            public void onSuccess(BaseBean<RCUserDetail> baseBean, RCResponse response) {
                final RCUserInfo userInfo = baseBean.getData().getUser_info();
                // Only a non-null user_info is cached, keyed by its id converted to a string.
                if (userInfo != null) {
                    RCIMClient.getInstance().userInfoManager().updateUserInfo(String.valueOf(userInfo.getUser_id()),
                            userInfo.getUser_photo(), userInfo.getUser_name());
                }
            }

            @Override
            public void onFail(RCResponseErrorInfo errorInfo) {
                super.onFail(errorInfo);
                // After the base handling, the failure is reported to the user-info manager for
                // the requested userId.
                RCIMClient.getInstance().userInfoManager().dispatchFail(userId);
            }
        });
    }

    /**
     * 退出 IM 登录
     */
    public static void loginOut() {
        if (!isIMLogin()) return;
        // Only success is logged; errors are ignored.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtil.e("huanxin", "loginOut Success");
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * 判断是否登录了 IM
     */
    public static boolean isIMLogin() {
        return EMClient.getInstance().isConnected();
    }

}
