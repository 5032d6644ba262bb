/*
 * Holds one shared manager, created lazily on the first get() call, whose only request asks the
 * client API for the user's collected functions using the inherited getClientParam() and discards
 * the response.
 */
package com.syvoza.ui.home;

import com.syvoza.http.ClientApiService;
import com.syvoza.ui.BannerModelManager;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;

/**
 * describe：用户端管理
 */

public class ClientModuleManager extends BannerModelManager {

    private static class Holder {
        private static final ClientModuleManager INSTANCE = new ClientModuleManager();
    }

    public static ClientModuleManager get() {
        return Holder.INSTANCE;
    }

    /**
     * 功能收藏
     */
    public void getClientCollectFunction() {
        // HttpCallback.NO_RESULT_DEF is passed as the callback, so nothing in this class sees
        // whether the request succeeded or failed.
        HttpClient.create(ClientApiService.class)
                .getClientCollect(getClientParam())
                .enqueue(HttpCallback.NO_RESULT_DEF);

    }
}
