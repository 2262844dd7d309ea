/*
 * Checks the query strings the SDK builds from device state. Before each test, the setup fixes the
 * Android id and the network operator, and reads the app's own version code. The ad switch URL is
 * compared whole. The search URL carries a timestamp that changes on every call, so it is checked
 * piece by piece.
 */
package com.dorlelor.adsdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class UrlBuildersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String versionCode;

    @Before
    public void setUpDevice() throws Exception {
        // The id is set in upper case, and it appears in the URLs lower-cased as aid=ab12cd.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "AB12CD");
        // In the search URL this operator is split after three digits into mcc=310 and mnc=260.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkOperator("310260");
        // app_version_code comes from the package info, so it is read here and not written into
        // the expected URLs. version_code stays the fixed 3.2.3.
        versionCode = String.valueOf(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), 0).versionCode);
    }

    @Test
    public void adSwitchUrlCarriesThisDevicesValues() {
        String url = AdConfigBuilder.buildAdSwitchRequestUrl(app, "pub", "slot");
        // app_id and gaid stay in the URL as empty parameters. osv here is the release string,
        // while the search URL uses the SDK level.
        assertEquals("https://api.adplatform.example/mediation/config?facebook=0,1"
                + "&publisherid=pub&slotid=slot&root=0&app_id=&os_platform=android&aid=ab12cd"
                + "&gaid=&language=en&version_code=3.2.3&osv=" + Build.VERSION.RELEASE
                + "&app_name=bazinga.phoneStatistics&app_version_code=" + versionCode, url);
    }

    @Test
    public void adSwitchUrlMarksAnInstalledFacebookApp() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Once this package is installed, the first value of the facebook parameter turns from 0
        // to 1.
        shadowOf(app.getPackageManager()).installPackage(facebook);
        String url = AdConfigBuilder.buildAdSwitchRequestUrl(app, "pub", "slot");
        assertTrue(url, url.contains("?facebook=1,1&"));
    }

    @Test
    public void searchUrlCarriesThisDevicesValues() {
        // The model is URL-encoded, so its space appears as %20.
        ShadowBuild.setModel("Pixel 7");
        String url = SearchUrlBuilder.buildUrlString(app, "https://s.example/search?", "pub", "slot");
        assertTrue(url, url.startsWith("https://s.example/search?publisherid=pub&slotid=slot&lang=en"
                + "&timestamp="));
        assertTrue(url, url.contains("&platform=android&osv=" + Build.VERSION.SDK_INT + "&"));
        assertTrue(url, url.contains("&aid=ab12cd&"));
        assertTrue(url, url.contains("&model=Pixel%207&"));
        assertTrue(url, url.endsWith("&gp=0&root=0&versioncode=3.2.3&app_versioncode=" + versionCode
                + "&app_name=bazinga.phoneStatistics&mcc=310&mnc=260"));
    }
}
