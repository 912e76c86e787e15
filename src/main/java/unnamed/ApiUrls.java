/*
 * Builds the request and page addresses the app uses, and fires two ARouter navigations. Route
 * fragments are decoded once into static fields when the class loads. Most methods then read the
 * current base string from NetParams.getDefaultStatus, using the context from
 * AdSwitchUtils.getContext(), and append a route plus any arguments. They percent-encode that
 * whole composite and place it after a decoded leading string, so the composite travels as one
 * encoded value. A few methods branch on NetParams.isFirstPresetHost instead, and several append a
 * second encoded copy as a tail. The class keeps no mutable state of its own, so each call
 * reflects whatever NetParams reports at that moment.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.NetParams;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * API URL 封装类，提供 app 各模块的接口地址。
 */
public class ApiUrls {


    /**
     * StringDecoder.decode fills each route and key below once, in declaration order, during class
     * initialization, and the values never change afterwards. If any decode throws, the first use
     * of ApiUrls fails with ExceptionInInitializerError. The public fields are also read outside
     * this class. reportRoute, signedRoute, trackRoute, keyFeedback, searchRoute and downloadRoute
     * are each used by two methods, so changing one affects both.
     */
    private static final String spareRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String otherRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String reportRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String loginRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String registerRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String adRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String versionRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signedRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String baseRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String encodedRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String payRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String trackRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String feedbackFormRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String locationRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyBase = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String shareRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String topicRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyEntry = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyFeedback = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyGroup = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyHeader = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyItem = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyJoin = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String searchRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pageRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adHomeRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String updateRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String detailRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tagRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String categoryRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keySearch = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String downloadRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String accountRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String commentRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String messageRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String mixRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String orderListRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String prefixRoute = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String uriRoute = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Picks one of two decoded strings by an exact, case-sensitive String.equals test of the
     * current base string against a decoded constant. No encoding is applied to either result.
     */
    public static String getStatusUrl() {
        return NetParams.getDefaultStatus(AdSwitchUtils.getContext()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Chooses between two fixed decoded strings using NetParams.isFirstPresetHost alone; the base
     * string from getDefaultStatus plays no part here.
     */
    public static String getChannelUrl() {
        if (NetParams.isFirstPresetHost()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static String getAdUrl() {
        // The one-argument URLEncoder.encode uses the platform default charset and turns a space
        // into "+" and "&" into "%26". So a composite such as "a b&c" is appended as "a+b%26c",
        // keeping its own separators out of the outer URL.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + adHomeRoute);
    }

    public static String getConfigUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + keyBase);
    }

    /**
     * Same shape as the other single-route builders, but the finished address is also written to
     * the log at error level before it is returned. The encoding is repeated for the log call, and
     * because encoding is deterministic both copies are identical.
     */
    public static String getLogUrl() {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedParam = NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + logRoute;
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + key + URLEncoder.encode(encodedParam));
        return key + URLEncoder.encode(encodedParam);
    }

    public static String getVersionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + versionRoute);
    }

    /**
     * The order id goes after defaultKey and a decoded separator, inside the encoded part. With id
     * 42 the composite ends in the separator followed by "42", and that text is encoded along with
     * the rest.
     */
    public static String getOrderUrl(int id) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + defaultKey
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
    }

    /**
     * Builds key + encode(param), then appends a tail made of a decoded piece plus encode(key +
     * param). The tail therefore carries a second, fully encoded copy of everything before it.
     * With key "K" and param "P?x=1" the result is "K" + "P%3Fx%3D1" + piece + "KP%3Fx%3D1".
     */
    public static String getSignedUrl(int id) {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String param = NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + signedRoute + StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
        String tail = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(key + param);
        return key + URLEncoder.encode(param) + tail;
    }

    /**
     * Produces exactly the same string as getSignedUrl for the same id, from the same route,
     * separator and double-encoding tail.
     */
    public static String getSignedUrlAlt(int id) {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String param = NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + signedRoute + StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
        String tail = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(key + param);
        return key + URLEncoder.encode(param) + tail;
    }

    public static String getReportUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + reportRoute);
    }

    /**
     * Reuses getBaseUrl, so any change to baseRoute changes both this wrapped form and the raw
     * form that getBaseUrl returns.
     */
    public static String getWrappedUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(getBaseUrl());
    }

    /**
     * Returns the raw, unencoded composite of base string plus baseRoute, for callers that need
     * the plain address.
     */
    public static String getBaseUrl() {
        return NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + baseRoute;
    }

    /**
     * Uses the two-argument URLEncoder.encode with a charset name decoded at call time. If that
     * name is not supported, the stack trace is printed and the method still returns: the key
     * followed by the four characters "null", since string concatenation renders a null reference
     * that way.
     */
    public static String getEncodedUrl() {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encoded;
        try {
            encoded = URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + encodedRoute,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encoded = null;
        }
        return key + encoded;
    }

    /**
     * AppSettings.appParam is read at each call and placed after payRoute inside the encoded part.
     */
    public static String getPayUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + payRoute + AppSettings.appParam);
    }

    /**
     * Unlike most builders, the encoded composite here is built from decoded pieces around
     * AppSettings.appParam rather than from getDefaultStatus.
     */
    public static String getNoticeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppSettings.appParam
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getFeedbackUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + feedbackFormRoute);
    }

    /**
     * The double is appended through Double.toString, so 1.5 becomes "1.5" and 10000000.0 becomes
     * "1.0E7" before encoding.
     */
    public static String getLocationUrl(double value) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + locationRoute + value);
    }

    public static String getLoginUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + loginRoute);
    }

    public static String getRegisterUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + registerRoute);
    }

    /**
     * The type argument is inserted as-is after the leading string, outside the encoded part. Only
     * the base string, adRoute and id are percent-encoded, so a type containing "&" or a space
     * reaches the URL unescaped.
     */
    public static String getAdUrl(String type, int id) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + adRoute + id)).toString();
    }

    /**
     * The name, x, y and flag arguments are joined by decoded separators inside one encoded
     * composite. The boolean is appended as the text "true" or "false", not as 1 or 0.
     */
    public static String buildTrackUrl(String name, int x, int y, boolean flag) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(NetParams.getDefaultStatus(AdSwitchUtils.getContext())).append(trackRoute)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(x)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(y)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(flag).toString())).toString();
    }

    /**
     * Identical to buildTrackUrl except that latitude and longitude are doubles, rendered by
     * StringBuffer.append(double), for example "31.25".
     */
    public static String buildGeoTrackUrl(String name, double lat, double lng, boolean flag) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(NetParams.getDefaultStatus(AdSwitchUtils.getContext())).append(trackRoute)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(lat)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(lng)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(flag).toString())).toString();
    }

    public static String getShareUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + shareRoute);
    }

    public static String getTopicUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + topicRoute);
    }

    public static String getRankUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + keyEntry);
    }

    public static String getFeedbackListUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + keyFeedback);
    }

    /**
     * The id string goes after keyFeedback and a separator inside the encoded part, so
     * getFeedbackListUrl and this method share the same route stem.
     */
    public static String getFeedbackDetailUrl(String id) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + keyFeedback
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
    }

    public static String getSearchUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + searchRoute);
    }

    /**
     * The keyword is appended before the whole composite is encoded, so spaces and reserved
     * characters in it are escaped along with the route.
     */
    public static String getSearchDetailUrl(String keyword) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + searchRoute
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword);
    }

    public static String getGroupUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + keyGroup);
    }

    public static String getHeaderUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + keyHeader);
    }

    public static String getItemUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + keyItem);
    }

    public static String getJoinUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + keyJoin);
    }

    /**
     * The flag is turned into 1 or 0. For example, page 3 with flag true gives a composite ending
     * in separator + "3" + separator + "1".
     */
    public static String getPageUrl(int page, boolean flag) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + pageRoute
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + page
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (flag ? 1 : 0));
    }

    public static String getUpdateUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + updateRoute);
    }

    public static String getDetailUrl(int id) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + detailRoute + id);
    }

    public static String getCategoryUrl(String name) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + categoryRoute + name);
    }

    public static String getTagUrl(String name) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + tagRoute + name);
    }

    /**
     * Encodes one of two fixed decoded strings, chosen by NetParams.isFirstPresetHost, after a
     * shared decoded prefix.
     */
    public static String getHostUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (NetParams.isFirstPresetHost()) {
            return prefix + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prefix + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Passing null takes the empty-query branch of getFormattedUrl, producing the same string as
     * calling it with "".
     */
    public static String getDefaultPageUrl() {
        return getFormattedUrl(null);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty; in that case the query separator and
     * query are left out. The encoded key is substituted into a decoded format string. The result
     * is then followed by a decoded piece plus an encoded copy of itself, so a formatted value "F"
     * yields "F" + piece + encode("F").
     */
    public static String getFormattedUrl(String query) {
        String encodedKey = TextUtils.isEmpty(query) ? URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + keySearch)
                : URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + keySearch + StringDecoder.decode(new byte[]{}, new byte[]{}) + query);
        String formatted = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), encodedKey);
        String tail = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(formatted);
        return formatted + tail;
    }

    public static String getDownloadUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + downloadRoute);
    }

    /**
     * Builds an ARouter route to a decoded path, attaches the two ints under decoded extra keys,
     * and navigation() starts the route immediately.
     */
    public static void navigateTo(int first, int second) {
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), first)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), second).navigation();
    }

    public static String getAccountUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + accountRoute);
    }

    /**
     * Uses the same key + encode(param) + tail-with-encoded-copy layout as getSignedUrl, but
     * without any id.
     */
    public static String getCommentUrl() {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String param = NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + commentRoute;
        String tail = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(key + param);
        return key + URLEncoder.encode(param) + tail;
    }

    /**
     * Same layout as getCommentUrl, with messageRoute in place of commentRoute.
     */
    public static String getMessageUrl() {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String param = NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + messageRoute;
        String tail = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(key + param);
        return key + URLEncoder.encode(param) + tail;
    }

    /**
     * The arguments are placed in reverse order: second comes right after the first separator and
     * first after the second, inside the encoded part.
     */
    public static String getMixUrl(String first, String second) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + mixRoute
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + second
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + first);
    }

    public static String getOrderListUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + orderListRoute);
    }

    /**
     * Routes to a decoded path carrying three boolean extras (true, false, true) and the given url
     * as a string extra. navigation() launches it right away.
     */
    public static void navigateToDetail(String url) {
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), url).navigation();
    }

    /**
     * This is a plain case-sensitive substring test for downloadRoute anywhere in the url. A null
     * url throws NullPointerException from String.contains.
     */
    public static boolean isTargetUrl(String url) {
        return url.contains(downloadRoute);
    }

    /**
     * Returns base string + prefixRoute + path with no encoding, so the caller must escape path if
     * needed.
     */
    public static String getPrefixedUrl(String path) {
        return NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + prefixRoute + path;
    }

    /**
     * Formats five values, namely the base string, uriRoute, name, value and the boxed time,
     * through a decoded format string. It then encodes the result with Uri.encode, which writes a
     * space as "%20" instead of URLEncoder's "+".
     */
    public static String getFormattedUri(String name, String value, long time) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NetParams.getDefaultStatus(AdSwitchUtils.getContext()), uriRoute, name, value, Long.valueOf(time)));
    }

    /**
     * Builds the same string as getReportUrl, because both use the same construction around
     * reportRoute.
     */
    public static String getStatReportUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + reportRoute);
    }

    /**
     * The route here comes from an inline decode rather than a field, so it is decoded again on
     * every call.
     */
    public static String getDefaultUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(NetParams.getDefaultStatus(AdSwitchUtils.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
