/*
 * Static helpers around PackageManager and Intent. They check whether packages, components or
 * intents resolve, read version, label and icon data, find the current process name, and start
 * URLs, apps, file viewers and activities whose action or data comes from StringDecoder. Several
 * launchers add FLAG_ACTIVITY_NEW_TASK and pass the intent to startActivitySafely, which turns any
 * thrown exception into false. Others call startActivity directly, and some of those let
 * exceptions reach the caller. Lookups swallow failures and return a default such as false, 0, an
 * empty string or null, while getFirstInstallTime keeps the only shared state, a static cache.
 * Each method also measures its own elapsed time and prints it only when it passes a fixed
 * threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;


public class AppUtils2 {

    /**
     * Holds the first install time once it has been read, with 0 meaning not read yet. A failed
     * lookup, or a real value of 0, therefore makes the next call query PackageManager again.
     */
    private static long installTimeCache = 0;

    /**
     * 判断预设 Uri 的 Intent 是否有可处理的 Activity
     * @param context
     * @return
     */
    public static boolean isPresetUriResolvable(Context context){
        long time = System.currentTimeMillis();
        // Both the Uri and the action are decoded at call time. The method only asks whether some
        // Activity matches, and starts nothing.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        // resolveActivity returns null when no Activity can handle the intent, so null maps to
        // false.
        boolean isValid = intent.resolveActivity(context.getPackageManager()) != null;
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284613L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isValid;
    }

    /**
     * 是否安装应用
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isPackageInstalled(Context context, String packageName){
        long time = System.currentTimeMillis();
        boolean isPackageInstalled = false;
        // Null inputs return false before PackageManager is touched.
        if(context == null || packageName == null){
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1679038284613L){
                System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isPackageInstalled;
        }
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is absent, and the empty catch leaves
            // packageInfo null. An absent package and any other failure therefore both read as not
            // installed.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        isPackageInstalled = packageInfo == null ? false : true;
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284613L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isPackageInstalled;
    }

    /**
     * 打开url
     * @param context
     * @param urlStr
     * @return
     */
    public static boolean openUrl(Context context, String urlStr){
        long time = System.currentTimeMillis();
        boolean flag = false;
        // A null URL returns false without parsing.
        if (urlStr == null){
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1679038284613L){
                System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }
        Uri uri = Uri.parse(urlStr);
        if (uri != null){
            Intent i = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            // NEW_TASK lets a non-Activity context, such as the application context, start the
            // viewer; without it such a start throws.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(i);
                // flag is set only after startActivity returns, so a failure such as no app
                // handling the URL leaves it false.
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284613L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    public static int getVersionCode(Context context,String pkg) {
        long time = System.currentTimeMillis();
        int code=0;
        try {
            // Any exception, such as NameNotFoundException for an absent package, leaves the
            // result at 0, which callers cannot tell apart from a real code of 0.
            code= context.getPackageManager().getPackageInfo(pkg,0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284613L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }


    public static String getVersionName(Context context,String pkg) {
        long time = System.currentTimeMillis();
        String name="";
        try {
            // On failure the empty string is returned. A package that declares no versionName
            // gives null here instead, so callers may see either value.
            name= context.getPackageManager().getPackageInfo(pkg,0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284613L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * 安全的启动activity
     * @param context 上下文
     * @param intent intent
     * @return 是否成功启动
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Returns true as soon as startActivity returns without throwing. The caller must set any
        // flags needed, such as NEW_TASK when the context is not an Activity.
        long time = System.currentTimeMillis();
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1679038284614L){
                System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public static String getProcessName(Context context){
        long time = System.currentTimeMillis();
        String name = null;
        // On API 28 and later, Application.getProcessName answers directly. An empty result falls
        // through to the slower sources below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
            if(!TextUtils.isEmpty(name)){
                long time1 = System.currentTimeMillis() - time;
                if (time1 > 1679038284614L){
                    System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
        }
        // The do/while(false) runs once and lets each source break out as soon as it yields a
        // name, so later sources are skipped.
        do{
            try {
                // Reads the first line of a per-process file whose path is built from two decoded
                // parts around this process's pid.
                BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{})+android.os.Process.myPid()+StringDecoder.decode(new byte[]{}, new byte[]{}))));
                // readLine returns null on an empty file, and the trim then throws. That lands in
                // the catch and falls through to ActivityManager.
                name = reader.readLine().trim();
                reader.close();
                // Only a non-empty name ends the search; an empty line moves on to the process
                // list.
                if (!TextUtils.isEmpty(name)){
                    break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            int pid = android.os.Process.myPid();
            ActivityManager am = ContextCompat.getSystemService(context, ActivityManager.class);
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            // getRunningAppProcesses can return null, and in that case the reflective lookup gives
            // the final answer, which may itself be null.
            if(list == null) {
                name = getProcessNameViaReflection();
                break;
            }
            // no matching process yields null
            name = null;
            // Scans for the entry whose pid equals this process's pid; the first match wins.
            for(ActivityManager.RunningAppProcessInfo info : list) {
                if(info.pid == pid) {
                    name = info.processName;
                    break;
                }
            }
        }while(false);
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public static String getProcessNameViaReflection() {
        long time = System.currentTimeMillis();
        String processName = null;
        try {
            // Loads a class by decoded name through Application's class loader, with false asking
            // the JVM not to initialise it yet.
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method declaredMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setAccessible lets a non-public method be called. invoke(null) treats it as a static
            // method with no arguments.
            declaredMethod.setAccessible(true);
            // Only a String result is kept; any other type leaves null.
            Object o = declaredMethod.invoke(null); if(o instanceof String) {
                processName = (String)o;
            }
        }catch (Throwable th){

        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }
    /**
     * 获取外部存储路径
     * @return 获取外部存储路径
     */
    public static String getExternalStoragePath(){
        long time = System.currentTimeMillis();
        // The path is returned only when the storage state equals the decoded value, ignoring
        // case. Any other state returns null.
        boolean stateMatches = Environment.getExternalStorageState()
                .equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (stateMatches) {
            String path= Environment.getExternalStorageDirectory().toString();
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1679038284614L){
                System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 用包名拼接 Uri 并启动，无法解析时改用另一个前缀
     * @param context
     * @param pkgName
     */
    public static void openPackageUri(Context context, String pkgName) {
        long time = System.currentTimeMillis();
        // The Uri is a decoded prefix followed by the package name. A null pkgName is appended as
        // the text "null" by Java string concatenation.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The first prefix is tried first, and the same intent is then reused with a second
        // decoded prefix. If neither resolves, nothing starts and the caller is not told.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 用当前应用包名拼接 Uri 并启动，无法解析时改用另一个前缀
     * @param context
     */
    public static void openOwnPackageUri(Context context) {
        long time = System.currentTimeMillis();
        // Works like openPackageUri but uses this app's own package name for both prefixes.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolving first keeps startActivitySafely from reaching for an Activity that does not
        // exist. When both prefixes fail the call silently does nothing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动应用
     * @param context
     * @param packageName
     * @return
     */
    public static boolean launchApp(Context context,String packageName){
        long time = System.currentTimeMillis();
        boolean isSuccess=true;
        try{
            // getLaunchIntentForPackage returns null when the package is absent or has no launcher
            // Activity. Any exception from the start is caught and reported as false.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        }catch (Exception e){
            e.printStackTrace();
            isSuccess=false;
        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSuccess;
    }

    public  static boolean isActivityResolvable(Context context,ComponentName componentName){
        long time = System.currentTimeMillis();
        boolean isResolvable = true;
        // Null inputs are reported as not resolvable.
        if(context == null||componentName==null) {
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1679038284614L){
                System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            PackageManager mgr = context.getPackageManager();
            // The intent carries only an explicit component, so queryIntentActivities lists that
            // Activity if PackageManager knows it. A null or empty list means false.
            Intent intent = new Intent();
            intent.setComponent(componentName);
            List<ResolveInfo> list=mgr.queryIntentActivities(intent, 0);
            if(list==null||list.isEmpty()){
                isResolvable=false;
            }
        }catch (Exception e){
            e.printStackTrace();
            isResolvable = false;
        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isResolvable;
    }



    public  static Drawable getAppIcon(Context context, String packageName) {
        long time = System.currentTimeMillis();
        Drawable icon = null;
        // A null context or package name returns null without a lookup.
        if(context == null || packageName == null) {
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1679038284614L){
                System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        }
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo appInfo = manager.getApplicationInfo(packageName, 0);
            icon = appInfo.loadIcon(manager);
        }catch (Exception e){
            e.printStackTrace();
        }catch (OutOfMemoryError e){

        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    public  static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        long time = System.currentTimeMillis();
        Drawable icon = null;
        if(context == null || componentName == null) {
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1679038284614L){
                System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        }
        try {
            PackageManager manager = context.getPackageManager();
            // getActivityIcon throws NameNotFoundException for an unknown component, and that
            // leaves the icon null.
            icon = manager.getActivityIcon(componentName);
        }catch (Exception e){
            e.printStackTrace();
        }catch (OutOfMemoryError e){

        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    public  static  int getAppIconResId(Context context,String packageName) {
        long time = System.currentTimeMillis();
        int resId = 0;
        if(context == null || packageName == null) {
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1679038284614L){
                System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resId;
        }
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo appInfo = manager.getApplicationInfo(packageName, 0);
            // The id points into the other package's resources, not this app's. It must be
            // resolved through that package's Resources, for example via
            // PackageManager.getResourcesForApplication.
            resId = appInfo.icon;//如果为0，则表示未获得
        }catch (Exception e){
            e.printStackTrace();
        }catch (OutOfMemoryError e){

        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resId;
    }


    public  static String getAppLabel(Context context, String packageName) {
        long time = System.currentTimeMillis();
        String appName="";
        // This overload has no explicit null check. A null context or an unknown package both
        // throw inside the try and end with an empty label.
        try{
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(packageName, 0);
            appName = manager.getApplicationLabel(info).toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    public static Intent getLaunchIntent(String pkg, Context context) {
        long time = System.currentTimeMillis();
        // Null inputs return null, and so does a package that has no launcher Activity. Callers
        // must check the result before starting it.
        if(pkg == null || context == null) {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1679038284614L){
                System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        PackageManager mgr = context.getPackageManager();
        Intent intent = mgr.getLaunchIntentForPackage(pkg);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284614L){
            System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * 安全地启动预设 action 的页面
     * @param context
     */
    public  static  void startPresetActionSafely(Context context){
        long time = System.currentTimeMillis();
        // Any failure to start, such as no Activity for the decoded action, is swallowed and gives
        // no result to the caller.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getFirstInstallTime(Context context) {
        long time = System.currentTimeMillis();
        // A cached non-zero value is returned without any PackageManager call.
        if(installTimeCache != 0){
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1679038284614L){
                System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return installTimeCache;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            // Logs the first install time together with the last update time, both in
            // milliseconds, under decoded tag and label text.
            AdLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstInstallTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);
            // The cache is written only on success. For example, if getPackageInfo throws, the
            // cache stays 0, this call returns 0, and the next call tries again.
            installTimeCache = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long i = installTimeCache;
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public static String getAppLabel(Context context, ApplicationInfo info) {
        long time = System.currentTimeMillis();
        String label = "";
        if(context == null || info == null){
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1679038284614L){
                System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return label;
        }
        // loadLabel falls back to other text when no label is set. A null result is still mapped
        // to an empty string, so callers never get null here.
        CharSequence charSequence = info.loadLabel(context.getPackageManager());
        label = charSequence == null ? "" : charSequence.toString();
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    public static Drawable getAppIcon(Context context, ApplicationInfo info) {
        long time = System.currentTimeMillis();
        Drawable drawable = null;
        // Null inputs return null. Otherwise loadIcon supplies the icon from PackageManager.
        if(context == null || info == null){
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1679038284614L){
                System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return drawable;
        }
        drawable = info.loadIcon(context.getPackageManager());
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    /***
     * 获取非系统应用包名
     */
    public static List<String> getNonSystemPackageNames(Context context) {
        long time = System.currentTimeMillis();
        List<String> packageNames;
        // A null context returns null, not an empty list, so callers must handle both.
        if(context == null){
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1679038284614L){
                System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // On Android 11 and later this list holds only the packages visible to this app under
        // package-visibility rules.
        List<PackageInfo> packageinfos = context.getPackageManager().getInstalledPackages(0);
        packageNames = new ArrayList<>();
        for (PackageInfo packageInfo : packageinfos) {
            // A package counts as non-system when FLAG_SYSTEM is clear in its application flags.
            // Updated system apps keep that flag and are left out.
            if (((packageInfo.applicationInfo.flags) & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageNames.add(packageInfo.packageName);
            }
        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageNames;
    }

    /**
     * 创建指向文件的 Intent
     *
     * @param file 文件
     * @return intent对象
     */
    public static Intent createFileIntent(Context context, File file) {
        long time = System.currentTimeMillis();
        // Action and flags are set before validation. A null context, or a file that is missing or
        // not a regular file, gets back an intent with no data or type.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content Uri built below.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        if (null == context || !file.exists() || !file.isFile()) {
            long time2 = System.currentTimeMillis() - time;
            if (time2 > 1679038284614L){
                System.out.println(time2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intent;
        }
        // A FileProvider content Uri is used only when the app targets N or later and the device
        // runs N or later; otherwise a file Uri is used.
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus a decoded suffix. It must match a
            // FileProvider declared in the manifest, or getUriForFile throws
            // IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
        } else {
            uri = Uri.fromFile(file);
        }
        // The Uri and a decoded MIME type are set together, since setting them separately would
        // clear each other.
        intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * 启动文件对应的 Intent
     *
     * @param context 上下文环境
     * @param file 文件
     * @return 操作是否完成
     */
    public static boolean startFileIntent(Context context, File file) {
        long time = System.currentTimeMillis();
        Intent intent = createFileIntent(context, file);
        // The application context can start the intent because createFileIntent already added
        // NEW_TASK. An intent left without data when the file checks fail is still passed on to
        // start.
        boolean b = startActivitySafely(context.getApplicationContext(), intent);
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * 直接启动预设 action 的页面
     * @param context
     */
    public static void startPresetAction(Context context) {
        long time = System.currentTimeMillis();
        // Unlike startPresetActionSafely, any exception from startActivity reaches the caller.
        // addFlags on a fresh intent has the same effect as setFlags.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 已授权时启动预设页面，否则在 Activity 中请求权限
     * @param context
     */
    public static void ensurePermission(Context context){
        long time = System.currentTimeMillis();
        // The decoded permission is checked first. If it is granted, the decoded action is started
        // directly, and start failures reach the caller.
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else {
            // Only an Activity can request permissions. With any other context nothing happens
            // when the permission is missing.
            if(context instanceof Activity) {
                // Request code 1001 comes back in the Activity's onRequestPermissionsResult, where
                // the Activity must handle the outcome. The page is not started automatically
                // after the user grants the permission.
                ActivityCompat.requestPermissions((Activity) context,new String[]{},1001);
            }
        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1679038284614L){
            System.out.println(time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
