/*
 * Base Retrofit callback that screens each response before subclass code sees it. A null body or a
 * transport failure shows a generic service-error toast through onFailed. A body whose code marks
 * an invalid login opens the login screen and skips onSuccess. Every other body goes to onSuccess,
 * including ones with a non-success status, so subclasses must check status themselves.
 */
package com.cybelor.aoshopingbs.api;

import com.cybelor.aoshopingbs.RuntimeApplication;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.protocol.BaseResp;
import com.cybelor.aoshopingbs.util.HelpUtils;
import com.cybelor.aoshopingbs.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResultCallBack<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.body() != null) {
            // The cast requires T to be a BaseResp subtype; any other body type throws
            // ClassCastException here.
            BaseResp resp = (BaseResp) response.body();
            // These codes mean the login is no longer valid
            if (resp.getCode() == 100301 || resp.getCode() == MessageCode.MESSAGE_CODE_NEED_LOGIN || resp.getCode() == 100302) {
                HelpUtils.toLogin(RuntimeApplication.instance());
                return;
            }
            onSuccess(response);
        } else {
            onFailed("服务异常");
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailed("服务异常");
    }

    protected abstract void onSuccess(Response<T> response);

    protected void onFailed(String msg) {
        ToastUtil.showToastMsg(RuntimeApplication.instance(), msg);
    }

}
