/*
 * Gathers device and environment facts and serializes them into one JSON string for the Unity
 * side. getSystemInfo reads the current Unity activity and fills a JSONObject with the Android ID,
 * time zone, app version, model, emulator flag, a package-install check, system locale, proxy and
 * VPN state, root flag and advertising IDs, most of them stored as strings. The other methods each
 * answer one question, and several of them map missing data to an empty string, false or null.
 */
package com.syvolix.api;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.text.TextUtils;

import com.unity3d.player.UnityPlayer;
import com.unity3d.services.core.device.AdvertisingId;
import com.unity3d.services.core.device.Device;
import com.unity3d.services.core.device.OpenAdvertisingId;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemUtils {

    /**
     * 检测包是否安装
     */
    public static boolean checkApkExist(Context context, String packageName) {
        // A null or empty name returns false without any lookup; MATCH_UNINSTALLED_PACKAGES also
        // matches packages uninstalled with their data kept, so true can mean installed or
        // retained.
        if (packageName != null && ! "".equals(packageName)) {
            try {
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    public static String getAndroidID(Context activity) {
        // ANDROID_ID may come back null or empty; both become "", so toUpperCase in getSystemInfo
        // always gets a string.
        String androidID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidID)) {
            return "";
        }
        return androidID;
    }


    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Flag 0 asks for no extra package detail; any exception leaves versionName as "", and
            // a null versionName is also mapped to "".
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
        }

        if (versionName == null || versionName.length() <= 0) {
            return "";
        }
        return versionName;
    }

    public static boolean isWifiProxy(Context context) {
        // Reads the JVM proxy system properties, not the network's own settings; an unset port
        // becomes -1, which counts as no proxy, so a host set with no port yields false.
        String proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        return (!TextUtils.isEmpty(proxyAddress)) && proxyPort != -1;
    }

    /**
     * getActiveNetwork needs API 23 (M); with no active network the capabilities are null and the
     * result is false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isVPN(Context context) {
        // 检测是否是VPN
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = connectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        return networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public static Locale getSysLocale() {
        // Below API 24 (N) this returns null, which getSystemInfo treats as no language or region;
        // otherwise it returns the first, most preferred entry of the user's locale list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = LocaleList.getDefault();
            return localeList.get(0);
        } else {
            return null;
        }
    }

    public static String getSystemInfo() {
        Activity activity = UnityPlayer.currentActivity;
        JSONObject info = new JSONObject();
        // All puts share one try, so a JSONException stops filling at that key and the partly
        // filled object is still returned.
        try {
            info.put("_Client", "android");
            info.put("AndroidId", getAndroidID(activity).toUpperCase());
            info.put("Timezone", TimeZone.getDefault().getID());
            info.put("Version", getVersionName(activity));
            info.put("Model", Build.MODEL);
            info.put("Simulator", String.valueOf(EmulatorDetector.isEmulator()));
            // checkApkExist uses MATCH_UNINSTALLED_PACKAGES, added in API 24, so older devices
            // omit this key entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                info.put("WechatInstall", String.valueOf(checkApkExist(activity, "com.tencent.mm")));
                System.out.println("wechat install");
            }
            Locale locale = getSysLocale();
            // The language and region keys are left out, not set empty, when no locale is
            // available.
            if (locale != null) {
                info.put("SystemLanguage", locale.getLanguage());
                info.put("SystemRegion", locale.getCountry());
            }
            info.put("WifiProxy", String.valueOf(isWifiProxy(activity)));
            info.put("VPN", String.valueOf(isVPN(activity)));
            // Rooted is put as a boolean, unlike the string flags above; the advertising IDs are
            // stored as the Unity services device helpers return them.
            info.put("Rooted", Device.isRooted());
            info.put("Adid", AdvertisingId.getAdvertisingTrackingId());
            info.put("oaid", OpenAdvertisingId.getOpenAdvertisingTrackingId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }
}
