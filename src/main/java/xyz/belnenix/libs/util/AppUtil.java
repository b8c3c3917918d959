/*
 * Static helpers that query the running app and the device through Android system services:
 * package info and permission checks, CPU model, Wi-Fi MAC, device ID, local IPv4 address and
 * network type. They also launch uninstall and file-view intents. Most lookups catch failures and
 * return null, false, -1 or a default string instead of throwing. Several helpers build on
 * hasPermission and getPackageInfo, and openFileDefault gets its MIME type from getMimeType, which
 * in turn relies on getSuffix.
 */
package xyz.belnenix.libs.util;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

import org.apache.http.conn.util.InetAddressUtils;

public class AppUtil {

    public static int APP_TYPE = 2;

    public static String getPkgName(Context cxt){
        // Looks up the calling app's own package through PackageManager and returns the package
        // name from that record.
        PackageManager pManager = cxt.getPackageManager();
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = pManager.getPackageInfo(cxt.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pkgInfo.packageName;
    }

    /**
     * 鉴权
     *
     * @param permission 权限
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean result = false;
        PackageManager pm = context.getPackageManager();
        try {
            // Asks PackageManager whether the permission is granted to this app's own package; any
            // exception thrown by the check counts as not granted.
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            // Any failure leaves info null, so callers must handle a null result.
            info = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (final Exception e) {

        }
        return info;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A null PackageInfo maps to a null name here, and to -1 in getAppVersionCode below.
        return info == null ? null : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? -1 : info.versionCode;
    }


    /**
     * 获取手机中cpu的型号
     */
    public static String getCpuInfo() {
        String model = null;
        String firstLine = null;
        try {
            FileReader localFileReader = new FileReader("/proc/cpuinfo");
            if (localFileReader != null) {
                try {
                    BufferedReader localBufferedReader = new BufferedReader(
                            localFileReader, 1024);
                    // Only the first line of /proc/cpuinfo is read; the file or read errors leave
                    // firstLine null, so the method returns null.
                    firstLine = localBufferedReader.readLine();
                    localBufferedReader.close();
                    localFileReader.close();
                } catch (IOException e) {
                }
            }
        } catch (FileNotFoundException e) {
        }
        if (firstLine != null) {
            // Keeps the text after the first colon, trimmed, so "Processor : X" gives "X"; with no
            // colon indexOf returns -1, i becomes 0 and the whole trimmed line is returned.
            int i = firstLine.indexOf(':') + 1;
            model = firstLine.substring(i).trim();
        }
        return model;
    }

    /**
     * 获取applicationContext的mac地址
     *
     * @param context 任意的context（基本就是applicationContext）
     */
    public static String getMac(Context context) {
        String resultMAC = null;
        try {
            // A missing Wi-Fi service or connection info throws inside the try, which turns into a
            // null result.
            WifiManager localWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo localWifiInfo = localWifiManager.getConnectionInfo();
            resultMAC = localWifiInfo.getMacAddress();
        } catch (Exception e) {
            resultMAC = null;
        }
        return resultMAC;
    }

    public static String getIMEI(Context context) {
        // fallback value when the permission is missing
        String str = "011472001975695";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns null without a telephony service; otherwise the device ID replaces the preset
        // value only when READ_PHONE_STATE is granted and getDeviceId does not throw.
        if (telephonyManager == null) {
            str = null;
        } else {
            try {
                if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    str = telephonyManager.getDeviceId();
                }
            } catch (Exception e) {
            }
        }
        return str;
    }

    /**
     * 获取在局域内的IP。
     *
     * @return localIp
     */
    public static String getLocalHostIp() {
        try {
            // Scans every interface and address in enumeration order and stops at the first
            // non-loopback IPv4 address, so with several interfaces the one reported depends on
            // that order.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                for (Enumeration<InetAddress> inet = nif.getInetAddresses(); inet.hasMoreElements(); ) {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress() && InetAddressUtils.isIPv4Address(ip.getHostAddress())) {
                        // The address is returned with a fixed suffix appended, not as a bare IP.
                        return ip.getHostAddress() + "%7CANDROID";
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Instance method, so it needs an AppUtil object. Returns a two-element array of connection
     * type and operator subtype, both defaulting to "Unknown".
     */
    public String[] getAccesstype(Context mContext) {

        String type = "Unknown";
        String operatorType = "Unknown";
        String[] accessType = {type, operatorType};

        PackageManager packageManager = mContext.getPackageManager();

        boolean permission = AppUtil.hasPermission(mContext, Manifest.permission.ACCESS_NETWORK_STATE);
        if (!permission) {
            accessType[0] = type;
            return accessType;
        } else {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                accessType[0] = type;
                return accessType;
            } else {
                // Wi-Fi is checked first, so when Wi-Fi and mobile data are both connected the
                // result is "Wi-Fi" with the operator left as "Unknown".
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
                    accessType[0] = "Wi-Fi";
                    return accessType;
                }
                NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    // Any connected mobile network is labelled "2G/3G"; the actual radio subtype
                    // name goes in the second slot.
                    type = "2G/3G";
                    operatorType = networkInfo.getSubtypeName();
                    accessType[0] = type;
                    accessType[1] = operatorType;
                    return accessType;
                } else {
                    return accessType;
                }
            }
        }
    }

    /**
     * 卸载应用
     */
    public static void uninstallApp(Context cxt) {
        String pkgName = getPkgName(cxt);
        // Builds a package: URI for this app and starts the system delete action; no NEW_TASK flag
        // is set, so the context should be an Activity.
        Uri uri = Uri.fromParts("package", pkgName, null);
        String action = "android.intent.action.DELETE";
        Intent intent = new Intent(action, uri);
        cxt.startActivity(intent);
    }

    public static boolean isInstall(Context mContext, String packageName) {
        boolean flag = false;
        // Null or empty names report false without querying PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return flag;
        } else {
            PackageInfo packageInfo = null;
            try {
                // A package that is not installed throws NameNotFoundException, leaving
                // packageInfo null and the result false.
                packageInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo != null) {
                flag = true;
                return flag;
            } else {
                return flag;
            }

        }
    }


    /**
     * 在设备上打开文件,会检测系统中是否有打开该后缀类型的应用程序
     */
    public static void openFileDefault(File file, Context mContext) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), getMimeType(file));
            // NEW_TASK lets a non-Activity context start the viewer; CLEAR_TOP clears activities
            // above an existing instance in its task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            // Reached when no installed app handles the file's MIME type; the user sees a toast
            // instead of an exception.
            ToastAlone.show(mContext, "系统中没有能够打开此文件的应用");
        }

    }

    private static String getSuffix(File file) {
        String suffix = null;
        // Yields null for a null, missing or directory file, for a name ending in a dot, and for a
        // name with no dot.
        if (file != null && file.exists() && !file.isDirectory()) {
            String fileName = file.getName();
            if (!fileName.equals("") && !fileName.endsWith(".")) {
                int index = fileName.lastIndexOf(".");
                if (index != -1) {
                    // Takes the text after the last dot, lowercased with Locale.US so the result
                    // does not depend on the device locale: "Report.PDF" gives "pdf" and ".bashrc"
                    // gives "bashrc".
                    suffix = fileName.substring(index + 1).toLowerCase(Locale.US);
                }
            }
        }
        return suffix;
    }

    public static String getMimeType(File file) {
        String mimeType = null;
        String suffix = getSuffix(file);
        if (suffix == null) {
            mimeType = "file/*";
        } else {
            // MimeTypeMap maps a known extension such as "png" to "image/png"; an unknown
            // extension returns nothing and falls back to the wildcard type below.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = "file/*";
            }
        }
        return mimeType;
    }
}
