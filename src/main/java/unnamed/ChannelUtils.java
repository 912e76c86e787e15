/*
 * Works out a channel identifier for the running app and puts it, or the app's label, into text by
 * regex replacement. getChannelId computes the identifier once from AdCoreContext and stores it in
 * cachedChannelId; replaceTextPlaceholders and replacePlaceholders both insert it. A non-empty VIP
 * channel id from the params comes first, then one specific channel code maps to a fixed value,
 * and otherwise a default value is used. replacePackagePlaceholders fills cachedAppId with the app
 * label on its first call that has a context. mapChannelCode and isVipChannel parse numeric
 * channel codes, either mapping ranges to the strings held in the fields or testing the
 * 14000–14499 range.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

public class ChannelUtils {
    /**
     * String.replaceAll uses this value as a regular expression, so regex metacharacters in it
     * keep their regex meaning. In the replacement text, '$' and '\' are also treated specially.
     */
    public static final String placeholderPattern = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String packagePlaceholderPattern = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * mapChannelCode returns one of these strings per numeric range. They are public and not
     * final, so any code that reassigns one changes what that range maps to.
     */
    public static String channelIdRange15100 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String channelIdRange14000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String channelIdRange15000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String channelIdRangeDefault = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String channelIdRange17400 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds the app label, loaded lazily by replacePackagePlaceholders and kept for the life of
     * the process. An empty label counts as unset, so it is looked up again on the next call.
     */
    private static String cachedAppId;


    /**
     * Memoized result of getChannelId. It is public and mutable, so setting it to null or "" makes
     * the next call recompute, and any other value is inserted by every placeholder replacement.
     */
    public static String cachedChannelId;

    /**
     * Replaces every match of placeholderPattern in the view's text with getChannelId(). A null
     * view is ignored.
     */
    public static void replaceTextPlaceholders(TextView target) {
        final long startMillis = System.currentTimeMillis();
        if (target == null) {
            final long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1679038284862L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }
        final CharSequence text = target.getText();
        // Only text held as a plain String is rewritten. Other CharSequence types, such as spanned
        // or styled text, are left unchanged.
        if (text instanceof String) {
            target.setText(((String) text).replaceAll(placeholderPattern, getChannelId()));
        }

        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284862L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Returns null or "" as given. Otherwise every regex match of placeholderPattern is replaced
     * with the channel id.
     */
    public static String replacePlaceholders(final String message) {
        final long startMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(message)) {
            final long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1679038284862L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return message;
        }
        final String result = message.replaceAll(placeholderPattern, getChannelId());
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284862L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    public static String getChannelId() {
        final long startMillis = System.currentTimeMillis();
        // TextUtils.isEmpty treats a cached "" the same as null, so a computation that yields ""
        // runs again on every call.
        if (!TextUtils.isEmpty(cachedChannelId)) {
            final String result = cachedChannelId;
            final long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1679038284862L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return result;
        }

        String channelCode = AdCoreContext.getChannel();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        // If AdCoreContext has no params, the VIP id is "" and the decision falls through to the
        // channel-code comparison.
        String vipChannelId = AdCoreContext.getParams() != null ? AdCoreContext.getParams().getVipChannelId() : "";
        // Precedence: a non-empty VIP id always wins. For example, a VIP id "X" gives "X" even
        // when the channel code matches the constant below. Without a VIP id, the default from the
        // line above stays unless the channel code matches.
        if (!TextUtils.isEmpty(vipChannelId)) {
            result =vipChannelId;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) {
            result =  StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // The result is cached whichever branch produced it. Later changes to the AdCoreContext
        // channel or params are not seen until cachedChannelId is cleared.
        cachedChannelId = result;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284862L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    public static String replacePackagePlaceholders(Context context, final String message) {
        final long startMillis = System.currentTimeMillis();
        // A null context or an empty message returns the message unchanged, before any label
        // lookup.
        if (context == null || TextUtils.isEmpty(message)) {
            final long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1679038284862L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return message;
        }
        if (TextUtils.isEmpty(cachedAppId)) {
            // Looks up the label for this context's own package. The first successful lookup is
            // reused for every later call, even one made with a different context.
            cachedAppId = AppUtils2.getAppLabel(context, context.getPackageName());
        }
        final String result = message.replaceAll(packagePlaceholderPattern, cachedAppId);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284862L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    /**
     * 渠道号和子渠道号的映射
     */
    public static String mapChannelCode(String code) {
        final long startMillis = System.currentTimeMillis();

        String remapChannel = code;
        // Null, empty or whitespace-only codes skip parsing and are returned unchanged.
        if (!StringUtils.isTrimEmpty(code)) {
            try {
                // Integer.parseInt does not trim. Input such as " 14001" or "abc" throws, the
                // exception is caught below, and the original code is returned.
                int channel = Integer.parseInt(code);
                // The ranges do not overlap, so their order does not matter. For example, "14200"
                // gives channelIdRange14000, "15050" gives channelIdRange15000 and "0" gives
                // channelIdRangeDefault. A value outside every range, such as "16000", is returned
                // as is.
                if (14000 <= channel && channel <= 14499) {
                    remapChannel = channelIdRange14000;
                } else if (15100 <= channel && channel <= 15999) {
                    remapChannel = channelIdRange15100;
                } else if (-1 <= channel && channel <= 1499) {
                    remapChannel = channelIdRangeDefault;
                } else if (15000 <= channel && channel <= 15099) {
                    remapChannel = channelIdRange15000;
                } else if (17400 <= channel && channel <= 17499) {
                    remapChannel = channelIdRange17400;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284862L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remapChannel;
    }

    /**
     * 是否是vip渠道
     */
    public static boolean isVipChannel() {
        final long startMillis = System.currentTimeMillis();
        try {
            // Integer.valueOf throws NumberFormatException for a null or non-numeric channel. The
            // catch below turns that into false.
            int code = Integer.valueOf(AdCoreContext.getChannel());
            // This is the same 14000–14499 range that mapChannelCode maps to channelIdRange14000.
            final boolean result = 14000 <= code && code <= 14499;
            final long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1679038284862L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (NumberFormatException e) {
        }
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284862L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

}
