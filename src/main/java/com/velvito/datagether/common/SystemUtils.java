/*
 * Device helpers: reading the local IP address, turning a string into letters and digits via
 * Base64, asking for the storage and camera permissions together, and comparing two timestamps by
 * calendar day in the default time zone.
 */
package com.velvito.datagether.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

/**
 * 类描述：系统辅助类
 */
public final class SystemUtils {
    /**
     * The same array is passed to requestPermissions, so all three are requested even when only
     * one is missing.
     */
    public static String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    //获取本机IP地址
    public static String getLocalIpAddress(Context ctx) {
        String address;
        WifiManager wifiMgr = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi enabled the address comes only from the Wi-Fi connection, which reports it as
        // an int with the first octet in the low byte.
        if (wifiMgr.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            address = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "."
                    + (ipAddress >> 24 & 0xFF);
        } else {
            address = "";
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();

                exit:
                while (en.hasMoreElements()) {
                    NetworkInterface dev = en.nextElement();
                    Enumeration<InetAddress> ad = dev.getInetAddresses();
                    while (ad.hasMoreElements()) {
                        InetAddress adElement = ad.nextElement();
                        if (!adElement.isLoopbackAddress()) {
                            address = adElement.getHostAddress();
                            // The labeled break leaves both loops at the first non-loopback
                            // address, which may be IPv4 or IPv6 depending on interface order; if
                            // none is found or listing fails, the result stays empty.
                            break exit;
                        }
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }
        }
        return address;
    }

    //把字符串转为base64格式并过滤特殊字符(只留下0-9a-zA-Z)
    public static String toBase64Alphanumeric(String content) {
        String base64 = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
        // Removes '+', '/', '=' and the line breaks DEFAULT adds; e.g. "hi?" encodes to "aGk/" and
        // returns "aGk".
        return base64.replaceAll("[^(0-9a-zA-Z)]", "");
    }

    public static void requestStoragePermissions(Activity activity) {
        int permissionWrite = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionRead = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionCamera = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (permissionWrite != PackageManager.PERMISSION_GRANTED
                || permissionRead != PackageManager.PERMISSION_GRANTED
                || permissionCamera != PackageManager.PERMISSION_GRANTED) {
            // The result arrives in the activity's permission callback under this request code.
            ActivityCompat.requestPermissions(activity, permissions, 0x11);
        }
    }

    /**
     * 是否在同一天
     */
    public static boolean isSameDay(long time1, long time2) {
        // Uses the default time zone, so the same pair of timestamps can compare differently on
        // devices set to other zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time1));
        int year = calendar.get(Calendar.YEAR);
        int day1 = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTime(new Date(time2));
        int day2 = calendar.get(Calendar.DAY_OF_YEAR);
        int year2 = calendar.get(Calendar.YEAR);
        if (year == year2) {
            if (day1 == day2) {
                return true;
            }
        }
        return false;
    }
}
