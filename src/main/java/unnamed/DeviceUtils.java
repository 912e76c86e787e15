/*
 * Static helpers that read device, network, locale, screen and package information from Android
 * system services. Most catch failures and return a fallback such as false, "", 0 or null. A few,
 * including getDeviceId2, getScreenSize, getPhoneNumber and getScreenWidth, call services directly
 * and let exceptions reach the caller. Two values are kept in static fields for the life of the
 * process: the tablet check result and a device id that is set only once.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceUtils {
    /**
     * Evaluated once at class load from the running platform version.
     */
    public static final boolean isKitKatOrLater = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT;

    /**
     * Memo for isTablet. Without a lock, concurrent first calls may both compute the value, but
     * they write the same answer.
     */
    private static boolean tabletChecked;
    private static boolean isTablet;

    private static String cachedDeviceId;

    /**
     * Masks out the screen-size bits of screenLayout. The size constants are ordered, so LARGE (3)
     * and XLARGE (4) pass while NORMAL (2) does not.
     */
    private static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet(Context context) {
        if (tabletChecked) {
            return isTablet;
        }
        // After the first call, the first context's configuration decides the result for the rest
        // of the process, and later changes are ignored.
        tabletChecked = true;
        isTablet = isLargeScreen(context);
        return isTablet;
    }

    /**
     * Returns true only when a context is given, the service exists, and the active network
     * reports connected. Only NoSuchFieldError is caught; other exceptions propagate.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            if (context != null) {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(name);
                if (connectivityManager != null) {
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (java.lang.NoSuchFieldError e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getDeviceId2(Context context) {
        // No null or exception handling, so a missing service or a refused call reaches the
        // caller.
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        return tm.getDeviceId();
    }

    /**
     * A null context gives null.
     */
    public static String getAndroidId(Context context) {
        return context != null ?
                Settings.Secure.getString(context.getContentResolver(),
                        StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
    }

    /**
     * The same checks as isNetworkAvailable, plus the active network must be of type WIFI. Any
     * exception yields false.
     */
    public static boolean isWifiConnected(Context context) {
        try {
            if (context != null) {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(name);
                if (connectivityManager != null) {
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getSimOperator2(Context context) {
        // This default stays when the context is null or the telephony call throws. Otherwise it
        // becomes whatever getSimOperator returns.
        String network_operator  = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (context != null) {
                TelephonyManager tm = context.getSystemService(TelephonyManager.class);
                network_operator = tm.getSimOperator();
            }
        } catch (Throwable throwable) {
        }
        return network_operator;
    }

    /**
     * The SIM country comes first. A null or empty value, a missing service, or a null context
     * (its exception is swallowed) all fall back to the default locale's country in lower case.
     * For example, no SIM with a US locale gives "us".
     */
    public static String getCountryCode(Context context) {
        String countryCode = null;
        try {
            TelephonyManager tm = context.getSystemService(TelephonyManager.class);
            if (tm != null)
                countryCode = tm.getSimCountryIso();
        } catch (Throwable tr) {
        }
        if (countryCode == null || countryCode.equals("")) {
            countryCode = Locale.getDefault().getCountry().toLowerCase();
        }
        return countryCode;
    }

    /**
     * The same SIM-then-locale order as getCountryCode, but each branch formats the language
     * together with the country through one pattern, both in lower case.
     */
    public static String getLocale(Context context) {
        Locale locale = Locale.getDefault();
        String countryCode = null;
        String language = locale.getLanguage().toLowerCase();
        try {
            TelephonyManager tm = context.getSystemService(TelephonyManager.class);
            if (tm != null) {
                countryCode = tm.getSimCountryIso();
                if (countryCode != null && !countryCode.equals("")) {
                    countryCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), language, countryCode.toLowerCase());
                }
            }
        } catch (Throwable tr) {
        }
        if (countryCode == null || countryCode.equals("")) {
            countryCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), language,
                    locale.getCountry().toLowerCase());
        }
        return countryCode != null ? countryCode : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns "" when there is no active network or when anything throws, including a null
     * ConnectivityManager. Mobile subtypes fall into four groups, each with its own label: the
     * first five cases, the next nine, LTE alone, and every other subtype. Non-wifi, non-mobile
     * types get a separate label.
     */
    public static String getNetworkType(Context context) {
        String type = "";
        try {
            ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return type;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subType = info.getSubtype();
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return type;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return type;

    }

    /**
     * Returns "" if the package lookup fails.
     */
    public static String getVersionName(Context ctx) {
        String versionName = "";
        try {
            versionName = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns 0 if the package lookup fails.
     */
    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            versionCode = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Joins width and height in pixels with a separator, for example 1080, separator, 2340.
     */
    public static String getScreenSize(Context ctx) {
        DisplayMetrics dm = new DisplayMetrics();
        (ctx.getSystemService(WindowManager.class))
                .getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return screenWidth+ StringDecoder.decode(new byte[]{}, new byte[]{}) + screenHeight;
    }

    /**
     * A null context gives "". Otherwise getLine1Number is returned as is, and its exceptions are
     * not caught.
     */
    public static String getPhoneNumber(Context context) {
        if (context != null) {
            TelephonyManager tm = context.getSystemService(TelephonyManager.class);
            return tm.getLine1Number();
        } else {
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        // Reads the display metrics of the given context's resources, not the WindowManager
        // display used by getScreenSize.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns the hardware address of the interface that owns getLocalIpAddress's result, or null
     * on any failure, such as when no address is found.
     */
    public static String getMacAddress() {
        String result = null;
        try {
            byte[] mac;
            mac = NetworkInterface.getByInetAddress(getLocalIpAddress())
                    .getHardwareAddress();
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < mac.length; i++) {
                if (i != 0) {
                    buf.append(':');
                }
                // Masking with 0xFF turns a negative byte into 0 to 255 before it is written in
                // hex.
                String s = Integer.toHexString(mac[i] & 0xFF);
                // 0 + s concatenates as text, so one digit is padded. For example, byte 0x0A gives
                // "a", which becomes "0a" and then "0A" after upper-casing.
                buf.append(s.length() == 1 ? 0 + s : s);
            }
            result = buf.toString().toUpperCase();
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Walks every interface and address in enumeration order.
     */
    public static InetAddress getLocalIpAddress() {
        InetAddress ip = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    ip = enumIpAddr.nextElement();
                    // First non-loopback address whose text does not contain the filtered marker
                    if (!ip.isLoopbackAddress()
                            && ip.getHostAddress().indexOf(
                            StringDecoder.decode(new byte[]{}, new byte[]{})) ==  -1) {
                        return ip;
                    }
                    // Reset after each rejected address, so running out of candidates returns null
                    // rather than the last address seen.
                    ip = null;
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }

        return ip;
    }

    /**
     * The context is not used. Returns "" until setCachedDeviceId stores a non-empty id.
     */
    public static String getCachedDeviceId(Context context) {
        return TextUtils.isEmpty(cachedDeviceId) ? "" : cachedDeviceId;
    }

    public static void setCachedDeviceId(String deviceId) {
        // Only the first non-empty id sticks. Passing null or "" leaves the field unset, so a
        // later call can still set it.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = deviceId;
        }
    }
}
