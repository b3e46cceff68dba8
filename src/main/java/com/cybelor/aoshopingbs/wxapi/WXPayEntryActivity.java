package com.cybelor.aoshopingbs.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.common.MessageCode;
import com.cybelor.aoshopingbs.event.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers a pay request by starting this activity. The SDK reads the answer; a pay answer
 * is posted to the pay screens (PayAct, SalePayOrderAct) as MessageEvent 1000027 when paid and
 * 1000028 otherwise.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constant.APP_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new MessageEvent(resp.errCode == BaseResp.ErrCode.ERR_OK
                    ? MessageCode.MESSAGE_CODE_WECHAT_PAY_SUCCESS : MessageCode.MESSAGE_CODE_WECHAT_PAY_FALI, resp.errStr));
        }
    }
}
