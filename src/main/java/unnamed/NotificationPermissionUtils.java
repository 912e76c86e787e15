/*
 * Checks whether the app may post notifications and opens a system screen where the user can
 * change that. isNotificationEnabled picks a method by API level. Below KitKat it returns true;
 * from KitKat up to Nougat it queries AppOpsManager by reflection; from Nougat on it asks
 * NotificationManagerCompat. openNotificationSettings builds an intent whose action and extras
 * depend on isTargetModel and the API level, then starts it as a new task.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionUtils {
    /**
     * These names are looked up by reflection on AppOpsManager. One names a static field holding
     * the op code; the other names a method taking (int op, int uid, String package).
     */
    private static final String opModeFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String checkOpMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean isNotificationEnabled(Context context) {
        final long startMillis = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            final long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1679038284863L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = ContextCompat.getSystemService(context, AppOpsManager.class);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass;

            try {
                // Class.forName with AppOpsManager's own name gives the same class as
                // AppOpsManager.class.
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpMethodName, Integer.TYPE, Integer.TYPE, String.class);
                Field opValue = appOpsClass.getDeclaredField(opModeFieldName);

                // The argument to get is ignored when the field is static. The boxed op code is
                // unboxed and passed, with this app's uid and package, to the reflected check
                // method.
                int value = (Integer) opValue.get(Integer.class);
                int result = (Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg);
                // Only MODE_ALLOWED counts as enabled. MODE_IGNORED, MODE_ERRORED or any other
                // mode gives false.
                final boolean ret = result == AppOpsManager.MODE_ALLOWED;
                final long elapsedMillis = System.currentTimeMillis() - startMillis;
                if (elapsedMillis > 1679038284863L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return ret
                        ;
            } catch (Exception e) {
                e.printStackTrace();
                final long elapsedMillis = System.currentTimeMillis() - startMillis;
                if (elapsedMillis > 1679038284863L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return false;

            }
        } else {
            // From Nougat on, this reflects the app-level notification switch that the user
            // controls in system settings.
            final boolean ret = NotificationManagerCompat.from(context).areNotificationsEnabled();
            final long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1679038284863L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return ret;

        }
    }

    /**
     * 启动应用的设置
     */
    public static void openNotificationSettings(Context context) {
        final long startMillis = System.currentTimeMillis();
        Intent intent = new Intent();
        // The context may not be an Activity, and starting an activity from a non-activity context
        // without FLAG_ACTIVITY_NEW_TASK throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check comes first, so the target model always gets the data-URI form whatever
        // the API level. Otherwise the order is Oreo and above, then API 22–25 (above Lollipop),
        // then Lollipop and below.
        if (isTargetModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // In the two extras-based branches, the package name and uid travel as intent extras
            // rather than in the data URI.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        // If no activity resolves the intent, startActivity's exception is not caught and reaches
        // the caller.
        context.startActivity(intent);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284863L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    public static boolean isTargetModel() {
        final long startMillis = System.currentTimeMillis();
        // Exact, case-sensitive comparison of Build.MODEL with one model string. equals is called
        // on the constant, so a null model gives false.
        final boolean r = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284863L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return r;
    }
}
