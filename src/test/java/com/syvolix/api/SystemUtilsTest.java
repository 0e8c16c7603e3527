/*
 * Plants device facts through Robolectric shadows and system properties, then reads them back
 * through SystemUtils, mostly from the JSON of getSystemInfo. The smaller tests cover empty or
 * missing inputs of the single checks and the emulator rules. Proxy properties are JVM-wide, so
 * tearDown clears them after each test.
 */
package com.syvolix.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.LocaleList;
import android.provider.Settings;

import com.unity3d.services.core.device.AdvertisingId;
import com.unity3d.services.core.device.Device;
import com.unity3d.services.core.device.OpenAdvertisingId;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {
    private MainActivity activity;
    private ConnectivityManager connectivity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        connectivity = activity.getSystemService(ConnectivityManager.class);
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void systemInfoHoldsTheDeviceFacts() throws Exception {
        // Set in lower case; the AndroidId check below expects upper case, so getSystemInfo
        // upper-cases it.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing this package name is what makes WechatInstall true; without it checkApkExist
        // answers false.
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // The active network now reports a VPN transport, read back as VPN true.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        System.setProperty("http.proxyHost", "localhost");
        // Both host and port are needed for WifiProxy true; a host alone counts as no proxy.
        System.setProperty("http.proxyPort", "8888");
        ShadowBuild.setModel("Pixel 8");
        // Read from the default locale list, whose first entry gives the expected language and
        // region.
        Locale locale = LocaleList.getDefault().get(0);

        JSONObject info = new JSONObject(SystemUtils.getSystemInfo());

        assertEquals("android", info.getString("_Client"));
        assertEquals("9774D56D682E549C", info.getString("AndroidId"));
        assertEquals(TimeZone.getDefault().getID(), info.getString("Timezone"));
        assertEquals("1.0.1", info.getString("Version"));
        assertEquals("Pixel 8", info.getString("Model"));
        // Compared with the detector itself, since the answer depends on the Build fields
        // Robolectric supplies.
        assertEquals(String.valueOf(EmulatorDetector.isEmulator()), info.getString("Simulator"));
        assertEquals("true", info.getString("WechatInstall"));
        assertEquals(locale.getLanguage(), info.getString("SystemLanguage"));
        assertEquals(locale.getCountry(), info.getString("SystemRegion"));
        assertEquals("true", info.getString("WifiProxy"));
        assertEquals("true", info.getString("VPN"));
        // Root depends on an su file on the machine's PATH and both ids are made once per run, so
        // these are compared with their sources.
        assertEquals(Device.isRooted(), info.getBoolean("Rooted"));
        assertEquals(AdvertisingId.getAdvertisingTrackingId(), info.getString("Adid"));
        assertEquals(OpenAdvertisingId.getOpenAdvertisingTrackingId(), info.getString("oaid"));
    }

    @Test
    public void checkApkExistIsFalseForNoNameAndForMissingPackages() {
        // Null and empty names give false, and nothing in this test installs com.tencent.mm, so it
        // is missing.
        assertFalse(SystemUtils.checkApkExist(activity, null));
        assertFalse(SystemUtils.checkApkExist(activity, ""));
        assertFalse(SystemUtils.checkApkExist(activity, "com.tencent.mm"));
    }

    @Test
    public void noAndroidIdGivesEmpty() {
        // A null Android ID comes back as an empty string.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertEquals("", SystemUtils.getAndroidID(activity));
    }

    @Test
    public void proxyHostWithoutPortIsNoProxy() {
        System.setProperty("http.proxyHost", "localhost");
        assertFalse(SystemUtils.isWifiProxy(activity));
    }

    @Test
    public void noActiveNetworkIsNoVpn() {
        // Marking the default network inactive is enough for isVPN to answer false.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        assertFalse(SystemUtils.isVPN(activity));
    }

    @Test
    public void emulatorBuildFieldsMakeAnEmulator() {
        ShadowBuild.setFingerprint("google/husky/husky:14/UD1A.230803.041/10808477:user/release-keys");
        ShadowBuild.setModel("Pixel 8 Pro");
        ShadowBuild.setProduct("husky");
        ShadowBuild.setHardware("husky");
        // A real device's fields match no prefix or substring, so false.
        assertFalse(EmulatorDetector.isEmulator());

        ShadowBuild.setProduct("sdk_gphone64_arm64");
        ShadowBuild.setHardware("ranchu");
        // Product sdk_gphone64_arm64 contains sdk, and ranchu also matches, so either change alone
        // gives true.
        assertTrue(EmulatorDetector.isEmulator());
    }
}
