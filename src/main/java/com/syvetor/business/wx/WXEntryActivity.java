/*
 * Receives WeChat's answers through the SDK's IWXAPI, which must be created with the app id and
 * fed each incoming intent. Only payment answers are acted on. The result is converted once into a
 * code-and-message pair, given to the listener WxPayManager holds, and posted through WxPayHelper.
 * The activity finishes right after handling in onCreate, and again after any answer.
 */
package com.syvetor.business.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.business.pay.WxPayHelper;
import com.syvetor.business.pay.wxpay.WxPayListener;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppSettings;

/**
 * The screen WeChat calls back: it hands a payment's answer to the waiting listener and on EventBus, then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument, false, turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, AppSettings.WX_APP_ID, false);
        // Handled before finish(), so the answer is delivered while the activity still exists.
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other answer types are ignored, and the activity still finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Pair<Integer, String> result = WxPayHelper.toPairResult(resp);
            WxPayListener listener = WxPayManager.getInstance().getListener();
            // The listener is taken and cleared before it is called, so one waiting listener gets
            // a result at most once, even if a second answer arrives.
            WxPayManager.getInstance().setListener(null);
            if (listener != null) {
                listener.onPayResult(result);
            }
            // Posted whether or not a listener was waiting.
            WxPayHelper.postPayResult(result.first, result.second);
        }
        finish();
    }
}
