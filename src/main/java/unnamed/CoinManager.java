/*
 * Provides coin, task, withdraw-list and account-binding requests as a CoinApi, with one shared
 * instance reachable through getInstance. Each public method wraps its request in runAfterLogin,
 * which sends it at once when a user id is stored and otherwise starts a login and sends it once
 * that login finishes. Requests go through either the encrypted coin client or the withdraw
 * controller. Responses are parsed with fastjson or org.json into the requested type and handed to
 * postSuccess, while Volley errors go to notifyError, and both pass through
 * ThreadHandlers.postToMain before the caller's listener is invoked. Binding flows may first start
 * a Wx or Ali authorization and send the bind request only after it succeeds.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.StatisticsAdBeanCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoinManager implements CoinApi{

    /**
     * Sends the coin config, coin operation, task and user-coin requests; built from the
     * application context that AdCoreContext supplies.
     */
    private final EncryptedApiClient coinNetClient;
    /**
     * Sends the withdraw list, named array and both kinds of bind request.
     */
    private final WithdrawNetController withdrawNetController;

    /**
     * Lazy holder: the JVM initializes INSTANCE on the first getInstance call, and class
     * initialization is thread-safe, so getInstance needs no locking.
     */
    private static class InstanceHolder {
        private static final CoinManager INSTANCE = new CoinManager();
    }

    public static CoinManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Public, so callers can also create separate instances; each one builds its own pair of
     * network helpers.
     */
    public CoinManager() {
        coinNetClient = new EncryptedApiClient(AdCoreContext.getApplication());
        withdrawNetController = new WithdrawNetController(AdCoreContext.getApplication());
    }

    /**
     * Gate used by every public method. A user counts as logged in when the stored Wx user info
     * and its user id are both non-null; otherwise loginByAdHead is started and postAction runs
     * from its callback. If ServiceManager returns no IUserService, postAction never runs and
     * neither of the caller's listeners is called.
     */
    private void runAfterLogin(final Runnable postAction) {
        IUserService iUserService= ServiceManager.getService(IUserService.class);
        if (iUserService!=null){
            WxUserLoginResult wxUserInfo = iUserService.getWxUserInfo();
            if (wxUserInfo==null||wxUserInfo.getUserId() ==null){
                //登录
                iUserService.loginByAdHead(wxUserLoginResult -> runOnLoginResult(postAction,wxUserLoginResult)
                        ,volleyError -> runOnLoginError(postAction,volleyError));
            }else {
                //执行
                postAction.run();
            }
        }
    }

    /**
     * A failed login does not stop the request: the action still runs and its own listeners report
     * whatever the request returns.
     */
    private static void runOnLoginError(Runnable postAction, VolleyError volleyError) {
        postAction.run();
    }

    /**
     * The login result itself is ignored; only the fact that login finished matters for resuming
     * the action.
     */
    private static void runOnLoginResult(Runnable postAction, WxUserLoginResult wxUserLoginResult) {
        postAction.run();
    }

    /**
     * Sends postEmpty with no key and parses the text stored under the decoded field into a list
     * of CoinConfig.
     */
    private void requestCoinConfigList(CallBackErrorListener error, CallBackListener<List<CoinConfig>> resultCallBack) {
        coinNetClient.postEmpty(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseResponse(response);
            }

            public void parseResponse(JSONObject response) {
                // optString yields an empty string when the field is absent; whatever fastjson
                // returns for that text is passed on unchanged to postSuccess.
                List<CoinConfig> coinConfigs = JSON.parseArray(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                postSuccess(coinConfigs,error,resultCallBack);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                notifyError(volleyError,error);
            }
        });
    }

    @Override
    public void getCoinConfigList(CallBackListener<List<CoinConfig>> resultCallBack, CallBackErrorListener errorList) {
        // The public method takes the result listener first and the error listener second, while
        // the private request takes error first; the lambda swaps them.
        runAfterLogin(() -> requestCoinConfigList(errorList, resultCallBack));
    }

    /**
     * Same shape as the list request, but sent with key through postWithToken and parsed as a
     * single CoinConfig object.
     */
    private void requestCoinConfig(String key, CallBackErrorListener error, CallBackListener<CoinConfig> coinConfigCallBackListener) {
        coinNetClient.postWithToken(key, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseResponse(response);
            }

            public void parseResponse(JSONObject response) {
                CoinConfig coinConfig = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                postSuccess(coinConfig,error,coinConfigCallBackListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                notifyError(volleyError,error);
            }
        });
    }
    @Override
    public void getCoinConfig(String key, CallBackListener<CoinConfig> coinConfigCallBackListener, CallBackErrorListener errorList) {
        runAfterLogin(() -> requestCoinConfig(key,errorList,coinConfigCallBackListener));

    }
    /**
     * Picks between two requests by whether ad statistics are cached for coinSign. Example: a null
     * coinSign, or one with no cached StatisticsAdBean, sends the plain amount request; a coinSign
     * with a cached bean sends the ad-detail request carrying its eCPM, placement, position type,
     * source and ad ids.
     */
    @Override
    public void operateCoinWithAd(String key, int operate, Double amount, String coinSign, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener) {
        // The cache is queried before the null check, so getStatisticsAdBean is called even when
        // coinSign is null.
        StatisticsAdBean queryStat = StatisticsAdBeanCache.getInstance().getStatisticsAdBean(coinSign);
        if (coinSign==null||queryStat==null){
            runAfterLogin(() -> requestOperateCoin(key, operate,  amount,  callBackErrorListener, callBackListener));
        }else {
            // Fields are copied out now, before any login, so the request carries the values the
            // bean held when this method was called.
            String placementId = queryStat.getPlacementId();
            // The numeric position type is sent as its decimal string form.
            String adPositionType = String.valueOf(queryStat.getAdPositionType());
            double trueRequestEcpm = queryStat.getTrueEcpm();
            String sourceCode = queryStat.getSourceId();
            String adId = queryStat.getAdPosId();

            runAfterLogin(() -> requestOperateCoinAd(key,operate,amount,coinSign,trueRequestEcpm,placementId,adPositionType,sourceCode,adId,callBackErrorListener,callBackListener));
        }
    }

    /**
     * Plain path: only key, operate and amount reach the server, with no ad data.
     */
    private void requestOperateCoin(String key, int operate, Double amount, CallBackErrorListener callBackErrorListener, CallBackListener<OperateCoinInfo> callBackListener) {
        coinNetClient.postWithAmount(key,operate,amount,
                jsonObject -> handleOperateCoinJson(callBackErrorListener, callBackListener, jsonObject), volleyError -> handleOperateCoinError(callBackErrorListener, volleyError));
    }

    /**
     * Parses the main payload into OperateCoinInfo, then, if the response also carries an object
     * under a second decoded key, copies its actual-coin number in. When that object is missing,
     * actualCoin keeps whatever value parsing produced.
     */
    private void handleOperateCoinJson(CallBackErrorListener callBackErrorListener, CallBackListener<OperateCoinInfo> callBackListener, JSONObject jsonObject) {
        OperateCoinInfo operateCoinInfo=JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),OperateCoinInfo.class);
        JSONObject extraCoin = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (extraCoin!=null){
            // optDouble falls back to -1 when the field is missing or not numeric; for example a
            // value of "abc" sets actualCoin to -1.
            double actualCoin=extraCoin.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}),-1);
            operateCoinInfo.setActualCoin(actualCoin);
        }

        postSuccess(operateCoinInfo,callBackErrorListener,callBackListener);
    }

    private void handleOperateCoinError(CallBackErrorListener callBackErrorListener,  VolleyError volleyError) {
        notifyError(volleyError,callBackErrorListener);
    }

    /**
     * Ad path: everything read from the statistics bean is forwarded in one postOrderDetails call
     * alongside the coin fields.
     */
    private void requestOperateCoinAd(String key, int operate, Double amount, String coinSign,  double trueRequestEcpm, String placementId,String adPositionType,String sourceCode, String adId,CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> resultCallBack) {
        coinNetClient.postOrderDetails(key,  operate,  amount,  coinSign,  trueRequestEcpm,  placementId, adPositionType, sourceCode,  adId,
               jsonObject -> handleOperateCoinAdJson(errorListener, resultCallBack, jsonObject),volleyError -> handleOperateCoinAdError(errorListener,volleyError) );

    }

    /**
     * Parses exactly as handleOperateCoinJson does, including the -1 fallback for a non-numeric
     * actual coin.
     */
    private void handleOperateCoinAdJson(CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> resultCallBack, JSONObject jsonObject) {
        OperateCoinInfo operateCoinInfo=JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),OperateCoinInfo.class);
        JSONObject extraCoin = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (extraCoin!=null){
            double actualCoin=extraCoin.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}),-1);
            operateCoinInfo.setActualCoin(actualCoin);
        }
        postSuccess(operateCoinInfo,errorListener,resultCallBack);
    }

    private void handleOperateCoinAdError(CallBackErrorListener errorListener, VolleyError volleyError) {
        notifyError(volleyError,errorListener);
    }

    /**
     * Used by operateCoin; unlike operateCoinWithAd it never consults the ad statistics cache and
     * sends through postEncryptedToken.
     */
    private void requestOperateCoinDirect(String key, int operate, Double amount,CallBackErrorListener callBackErrorListener, CallBackListener<OperateCoinInfo> callBackListener) {
        coinNetClient.postEncryptedToken(key,operate,amount,
                jsonObject -> handleOperateCoinDirectJson(callBackErrorListener, callBackListener, jsonObject),volleyError -> handleOperateCoinDirectError(callBackErrorListener,volleyError));
    }

    @Override
    public void operateCoin(String key, int operate, Double amount, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener callBackErrorListener) {
        runAfterLogin(() -> requestOperateCoinDirect(key, operate,  amount,  callBackErrorListener, callBackListener));
    }

    /**
     * Same parsing as the other two operate-coin handlers: main payload first, then the optional
     * actual-coin override.
     */
    private void handleOperateCoinDirectJson(CallBackErrorListener callBackErrorListener, CallBackListener<OperateCoinInfo> callBackListener, JSONObject jsonObject) {
        OperateCoinInfo operateCoinInfo=JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),OperateCoinInfo.class);
        JSONObject extraCoin = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (extraCoin!=null){
            double actualCoin=extraCoin.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}),-1);
            operateCoinInfo.setActualCoin(actualCoin);
        }
        postSuccess(operateCoinInfo,callBackErrorListener,callBackListener);
    }

    private void handleOperateCoinDirectError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        notifyError(volleyError,callBackErrorListener);
    }

    /**
     * Sends key with a count and passes the whole response through with no parsing.
     */
    private void requestCoinTask(String key, int count,CallBackErrorListener callBackErrorListener, CallBackListener<JSONObject> callBackListener) {
        coinNetClient.postWithCount(key,count,
                jsonObject -> handleCoinTaskJson(callBackErrorListener, callBackListener, jsonObject),volleyError -> handleCoinTaskError(callBackErrorListener,volleyError));
    }

    /**
     * The caller receives the raw JSONObject, so reading its fields is left to the caller.
     */
    private void handleCoinTaskJson(CallBackErrorListener callBackErrorListener, CallBackListener<JSONObject> callBackListener, JSONObject jsonObject) {
        postSuccess(jsonObject,callBackErrorListener,callBackListener);
    }

    private void handleCoinTaskError( CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        notifyError(volleyError,callBackErrorListener);
    }

    @Override
    public void getCoinJson(String key, int count, CallBackListener<JSONObject> resultCallBack, CallBackErrorListener callBackErrorListener) {
        runAfterLogin(() -> requestCoinTask(key, count,  callBackErrorListener,  resultCallBack));
    }

    /**
     * Sends only key through postTokenDirect; the response is read in handleUserCoinJson.
     */
    private void requestUserCoinInfo(String key,CallBackErrorListener errorListener,CallBackListener<UserCoinInfo>  callBackListener) {
        coinNetClient.postTokenDirect(key,
                jsonObject -> handleUserCoinJson(errorListener, callBackListener, jsonObject),volleyError -> handleUserCoinError(errorListener, volleyError));
    }

    @Override
    public void getUserCoinInfo(String key, CallBackListener<UserCoinInfo>  callBackListener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestUserCoinInfo(key,errorListener,callBackListener));
    }

    private void handleUserCoinJson(CallBackErrorListener errorListener, CallBackListener<UserCoinInfo> callBackListener, JSONObject jsonObject) {
        // Only the decoded field is parsed into UserCoinInfo; all other response fields are
        // dropped.
        UserCoinInfo userCoinInfo=JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),UserCoinInfo.class);
        postSuccess(userCoinInfo,errorListener,callBackListener);
    }

    private void handleUserCoinError(CallBackErrorListener errorListener, VolleyError volleyError) {
        notifyError(volleyError,errorListener);
    }

    /**
     * Sends key through postSimple and keeps just one array from the response.
     */
    private void requestCoinArray(String key, CallBackErrorListener errorListener, CallBackListener<JSONArray> callBackListener) {
        coinNetClient.postSimple(key,
                jsonObject -> handleCoinArrayJson(errorListener, callBackListener, jsonObject),volleyError -> handleCoinArrayError(errorListener, volleyError));
    }


    @Override
    public void getCoinArray(String key, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestCoinArray(key,errorListener,callBackListener));
    }

    private void handleCoinArrayJson(CallBackErrorListener errorListener, CallBackListener<JSONArray> callBackListener, JSONObject jsonObject) {
        // optJSONArray returns null when the field is missing or is not an array, and that null is
        // delivered to onSuccess, not to the error listener.
        postSuccess(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})),errorListener,callBackListener);
    }

    private void handleCoinArrayError(CallBackErrorListener errorListener, VolleyError volleyError) {
        notifyError(volleyError,errorListener);
    }

    /**
     * Same as the coin array request but sent through the withdraw controller.
     */
    private void requestWithdrawArray(String key, CallBackErrorListener errorListener, CallBackListener<JSONArray> callBackListener) {
        withdrawNetController.requestWithdrawArray(key,
                jsonObject -> handleWithdrawArrayJson(errorListener, callBackListener, jsonObject),volleyError -> handleWithdrawArrayError(errorListener, volleyError));
    }


    @Override
    public void getWithdrawArray(String key, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestWithdrawArray(key,errorListener,callBackListener));
    }

    private void handleWithdrawArrayJson(CallBackErrorListener errorListener, CallBackListener<JSONArray> callBackListener, JSONObject jsonObject) {
        // As in handleCoinArrayJson, a missing or non-array field reaches onSuccess as null.
        postSuccess(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})),errorListener,callBackListener);
    }

    private void handleWithdrawArrayError(CallBackErrorListener errorListener, VolleyError volleyError) {
        notifyError(volleyError,errorListener);
    }

    /**
     * Third array request, again through the withdraw controller, with its own handlers.
     */
    private void requestNamedArray(String key, CallBackErrorListener errorListener, CallBackListener<JSONArray> callBackListener) {
        withdrawNetController.requestNamedArray(key, jsonObject -> handleNamedArrayJson(errorListener, callBackListener, jsonObject),volleyError -> handleNamedArrayError(errorListener, volleyError));
    }


    @Override
    public void getNamedArray(String key, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestNamedArray(key,errorListener,callBackListener));
    }

    private void handleNamedArrayJson(CallBackErrorListener errorListener, CallBackListener<JSONArray> callBackListener, JSONObject jsonObject) {
        // Same null behaviour as the other array handlers when the field is missing.
        postSuccess(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})),errorListener,callBackListener);
    }

    private void handleNamedArrayError(CallBackErrorListener errorListener, VolleyError volleyError) {
        notifyError(volleyError,errorListener);
    }


    /**
     * Binds a Wx account with the supplied access token and openId, authorizing first when no Wx
     * info is bound yet.
     */
    @Override
    public void getCommonResp(String accessToken, String openId, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> runWxBindOrLogin(accessToken, openId,callBackListener,errorListener));
    }

    /**
     * Already bound: the bind request goes straight out. Otherwise a Wx authorization is started
     * and the bind request is sent only from its result callback.
     */
    private void runWxBindOrLogin(String accessToken, String openId,CallBackListener callBackListener, CallBackErrorListener errorListener) {
        IUserService iUserService= ServiceManager.getService(IUserService.class);
        if (iUserService.hasBindWxInfo()){
            requestWxBindResult(accessToken, openId,callBackListener,errorListener);
        }else {
            AdCoreContext.callWxLogin(AdCoreContext.getApplication(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    // Only a non-null result with code 0 continues; any other code or a null
                    // result reports an error built from a decoded message, and the bind request
                    // is not sent.
                    if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                        requestWxBindResult(accessToken, openId,callBackListener,errorListener);
                    }else {
                        notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})),errorListener);
                    }
                }

                // Not used by this flow; only the authorize result decides whether binding
                // proceeds.
                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                }

                @Override
                public void onResp(BaseResp baseResp) {

                }
            });
        }
    }

    /**
     * Sends the token and openId through the withdraw controller; both results go through the
     * shared main-thread delivery.
     */
    private void requestWxBindResult(String accessToken, String openId, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener) {
        withdrawNetController.requestWxBind(accessToken, openId,
                jsonObject -> handleWxBindJson(errorListener, callBackListener, jsonObject),volleyError -> handleWxBindError(errorListener, volleyError));


    }

    /**
     * Turns the response into a CommonResp holding only the status code and an empty message; -2
     * is used when the code field is missing or not numeric. Every parsed response arrives through
     * onSuccess, so callers must check the code to tell a refused bind from an accepted one.
     */
    private void handleWxBindJson(CallBackErrorListener errorListener, CallBackListener<CommonResp> callBackListener, JSONObject jsonObject) {
        int code=jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),-2);
        CommonResp commonResp=new CommonResp(code,"");
        postSuccess(commonResp,errorListener,callBackListener);
    }

    private void handleWxBindError(CallBackErrorListener errorListener, VolleyError volleyError) {
        notifyError(volleyError,errorListener);
    }


    /**
     * Binds a withdraw account of the given type to account and name, after login.
     */
    @Override
    public void getBindResult(int withdrawType, String account, String name, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> bindByType(withdrawType,account,name,callBackListener,errorListener));
    }

    /**
     * Type 1 needs Wx info and type 2 needs Ali info before binding. Any other withdrawType falls
     * through both branches, so no request is sent and neither listener is called; for example
     * type 3 returns with no callback at all.
     */
    private void bindByType(int withdrawType, String account, String name, CallBackListener callBackListener, CallBackErrorListener errorListener) {

        IUserService iUserService= ServiceManager.getService(IUserService.class);
        if (withdrawType==1){
            if (iUserService.hasBindWxInfo()){
                requestBindResult(withdrawType,account,name,callBackListener,errorListener);
            }else {
                AdCoreContext.callWxLogin(AdCoreContext.getApplication(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        // Same rule as the Wx bind: only a non-null result with code 0 goes on to
                        // the bind request.
                        if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                            requestBindResult(withdrawType,account,name,callBackListener,errorListener);
                        }else {
                            notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})),errorListener);
                        }
                    }

                    // Left empty; the authorize result alone drives this flow.
                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                    }

                    @Override
                    public void onResp(BaseResp baseResp) {

                    }
                });
            }

        }else if (withdrawType==2){
            if (iUserService.hasBindAliInfo()){
                requestBindResult(withdrawType,account,name,callBackListener,errorListener);
            }else {
                // Ali login needs a foreground activity; with none available the error listener is
                // called and no login starts.
                Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                if (topActivity== null){
                    notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})),errorListener);
                }else {
                    AdCoreContext.callAliLogin(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), new IAliCallback() {
                        @Override
                        public void onLoginSuccessful(AliLoginResult ali) {
                            // The AliLoginResult is not forwarded; the bind request carries only
                            // the caller's type, account and name.
                            requestBindResult(withdrawType,account,name,callBackListener,errorListener);
                        }

                        @Override
                        public void onLoginFailure(String authCode) {
                            // The message joins a decoded prefix with authCode by string
                            // concatenation, so a null authCode appears as the text null.
                            notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})+authCode),errorListener);
                        }
                    });
                }

            }
        }
    }

    /**
     * Shared by both bind types once the required login info exists; withdrawType tells the server
     * which kind of account is being bound.
     */
    private void requestBindResult(int withdrawType, String account, String name, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener) {
        withdrawNetController.requestBind(withdrawType, account,name,
                jsonObject -> handleBindJson(errorListener, callBackListener, jsonObject),volleyError -> handleBindError(errorListener, volleyError));
    }

    /**
     * Same mapping as handleWxBindJson: the status code, or -2 when it is missing, in a CommonResp
     * with an empty message.
     */
    private void handleBindJson(CallBackErrorListener errorListener, CallBackListener<CommonResp> callBackListener, JSONObject jsonObject) {
        int code=jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),-2);
        CommonResp commonResp=new CommonResp(code,"");
        postSuccess(commonResp,errorListener,callBackListener);
    }

    private void handleBindError(CallBackErrorListener errorListener, VolleyError volleyError) {
        notifyError(volleyError,errorListener);
    }

    /**
     * Every failure path in this class ends here; delivery goes through ThreadHandlers.postToMain
     * rather than calling the listener inside the network or SDK callback.
     */
    private void notifyError( VolleyError error, CallBackErrorListener errorListener) {
        ThreadHandlers.postToMain(() -> postError(errorListener, error));
    }

    /**
     * The listener receives a CommonResp made from the VolleyError by dealByVolleyError, not the
     * raw error; a null listener is skipped, so callers may pass null to ignore errors.
     */
    private static void postError(CallBackErrorListener errorListener, VolleyError error) {
        if (errorListener != null) {
            errorListener.onError(CommonResp.dealByVolleyError(error));
        }
    }

    /**
     * Every parsed value ends here and is handed to ThreadHandlers.postToMain even when it is null
     * or empty.
     */
    private <T> void postSuccess(T t, CallBackErrorListener errorListener, CallBackListener<T> callBackListener) {
        ThreadHandlers.postToMain(() -> notifySuccess(callBackListener, t));
    }

    /**
     * The untyped parameters let the generic value reach a raw listener; a null listener drops the
     * result without any call.
     */
    private static void notifySuccess(CallBackListener callBackListener, Object t) {
        if (callBackListener != null) {
            callBackListener.onSuccess(t);
        }
    }
}
