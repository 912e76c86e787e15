/*
 * Every job returns nothing and answers either its success listener, typed to the job's result, or
 * its error listener with a CommonResp giving the failure's code and message.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The coin and withdraw jobs of the backend (CoinManager): each answers its listener on the main thread. */
public interface CoinApi {
    /**
     * Fetches the whole config list; getCoinConfig fetches one config by key.
     */
    void getCoinConfigList(CallBackListener<List<CoinConfig>> resultCallBack, CallBackErrorListener errorList);

    void getCoinConfig(String key, CallBackListener<CoinConfig> coinConfigCallBackListener, CallBackErrorListener errorList);

    /**
     * Works like operateCoin with a coinSign added; both report the coins actually credited
     * through OperateCoinInfo.
     */
    void operateCoinWithAd(String key, int operate, Double amount, String coinSign, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener);

    void operateCoin(String key, int operate, Double amount, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener);

    void getCoinJson(String key, int count, CallBackListener<JSONObject> resultCallBack, CallBackErrorListener callBackErrorListener);

    void getUserCoinInfo(String key, CallBackListener<UserCoinInfo> callBackListener, CallBackErrorListener errorListener);

    void getCoinArray(String key, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener);

    /**
     * getWithdrawArray, getNamedArray, getCommonResp and getBindResult take the same arguments as
     * WithdrawNetController's requestWithdrawArray, requestNamedArray, requestWxBind and
     * requestBind; withdrawType follows requestBind's codes, 1 for WeChat and 2 for Alipay.
     */
    void getWithdrawArray(String key, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener);

    void getNamedArray(String key, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener);

    void getCommonResp(String accessToken, String openId, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener);

    void getBindResult(int withdrawType, String account, String name, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener);
}
