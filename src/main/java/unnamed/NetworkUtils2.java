/*
 * Two stateless connectivity checks. isNetworkAvailable asks ConnectivityManager for the active
 * network and reports whether it is available, treating a null Context, a missing service or no
 * active network as unavailable. hasNetworkInterface scans the device's network interfaces for
 * either of two names and returns true on the first match, or false when none matches or
 * enumeration throws.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils2 {

    public static boolean isNetworkAvailable(Context context) {
        long startTime = System.currentTimeMillis();
        if (null == context) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284618L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return false;
        }
        // ContextCompat returns null when the service cannot be obtained, which is handled as no
        // network.
        final ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
        if (null == cm) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284618L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return false;
        }
        // Calling getActiveNetworkInfo requires the network-state permission. Without it the
        // platform throws a SecurityException, which is not caught in this method.
        final NetworkInfo info = cm.getActiveNetworkInfo();
        if (null != info) {
            // isAvailable reports whether a connection is possible. This can be true before the
            // network is actually connected.
            final boolean value = info.isAvailable();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284618L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return value;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284618L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return false;
    }

    public static boolean hasNetworkInterface() {
        long startTime = System.currentTimeMillis();
        try {
            // Any exception raised while listing interfaces, such as a SocketException, is caught
            // and the method returns false.
            for (NetworkInterface iface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Names are compared exactly and case-sensitively. An interface matches whether or
                // not it is up.
                if (iface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || iface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1679038284618L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284618L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return false;
    }

}
