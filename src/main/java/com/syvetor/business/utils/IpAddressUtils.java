/*
 * Finds the device's IPv4 address as text for the active network, using system services from
 * AppHelper.getApp(). getLocalIpAddress picks the source by network type: on mobile it delegates
 * to getMobileIpAddress, which scans network interfaces, and on Wi-Fi it converts WifiManager's
 * integer address with formatIpv4Address. No connection or another network type gives null.
 */
package com.syvetor.business.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpAddressUtils {
    public static String getLocalIpAddress() {
        NetworkInfo activeNetworkInfo = (AppHelper.getApp().getSystemService(ConnectivityManager.class))
                .getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return null;
        }
        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return getMobileIpAddress();
        }
        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            // WifiManager reports the address as an int with the first octet in the low byte,
            // which formatIpv4Address expects.
            return formatIpv4Address((AppHelper.getApp().getSystemService(WifiManager.class)).getConnectionInfo().getIpAddress());
        }
        return null;
    }

    public static String getMobileIpAddress() {
        NetworkInfo activeNetworkInfo = (AppHelper.getApp().getSystemService(ConnectivityManager.class)).getActiveNetworkInfo();
        // Checks the network state itself, so it gives the same null results when called directly.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || activeNetworkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
            return null;
        }
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress nextElement = inetAddresses.nextElement();
                    // Returns the first non-loopback IPv4 address in interface enumeration order;
                    // IPv6 addresses are skipped.
                    if (!nextElement.isLoopbackAddress() && (nextElement instanceof Inet4Address)) {
                        return nextElement.getHostAddress();
                    }
                }
            }
            return null;
        } catch (SocketException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Emits the low byte first: 0x0100A8C0 gives 192, 168, 0, 1 joined by a separator; the & 255
     * masks keep each octet in 0 to 255 even for a negative int.
     */
    public static String formatIpv4Address(int i) {
        StringBuilder sb = new StringBuilder();
        sb.append(i & 255);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append((i >> 8) & 255);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append((i >> 16) & 255);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append((i >> 24) & 255);
        return sb.toString();
    }
}
