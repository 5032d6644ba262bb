/*
 * Retrofit callback that sorts every reply into three paths and then calls onFinish. onSuccess is
 * for a 2xx status with envelope code 200, and onServiceError is for a 2xx status with any other
 * code. onFail covers non-2xx statuses, unparseable bodies and transport errors. Each path gets a
 * request description copied from the OkHttp request. Subclasses must implement onSuccess.
 */
package com.ym.base.http;

import com.ym.base.BaseControlCenter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.user.RCUserClient;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 处理 网络层的问题之外，不同的http 状态码 选择不同的处理方式
 * http 状态码 不为[200,300) 的都是走的 onFail
 */
public abstract class HttpCallback<T> implements Callback<BaseBean<T>> {
    /**
     * This is the envelope code that means success, which is separate from the HTTP status.
     */
    private static final int CODE_REAL_SUCCESS = 200;


    @Override
    public void onResponse(Call<BaseBean<T>> call, Response<BaseBean<T>> response) {
        // In debug mode, an exception from dispatch or a subclass handler propagates and onFinish
        // is skipped. Otherwise the exception is logged and onFinish still runs.
        if (BaseControlCenter.isDebug()) {
            dispatchHttpSuccess(call, response);
        }
        else {
            try {
                dispatchHttpSuccess(call, response);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }
        onFinish();
    }

    @Override
    public void onFailure(Call<BaseBean<T>> call, Throwable t) {
        // A transport failure has no HTTP status, so -1 stands in as the code.
        onFail(createRequestError(call, t.getMessage(), -1));
        onFinish();
    }

    private void dispatchHttpSuccess(Call<BaseBean<T>> call, Response<BaseBean<T>> response) {
        BaseBean<T> base = response.body();
        // http 状态码 200<= code < 300
        if (response.isSuccessful()) {
            // A 2xx response whose body converted to null goes to onFail, with the HTTP status as
            // its code.
            if (base == null) { // body 解析错误
                onFail(createRequestError(call, "body解析错误", response.code()));
            }
            else {
                if (base.getCode() == CODE_REAL_SUCCESS) {
                    onSuccess(base, createSuccessResponse(call, response, base.getMessage()));
                } else {
                    onServiceError(base, createSuccessResponse(call, response, base.getMessage()));
                }
            }
        }
        else {
            // Retrofit leaves body() null for non-2xx responses, so the message is empty and the
            // code is the HTTP status, for example 404.
            onFail(createRequestError(call, response.body()!=null?response.body().toString():"", base==null? response.code(): base.getCode()));
        }
    }

    private RCResponse createSuccessResponse(Call<BaseBean<T>> call, Response<BaseBean<T>> response, String message) {
        RCResponse addResponse = new RCResponse();
        addResponse.setRequest(createYMRequest(call));
        // The code stored here is the HTTP status, not the envelope code, while the message comes
        // from the envelope.
        addResponse.setCode(response.code());
        addResponse.setMessage(message);
        return addResponse;
    }

    /**
     * 构造 error
     * @param call
     * @param message
     * @return
     */
    private RCResponseErrorInfo createRequestError(Call<BaseBean<T>> call, String message, int code) {
        RCResponseErrorInfo error = new RCResponseErrorInfo();
        error.setErrorMsg(message);
        error.setRequest(createYMRequest(call));
        error.setCode(code);
        return error;
    }

    /**
     * 构造自定义的 请求
     * @param call
     * @return
     */
    private RCRequest createYMRequest(Call<BaseBean<T>> call) {
        RCRequest request = new RCRequest();
        if (call != null) {
            Request originRequest = call.request();
            request.setRequestUrl(originRequest.url().toString());
            request.setMethod(originRequest.method());
            // The media type is null for bodiless requests such as GET.
            request.setMediaType(originRequest.body() != null && originRequest.body().contentType() != null
                    ? originRequest.body().contentType().toString() : null);
            request.setRequestHeaders(CheckUtils.nonNullHashMap(originRequest.headers().toMultimap()));
        }
        return request;
    }

    /**
     * http 状态码在 [200, 300) 而 code 不是成功的
     * 会走这个事件分发
     * @param base
     * @param response
     */
    public void onServiceError(BaseBean<T> base, RCResponse response) {
        // The general hook runs for every service error, then a specific hook runs for 303 or 204.
        // Any other code gets only the general hook.
        onServiceErrorCode(base, response);
        int error = base.getCode();
        if (error == 303) {
            onServiceErrorCode303(base, response);
        }
        else if (error == 204) {
            onServiceErrorCode204(base, response);
        }
    }

    protected void onServiceErrorCode(BaseBean<T> base, RCResponse response) {

    }

    protected void onServiceErrorCode204(BaseBean<T> base, RCResponse response) {

    }

    protected void onServiceErrorCode303(BaseBean<T> base, RCResponse response) {
        // Subclasses that override this hook must call super to keep clearing the login state on
        // 303.
        RCUserClient.clearLoginState();
    }

    public abstract void onSuccess(BaseBean<T> base, RCResponse response);

    public void onFail(RCResponseErrorInfo response) {
        LogUtil.e("HttpCallback onFail:" + JsonUtil.toJsonString(response));
    }
    public void onFinish() {

    }

    /**
     * A shared instance for calls whose result is ignored; failures are still logged by the
     * default onFail.
     */
    public static HttpCallback<String> NO_RESULT_DEF = new  HttpCallback<String>() {
        @Override
        public void onSuccess(BaseBean<String> base, RCResponse response) {

        }

    };
}
