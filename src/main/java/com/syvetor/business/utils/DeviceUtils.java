/*
 * Static helpers that read device, network, locale, screen and clipboard details from Android
 * system services and return them as strings, ints or booleans. Three results are kept in static
 * fields so later calls skip the lookup: the device id, the Android id and the status bar height,
 * with no locking around them. Many literal strings are produced at run time by
 * StringDecoder.decode. Most lookups swallow exceptions and fall back to an empty string, null,
 * false or a default, so callers must handle those values rather than expect an exception.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtils {
    /**
     * Null until a lookup succeeds; getImei returns it directly once non-null, so a null from
     * getDeviceId means the next call queries again.
     */
    private static String cachedImei;
    /**
     * -1 marks not yet computed; getStatusBarHeight also returns -1 when its reflective lookup
     * fails, and retries on the next call.
     */
    private static int cachedStatusBarHeight = -1;
    /**
     * Empty means not cached; because getAndroidId tests with TextUtils.isEmpty, a null or empty
     * Settings value is queried again on each call.
     */
    private static String cachedAndroidId = "";

    /**
     * Values returned by getRomType; only ROM_TYPE_DEFAULT, ROM_TYPE_BRAND_A and ROM_TYPE_BRAND_B
     * are produced in this class.
     */
    public static final int ROM_TYPE_DEFAULT = 1;
    public static final int ROM_TYPE_BRAND_A = 2;
    public static final int ROM_TYPE_BRAND_B = 3;
    public static final int ROM_TYPE_BRAND_C = 4;
    public static final int ROM_TYPE_BRAND_D = 5;
    public static final int ROM_TYPE_BRAND_E = 6;

    /**
     * The brand A check runs first, so a device for which both checks return true reports
     * ROM_TYPE_BRAND_A.
     */
    public static int getRomType() {
        if (com.syvetor.base.qmui.RomChecker.isRomBrandA()) {
            return ROM_TYPE_BRAND_A;
        }
        if (com.syvetor.base.qmui.RomChecker.isRomBrandB()) {
            return ROM_TYPE_BRAND_B;
        }
        return ROM_TYPE_DEFAULT;
    }

    public static int getResourceDimension(Context context) {
        // Name, type and package all come from StringDecoder.decode; getIdentifier returns 0 when
        // no such resource exists.
        int resourceId = context.getResources().getIdentifier(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The first lookup only serves as an existence test; the id whose pixel size is returned
        // comes from the second, separate lookup, and 0 is returned when the first finds nothing.
        if (resourceId != 0) {
            resourceId = context.getResources().getIdentifier(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    // Reads a system property via reflection, returning the default on any failure
    private static String getSystemProperty(String str, String str2) {
        try {
            // The class and static method names are produced at run time; the method must take two
            // String arguments and return a String, and invoke passes cls as a receiver, which
            // reflection ignores for a static method.
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return (String) cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class).invoke(cls, str, str2);
        } catch (Exception unused) {
            return str2;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                // The application context is used for the service lookup; only NoSuchFieldError is
                // caught, so other exceptions reach the caller.
                ConnectivityManager connectivityManager = context.getApplicationContext().getSystemService(ConnectivityManager.class);
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    // True only when an active network exists and reports connected; a null
                    // context or null ConnectivityManager gives false.
                    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String getImei(Context context) {
        // The device id is read only below Android Q and when ConfigManager reports no key; in
        // every other case the result is an empty string and the cache is neither read nor
        // written.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !ConfigManager.getInstance().hasKey()) {
            String str = cachedImei;
            if (str != null) {
                return str;
            }
            TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);
            // Without the permission granted, cachedImei stays null, so the first failed call
            // returns null and the next call tries again.
            if (telephonyManager != null && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                cachedImei = telephonyManager.getDeviceId();
            }
            return cachedImei;
        }
        return "";
    }

    public static void requestPermissionIfNeeded(Activity activity) {
        // Returns early for a null activity, below Android M, or when the permission is already
        // granted.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Request code 0 identifies this request in the activity's permission result callback.
        ActivityCompat.requestPermissions(activity, new String[]{}, 0);
    }

    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        }
        String str = null;
        // A null context returns null without touching the cache.
        if (context != null) {
            str = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedAndroidId = str;
        }
        return str;
    }

    /**
     * The tag joins the default locale's language and the SIM country, both lower-cased, through a
     * format pattern with two arguments; any Throwable from the telephony lookup is ignored.
     */
    public static String getLocaleTag(Context context) {
        Locale locale = Locale.getDefault();
        String localeTag = null;
        try {
            TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);
            if (telephonyManager != null) {
                localeTag = telephonyManager.getSimCountryIso();
                if (localeTag != null && !localeTag.equals("")) {
                    localeTag = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), localeTag.toLowerCase());
                }
            }
        } catch (Throwable unused) {
        }
        // Fall back to the default locale when no SIM country is available
        if (localeTag == null || localeTag.equals("")) {
            // Here the country part is the default locale's country, so the tag keeps two parts
            // when there is no SIM country.
            localeTag = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        return localeTag == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : localeTag;
    }

    public static String getSimCountryCode(Context context) {
        String simCountryIso = null;
        try {
            TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);
            if (telephonyManager != null) {
                // If getSimCountryIso returns null, the NullPointerException from toLowerCase is
                // swallowed and the locale fallback below applies.
                simCountryIso = telephonyManager.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable unused) {
        }
        // Example: an empty SIM country on a device whose default locale country is "US" yields
        // "us".
        return (simCountryIso == null || simCountryIso.equals("")) ? Locale.getDefault().getCountry().toLowerCase() : simCountryIso;
    }

    public static String getSimOperatorCode(Context context) {
        // Fallback returned for a null context or any Throwable, including one from a null
        // TelephonyManager.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (context != null) {
                return (context.getSystemService(TelephonyManager.class)).getSimOperator();
            }
            return str;
        } catch (Throwable unused) {
            return str;
        }
    }

    /**
     * Maps the active network to a label: one for Wi-Fi, three for mobile chosen by subtype, and
     * one for other types; no active network or any exception gives an empty string.
     */
    public static String getNetworkType(Context context) {
        try {
            NetworkInfo activeNetworkInfo = (context.getSystemService(ConnectivityManager.class)).getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return "";
            }
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (activeNetworkInfo.getSubtype()) {
                    // GPRS, EDGE, CDMA, 1xRTT and iDEN subtypes share one label.
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    // UMTS, the EVDO variants and the HSPA family share another label.
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // Any other mobile subtype, LTE included, falls through to this label.
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // Active network types other than Wi-Fi and mobile, such as Ethernet, get this label.
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    // All three conditions must hold, so an active mobile network gives false.
                    return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        (context.getSystemService(WindowManager.class)).getDefaultDisplay().getMetrics(displayMetrics);
        // Width and height in pixels from the default display, joined by a separator; nothing is
        // caught, so a null context throws.
        return displayMetrics.widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        // Only the width, read through Display.getWidth rather than DisplayMetrics.
        return (context.getSystemService(WindowManager.class)).getDefaultDisplay().getWidth();
    }

    public static void copyToClipboard(Context context, String str) {
        (context.getSystemService(ClipboardManager.class)).setText(str);
    }

    public static CharSequence getClipboardText(Context context) {
        try {
            // getText can be null when the clipboard holds no text; any exception also yields
            // null.
            return (context.getSystemService(ClipboardManager.class)).getText();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Looks up the dimension resource id via reflection and caches the pixel size
    public static int getStatusBarHeight(Context context) {
        // A cached value is returned at once; -1 means not computed or a previous failure.
        int i = cachedStatusBarHeight;
        if (i != -1) {
            return i;
        }
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An instance of the named class is created, a named field's value is read, turned
            // into a String and parsed as the int resource id; a missing field or non-numeric
            // value lands in the catch.
            int parseInt = Integer.parseInt(cls.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(cls.newInstance()).toString());
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(parseInt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedStatusBarHeight;
    }

    public static void applyStatusBarHeight(Context context, View view) {
        // Does nothing below KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context);
            // A view without layout params is left unchanged; setLayoutParams is called so the new
            // height takes effect in layout.
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public static String getTimeZoneName() {
        // Short standard-time name, ignoring daylight saving even when it is in effect.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static boolean isSpecialRomDevice() {
        // True when any of seven RomChecker brand checks passes; evaluation runs left to right and
        // stops at the first true.
        return com.syvetor.base.qmui.RomChecker.isRomBrandC() || com.syvetor.base.qmui.RomChecker.isRomBrandD() || com.syvetor.base.qmui.RomChecker.isRomBrandE() || com.syvetor.base.qmui.RomChecker.isRomBrandB() || com.syvetor.base.qmui.RomChecker.isRomBrandF() || com.syvetor.base.qmui.RomChecker.isRomBrandG() || com.syvetor.base.qmui.RomChecker.isRomBrandA();
    }

    public static String getBrandInfo() {
        return Build.BRAND;
    }

    public static String getSystemInfo() {
        // Build.DISPLAY is the build's display id string, not screen information.
        return Build.DISPLAY;
    }
}
