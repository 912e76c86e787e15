/*
 * Sends POST requests to one service through BaseNetClient. Each method builds a JSON body,
 * reports through the supplied Volley listeners and times itself. The plain methods put their
 * arguments straight into the body and send it with requestBuilder(). The wallet and order methods
 * instead build an inner JSON object and add a fresh nonce from the shared nonceSeed. They
 * AES-encrypt its text and send only the ciphertext, through NetRequest.builder(keyBase) and
 * requestDirect(). Money amounts pass through roundValue first, and any exception while building
 * or sending is only printed, with no callback made from here.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class EncryptedApiClient extends BaseNetClient {
    /**
     * Starting point for nonces: wall-clock millis plus a random UUID hash, so instances created
     * in the same millisecond usually start apart; every nextNonce call overwrites it.
     */
    private long nonceSeed = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    protected EncryptedApiClient(Context context) {
        super(context);
    }

    // Advances the seed by the current nano time and returns the new value
    private long nextNonce() {
        long startTime = System.currentTimeMillis();

        // Each call adds nanoTime to the previous value. For example, seed 1000 with nanoTime 50
        // returns 1050, and the next call with nanoTime 60 returns 1110. Long addition wraps
        // silently on overflow.
        long nonce = this.nonceSeed + System.nanoTime();
        this.nonceSeed = nonce;

        long endTime = System.currentTimeMillis();
        long processTime = endTime - startTime;
        // Elapsed wall-clock milliseconds are compared with a fixed threshold, and the decoded
        // message is printed only above it; every method below ends with the same check.
        if (processTime > 1679038285075L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nonce;
    }

    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long processTime = endTime - startTime;
        if (processTime > 1679038285075L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public void postEmpty(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The endpoint path is decoded per call and handed to the inherited getUrl.
        String url = this.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject params = new JSONObject();
            // The body is an empty JSON object, so the request carries no parameters beyond the
            // POST itself.
            this.requestBuilder().url(url).json(params).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception ex) {
            // A failure while building or sending is only printed; neither listener is invoked
            // from this method, so a caller waiting on a callback gets none.
            ex.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long processTime = endTime - startTime;
        if (processTime > 1679038285075L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postWithToken(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject params = new JSONObject();
            // The token goes into the body unencrypted and is sent through requestBuilder(),
            // unlike the methods that encrypt their content.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            this.requestBuilder().url(url).json(params).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long processTime = endTime - startTime;
        if (processTime > 1679038285075L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * walletNo and token are always put into the content. The amount key is left out entirely when
     * amount is null.
     */
    public void postWithAmount(String token, int walletNo, Double amount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject params = new JSONObject();
            JSONObject contentJson = new JSONObject();
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), walletNo);
            if (amount != null) {
                // The amount is rounded to three decimals and sent as a string, keeping trailing
                // zeros, so 12.5 becomes "12.500".
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundValue(amount.doubleValue()).toString());
            }

            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            // The nonce is placed inside the content before encryption, so the plaintext differs
            // between calls even with identical arguments.
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.nextNonce());
            // Logs the full plaintext content, token included, at verbose level before it is
            // encrypted.
            Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + contentJson.toString());
            String encrypted = AESUtils.encrypt(contentJson.toString());
            // Only the ciphertext leaves the method; the outer body holds it under a single
            // decoded key.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);

            // Encrypted bodies use NetRequest.builder(keyBase) and requestDirect() rather than the
            // inherited requestBuilder().
            NetRequest.builder(keyBase).url(url).json(params).success(listener).fail(errorListener).method(Request.Method.POST).build().requestDirect();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long processTime = endTime - startTime;
        if (processTime > 1679038285075L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows the same encrypt-and-send pattern as postWithAmount. A null totalSm or walletBalance
     * leaves its key out. A null String argument given to JSONObject.put removes that key instead
     * of sending null.
     */
    public void postOrderDetails(String type, int orderCount, Double totalSm, String tradeNo, Double walletBalance, String wallet, String unionId, String openId, String outTradeNo, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject params = new JSONObject();
            JSONObject contentJson = new JSONObject();
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderCount);
            if (totalSm != null) {
                // totalSm is rounded and stringified like the amount in postWithAmount.
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundValue(totalSm.doubleValue()).toString());
            }

            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tradeNo);
            if (walletBalance != null) {
                // walletBalance is sent as a raw double number, unrounded. put(String, double)
                // throws JSONException for NaN or infinity, and the catch below swallows it.
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), walletBalance.doubleValue());
            }

            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), openId);
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), wallet);
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), outTradeNo);
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unionId);
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            // The nonce is added after all other fields; each call advances the shared seed.
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.nextNonce());
            // As in postWithAmount, the whole plaintext payload is logged at verbose level before
            // encryption.
            Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + contentJson.toString());
            String encrypted = AESUtils.encrypt(contentJson.toString());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);

            NetRequest.builder(keyBase).url(url).json(params).success(listener).fail(errorListener).method(Request.Method.POST).build().requestDirect();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long processTime = endTime - startTime;
        if (processTime > 1679038285075L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the same content and encryption as postWithAmount but does not log the plaintext.
     */
    public void postEncryptedToken(String token, int walletNo, Double amount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject params = new JSONObject();
            JSONObject contentJson = new JSONObject();
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), walletNo);
            if (amount != null) {
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.roundValue(amount.doubleValue()).toString());
            }

            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.nextNonce());
            String encrypted = AESUtils.encrypt(contentJson.toString());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);

            NetRequest.builder(keyBase).url(url).json(params).success(listener).fail(errorListener).method(Request.Method.POST).build().requestDirect();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long processTime = endTime - startTime;
        if (processTime > 1679038285075L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * status and id go into the body unencrypted and are sent through requestBuilder().
     */
    public void postWithCount(String id, int status, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            this.requestBuilder().url(url).json(params).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long processTime = endTime - startTime;
        if (processTime > 1679038285075L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The only unencrypted method that sends through NetRequest.builder(keyBase) and
     * requestDirect() instead of requestBuilder().
     */
    public void postTokenDirect(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            NetRequest.builder(keyBase).url(url).json(params).success(listener).fail(errorListener).method(Request.Method.POST).build().requestDirect();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long processTime = endTime - startTime;
        if (processTime > 1679038285075L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same body shape as postTokenDirect, but sent through requestBuilder().request().
     */
    public void postSimple(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            this.requestBuilder().url(url).json(params).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long processTime = endTime - startTime;
        if (processTime > 1679038285075L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public BigDecimal roundValue(double value) {
        long startTime = System.currentTimeMillis();
        // new BigDecimal(double) keeps the double's exact binary value, so ties are judged on it:
        // 3.14159 gives 3.142, but a decimal that only looks like a tie may round down. NaN or
        // infinite input throws NumberFormatException, which the callers' catch blocks swallow,
        // and the request is then not sent.
        BigDecimal bd = (new BigDecimal(value)).setScale(3, BigDecimal.ROUND_HALF_UP);
        long endTime = System.currentTimeMillis();
        long processTime = endTime - startTime;
        if (processTime > 1679038285075L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bd;
    }
}
