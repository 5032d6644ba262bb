/*
 * Receives WeChat pay results and rebroadcasts them on the default EventBus. The shared IWXAPI
 * from App.mApp passes each incoming intent to handleIntent, with this activity as the handler,
 * which leads to onResp. For pay responses with code 0, -2 or -1, onResp posts a WxPayResultWrap
 * holding the matching CommonConstant code and finishes the activity.
 */
package com.syvoza.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvoza.App;
import com.syvoza.bean.order.WxPayResultWrap;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.ym.base.CommonConstant;
import com.ym.base.tools.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
    /**
     * Taken from App.mApp in onCreate and reused by onNewIntent, so onCreate must have run first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        api = App.mApp.wxapi;
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent before it is handled, and the activity
        // then finishes whatever the result.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.e("onPayFinish, errCode = " + resp.errCode);
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            // Codes other than 0, -2 and -1 post nothing and leave the activity open.
            switch(resp.errCode){
                case 0:
                    //微信支付成功
                    EventBus.getDefault().post(new WxPayResultWrap(CommonConstant.CODE_WX_PAY_SUCCESS));
                    onBack();
                    break;
                case -2:
                    //微信支付取消
                    onBack();
                    EventBus.getDefault().post(new WxPayResultWrap(CommonConstant.CODE_WX_PAY_CANCEL));
                    break;
                case -1:
                    onBack();
                    EventBus.getDefault().post(new WxPayResultWrap(CommonConstant.CODE_WX_PAY_FAILURE));
                    //微信支付失败
                    break;
            }
        }
    }
    private void onBack(){
        finish();
    }
}
