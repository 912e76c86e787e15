/*
 * Starts a WeChat payment and turns its outcome into an integer code with a message. pay stores
 * the caller's listener on the WxPayManager singleton first, so any early failure is reported
 * through that same listener with code 3 and then cleared. toPairResult maps an SDK response to
 * code 0, 1, 2 or 3, and postPayResult broadcasts a code and message as a PayResultEvent on the
 * default EventBus.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayHelper {

    public static void pay(Activity activity, AppWXPayBean body, com.syvetor.business.pay.wxpay.WxPayListener payListener) {
        IWXAPI api =
                WXAPIFactory.createWXAPI(
                        activity,
                        body.appId,
                        false);
        // 微信支付所需的最低 API 版本
        com.syvetor.business.pay.wxpay.WxPayManager.getInstance().setListener(payListener);
        // Compares the API level the installed WeChat app supports with the fixed minimum;
        // anything lower takes the else branch, which also shows a toast.
        if (api.getWXAppSupportAPI() >= 570425345) {
            PayReq request = new PayReq();

            request.appId = body.appId;

            request.partnerId = body.partnerId;
            request.prepayId = body.prepayId;
            request.packageValue = body.packageStr;
            request.nonceStr = body.nonceStr;
            request.timeStamp = body.timestamp;
            request.sign = body.sign;

            // A false return means the request was not handed to WeChat, so the failure is
            // reported at once; on true the listener stays registered for a later response.
            if (!api.sendReq(request)) {
                com.syvetor.business.pay.wxpay.WxPayManager.getInstance()
                        .getListener()
                        .onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                com.syvetor.business.pay.wxpay.WxPayManager.getInstance().setListener(null);
            }
        } else {
            com.syvetor.business.pay.wxpay.WxPayManager.getInstance().getListener().onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            com.syvetor.business.pay.wxpay.WxPayManager.getInstance().setListener(null);
            ToastUtils.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static Pair<Integer, String> toPairResult(BaseResp baseResp) {
        String resultMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Starts at 2, the value kept for errCode -1; the other cases overwrite it. Example: a pay
        // response with errCode -2 yields code 1, while errCode -3 with an empty errStr yields
        // code 3 and the fallback message.
        int resultCode = 2;
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case 0:
                    resultMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    resultCode = 0;
                    break;
                case -2:
                    resultMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    resultCode = 1;
                    break;
                case -1:
                    resultMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    resultMsg = null != baseResp.errStr && !"".equals(baseResp.errStr) ? baseResp.errStr : StringDecoder.decode(new byte[]{}, new byte[]{});
                    resultCode = 3;
                    break;
            }
        } else {
            // Any response that is not a pay command gets code 3 with the initial message.
            resultCode = 3;
        }
        return Pair.create(resultCode, resultMsg);
    }

    public static void postPayResult(int result, String msg) {
        PayResultEvent payResultEvent = new PayResultEvent();
        payResultEvent.code = result;
        payResultEvent.msg = msg;
        org.greenrobot.eventbus.EventBus.getDefault().post(payResultEvent);
    }

}
