/*
 * Channel checks decide which feature and promotion gates apply to the running build and its
 * current user. Every check compares either the runtime channel from ChannelManager.getChannel,
 * the build-wide AppSettings.PRODUCT_ID, the logged-in user id from the account service, or
 * Build.MANUFACTURER against constants produced by StringDecoder. All methods are static and
 * stateless apart from BLOCKED_CHANNELS, which is filled once when the class is initialised and
 * only read afterwards. isBlockedChannel chains the explicit list with the five group checks, and
 * isVipGiftEnabled and isFeatureEnabled combine product, channel, manufacturer and ConfigManager
 * flags. No call order is required, because each method re-reads its inputs on every call.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import unnamed.ChannelManager;
import unnamed.AppSettings;
import unnamed.RouterManager;

public class ChannelUtils {
    /**
     * Shared by isTargetChannel, isSpecialUserMatch and isWhitelistedUser, so changing it moves
     * all three checks at once.
     */
    public static final String TARGET_CHANNEL = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Private and written only by the static block below; membership is tested with contains, so
     * an entry matches by String.equals and a duplicate entry has no extra effect.
     */
    private static final List<String> BLOCKED_CHANNELS = new ArrayList<>();
    
    static {
        // The list ends up with twelve entries, which are checked before any of the group methods.
        BLOCKED_CHANNELS.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        BLOCKED_CHANNELS.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        BLOCKED_CHANNELS.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        BLOCKED_CHANNELS.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        BLOCKED_CHANNELS.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        BLOCKED_CHANNELS.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        BLOCKED_CHANNELS.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        BLOCKED_CHANNELS.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        BLOCKED_CHANNELS.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        BLOCKED_CHANNELS.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        BLOCKED_CHANNELS.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        BLOCKED_CHANNELS.add(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    //判断是否是指定渠道号
    public static boolean isTargetChannel(Context context) {
        // The channel is the receiver of equals, so a null channel from ChannelManager throws a
        // NullPointerException here instead of returning false.
        return ChannelManager.getChannel(context).equals(TARGET_CHANNEL);
    }


    //判断是否是屏蔽渠道号
    public static boolean isBlockedChannel(Context context) {
        // The explicit list is consulted first, so a listed channel returns true without any group
        // method running or logging.
        if(BLOCKED_CHANNELS.contains(ChannelManager.getChannel(context))) {
            return true;
        }else if(isChannelGroupOne(context)) {
            return true;
        }else if(isChannelGroupTwo(context)) {
            return true;
        }else if(isChannelGroupThree(context)) {
            return true;
        }else if(isChannelGroupFive(context)) {
            return true;
        }else if(isChannelGroupFour(context)) {
            return true;
        }
        // Reached only when the channel is in neither the list nor any of the five groups; each
        // group re-reads the channel from ChannelManager.
        return false;
    }

    /**
     * Each group method fetches the channel itself, so it can also be called alone, as
     * isVipGiftEnabled does with group two.
     */
    public static boolean isChannelGroupOne(Context context) {
        String code = ChannelManager.getChannel(context);
        // Eight alternatives joined by short-circuit OR; evaluation stops at the first equal
        // constant, and a null code throws on the first equals.
        if(code.equals(StringDecoder.decode(new byte[]{},new byte[]{})) 
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
        ) {
            // Logging happens only on a match, with the matched channel appended to the message.
            LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + code);
            return true;
        }
        return false;
    }


    /**
     * Same shape as group one, with its own eight constants.
     */
    public static boolean isChannelGroupTwo(Context context) {
        String code = ChannelManager.getChannel(context);
        if(code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
        ) {
            LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + code);
            return true;
        }
        return false;
    }


    /**
     * Unlike the other groups, this one also logs on a miss, before returning false.
     */
    public static boolean isChannelGroupThree(Context context) {
        String code = ChannelManager.getChannel(context);
        if(code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
        ) {
            LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + code);
            return true;
        }
        // With this line, a call to isBlockedChannel that reaches group three logs the channel
        // even when nothing matches.
        LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + code);
        return false;
    }

    /**
     * Checked last by isBlockedChannel, after group five.
     */
    public static boolean isChannelGroupFour(Context context) {
        String code = ChannelManager.getChannel(context);
        if(code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
        ) {
            LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + code);
            return true;
        }
        return false;
    }



    /**
     * Same eight-way comparison and hit-only logging as groups one, two and four.
     */
    public static boolean isChannelGroupFive(Context context) {
        String code = ChannelManager.getChannel(context);
        if(code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || code.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
        ) {
            LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + code);
            return true;
        }
        return false;
    }


    /**
     * The result depends only on AppSettings.PRODUCT_ID; the context argument takes no part in the
     * choice.
     */
    public static String getChannelCode(Context context) {
        String code = AppSettings.PRODUCT_ID;
        // The constant is the receiver, so a null PRODUCT_ID simply fails each comparison and
        // falls through to the final else.
        if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }else {
            // Any PRODUCT_ID not among the seven listed values gets this fallback code, so the
            // method never returns without a value from StringDecoder.
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }
    }


    /**
     * The same seven-branch mapping from PRODUCT_ID to a code with a fallback as getChannelCode,
     * but without a context parameter.
     */
    public static String getDefaultChannelCode() {
        String code = AppSettings.PRODUCT_ID;
        if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }else {
            // Fallback for a PRODUCT_ID that none of the seven branches matched.
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }
    }


    /**
     * Requires four conditions at once: a special product, the dismissed flag from ConfigManager,
     * a group-two channel and the target manufacturer.
     */
    public static boolean isVipGiftEnabled(Context context) {
        boolean isDismissed = ConfigManager.getInstance().readDismissedFlag();
        // The log message evaluates all three helper checks, and the return below evaluates them
        // again, so a matching group-two channel writes its log line twice per call.
        LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + isSpecialChannel() +
             StringDecoder.decode(new byte[]{},new byte[]{}) + isDismissed + StringDecoder.decode(new byte[]{},new byte[]{}) + isChannelGroupTwo(context) + StringDecoder.decode(new byte[]{},new byte[]{}) + isTargetManufacturer());
        // Short-circuit AND: if isSpecialChannel is false, the later checks are not re-run here,
        // though they already ran for the log line.
        return isSpecialChannel() && isDismissed && isChannelGroupTwo(context) && isTargetManufacturer();
    }

    /**
     * True only for a product accepted by isSpecialChannelTwo whose ConfigManager reports the ad
     * as closed.
     */
    public static boolean isFeatureEnabled() {
        // The flag is always read, even when the product check below fails.
        boolean isFloatIconDismissed = ConfigManager.getInstance().isAdClosed();
        return isSpecialChannelTwo() && isFloatIconDismissed;
    }

    /**
     * Six PRODUCT_ID values return true; the constant is compared as the receiver, so a null
     * PRODUCT_ID gives false.
     */
    public static boolean isSpecialChannel() {
        String code = AppSettings.PRODUCT_ID;
        if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return true;
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return true;
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return true;
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return true;
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return true;
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * A separate list of four PRODUCT_ID values, used only by isFeatureEnabled.
     */
    public static boolean isSpecialChannelTwo() {
        String code = AppSettings.PRODUCT_ID;
        if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return true;
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return true;
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return true;
        }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(code)) {
            return true;
        }else {
            return false;
        }
    }


    public static boolean isTargetManufacturer() {
        // Build.MANUFACTURER is passed as the argument, so the comparison is exact and
        // case-sensitive.
        return StringDecoder.decode(new byte[]{},new byte[]{}).equals(Build.MANUFACTURER);
    }


    /**
     * Returns a new mutable list holding exactly one element, the code from getChannelCode for the
     * application context from AppHelper.getApp().
     */
    public static List<String> getChannelList() {
        List<String> codeList = new ArrayList<>();
        codeList.add(getChannelCode(AppHelper.getApp()));
        return codeList;
    }

    /**
     * Only one PRODUCT_ID defers to the stored ConfigManager prompt flag; every other product has
     * the promotion enabled.
     */
    public static boolean isPromoEnabled() {
        String channel = AppSettings.PRODUCT_ID;
        if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            return ConfigManager.getInstance().shouldShowPrompt();
        } else {
            return true;
        }
    }

    //判断是否是特殊用户
    public static boolean isSpecialUserMatch(Context context) {
        String channel = ChannelManager.getChannel(context);
        // The user id is fetched through RouterManager before any comparison, so the account
        // service is reached on every call.
        String userId = RouterManager.getInstance().getAccountService().getUserId();
        final String specailChannel = ChannelUtils.TARGET_CHANNEL;
        // Both the channel and the user id must equal TARGET_CHANNEL; a match on only one of them
        // falls through to the product-specific pairs.
        if(specailChannel.equals(channel) && specailChannel.equals(userId)) {
            LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
            return true;
        }else if(AppSettings.PRODUCT_ID.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || AppSettings.PRODUCT_ID.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            // The pairs below apply only when PRODUCT_ID is one of the two values above; each pair
            // needs its channel and its user id to match together, e.g. the right channel with a
            // different user id fails that pair and moves to the next.
            if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(userId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                return true;
            }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(userId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                return true;
            }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(userId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                return true;
            }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(userId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                return true;
            }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(userId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                return true;
            }
        }
        // Reached for other products, or when none of the five channel and user id pairs matched.
        return false;
    }

    //是否白名单用户
    public static boolean isWhitelistedUser(Context context) {
        String channel = ChannelManager.getChannel(context);
        // Unlike isTargetChannel, the constant is the receiver, so a null channel returns false
        // here rather than throwing.
        if(TARGET_CHANNEL.equals(channel)) {
            return true;
        }else if(AppSettings.PRODUCT_ID.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || AppSettings.PRODUCT_ID.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            // Only the channel is compared here, with no user id, so any user on one of these five
            // channels counts for the two listed products.
            if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
                return true;
            }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
                return true;
            }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
                return true;
            }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
                return true;
            }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
                return true;
            }
        }
        return false;
    }

    //判断是否不是限制渠道号userId
    public static boolean isNotRestricted(Context context) {
        // Returns false only when a specific channel and user id pair matches under the two listed
        // products; everything else is unrestricted.
        String channel = ChannelManager.getChannel(context);
        String userId = RouterManager.getInstance().getAccountService().getUserId();
        // For any other PRODUCT_ID the pair checks are skipped entirely and the method returns
        // true.
        if(AppSettings.PRODUCT_ID.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || AppSettings.PRODUCT_ID.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(userId)) {
                // Each branch requires both the channel and the user id to equal their constants;
                // the user id alone never restricts.
                return false;
            }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(userId)) {
                return false;
            }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(userId)) {
                return false;
            }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(userId)) {
                return false;
            }else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(userId)) {
                return false;
            }
        }
        // Default result, also returned when the channel or user id is null, since the constants
        // are the receivers of equals.
        return true;
    }

}
