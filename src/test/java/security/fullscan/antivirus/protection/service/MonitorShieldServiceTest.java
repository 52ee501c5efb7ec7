/*
 * Tests the monitor service end to end, with packages installed into Robolectric's package
 * manager. It covers a scan triggered from the home screen that saves the threats cache to JSON,
 * and the full scan screen playing its counts and opening the result once. It also covers install
 * and removal broadcasts updating the cache and notifying clients, the danger level each data set
 * assigns, and the user white list. The last test covers the system problems for USB debugging and
 * unknown sources. Work done off the main thread is awaited with waitFor, which idles the main
 * looper between sleeps so that results posted back can run.
 */
package security.fullscan.antivirus.protection.service;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.ServiceHost;
import security.fullscan.antivirus.protection.data.DataConfig;
import security.fullscan.antivirus.protection.data.SharedVariables;
import security.fullscan.antivirus.protection.model.AppProblem;
import security.fullscan.antivirus.protection.utils.DebugUSBEnabledProblem;
import security.fullscan.antivirus.protection.utils.UnknownAppEnabledProblem;
import security.fullscan.antivirus.protection.utils.callback.IProblem;
import security.fullscan.antivirus.protection.view.main.MainActivity;
import security.fullscan.antivirus.protection.view.scan.ScanActivity;
import security.fullscan.antivirus.protection.view.scan.result.ScanResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonitorShieldServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a PackageInfo with only a name, requested permissions and activity class names, then
     * installs it. Null permissions leave requestedPermissions null, and no activity names give an
     * empty array. It is public and static, so MenacesCacheSetTest installs packages the same way.
     */
    public static PackageInfo install(String packageName, String[] permissions, String... activities) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.requestedPermissions = permissions;
        info.activities = new ActivityInfo[activities.length];
        for (int i = 0; i < activities.length; i++) {
            info.activities[i] = new ActivityInfo();
            info.activities[i].name = activities[i];
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with 50 ms sleeps, about ten seconds. It idles the main looper
        // each round so that results posted from background threads run. The final assertion fails
        // the test if the condition never became true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns an empty string when the file is missing or cannot be read. A waitFor on the file's
     * contents then keeps polling instead of throwing.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void homeScreenScansAndSavesTheCache() throws Exception {
        MonitorShieldService service = ServiceHost.start(app);
        // Clearing the first-open flag keeps MainActivity from going to the first-run screen.
        new SharedVariables(app).putIsFirstOpenApp(false);
        // This package requests no permissions and declares no activities, yet the test expects it
        // to be cached.
        install("com.adware.popup.cleaner", null);
        Robolectric.buildActivity(MainActivity.class).setup();
        File cache = new File(app.getFilesDir(), DataConfig.MENACES_CACHE_JSON);
        // Polls until the JSON file names the package. Then it checks the service's set holds an
        // AppProblem equal to one built from that name alone.
        waitFor(() -> read(cache).contains("com.adware.popup.cleaner"));
        assertTrue(service.getMenacesCacheSet().getSet().contains(new AppProblem("com.adware.popup.cleaner")));
    }

    @Test
    public void fullScanPlaysTheCountsAndOpensTheResult() throws Exception {
        MonitorShieldService service = ServiceHost.start(app);
        // Two running processes: this app's own and the game's. Later the test expects only the
        // game among the running applications, so the service leaves out its own process.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 7, null),
                new ActivityManager.RunningAppProcessInfo("com.example.game", 8, new String[]{"com.example.game"})));
        install("com.sms.premium.sender", new String[]{Manifest.permission.SEND_SMS});
        install("com.example.notes", new String[]{Manifest.permission.CAMERA});
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Progress queued until the scan ends keeps the step that it was sent in: the result opens once.
        Thread.sleep(3000);
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals(ScanResultActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        // Waits again after the result has opened, then idles. Progress delivered late must not
        // start a second result screen.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(scan).getNextStartedActivity());
        // Both counters show their final values: one virus and a risk count of 2 for this setup.
        assertEquals("1", ((TextView) scan.findViewById(R.id.tv_numbers_virus)).getText().toString());
        assertEquals("2", ((TextView) scan.findViewById(R.id.tv_numbers_risk)).getText().toString());
        assertEquals(1, new SharedVariables(app).getMalware());
        assertEquals(1, service.getRunningApplications().size());
        assertEquals("com.example.game", service.getRunningApplications().get(0).getPackageName());
        // The scan also stores the malware count and writes appdata.json with firstScanDone set to
        // true.
        assertTrue(read(new File(app.getFilesDir(), "appdata.json")).contains("\"firstScanDone\":true"));
    }

    @Test
    public void installedAppIsCheckedAndRemovedAppLeavesTheCache() {
        // Created without ServiceHost. The client registered next collects each menace that the
        // service reports from package broadcasts.
        MonitorShieldService service = Robolectric.buildService(MonitorShieldService.class).create().get();
        List<IProblem> reported = new ArrayList<>();
        service.registerClient(new MonitorShieldService.IClientInterface() {
            @Override
            public void onMonitorFoundMenace(IProblem menace) {
                reported.add(menace);
            }

            @Override
            public void onScanResult(List<PackageInfo> allPackages, Set<IProblem> menacesFound) {
            }
        });
        // Its only activity is the ad class, which the test expects to be flagged.
        install("com.example.flash", null, "com.pushads.sdk.FullScreenAdActivity");
        // Package broadcasts carry a package: URI, and the service's receiver handles them once
        // the main looper idles.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.flash")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reported.size());
        // Handling the install also rewrites the cache file, which now names the package.
        assertTrue(read(new File(app.getFilesDir(), DataConfig.MENACES_CACHE_JSON)).contains("com.example.flash"));

        // The package leaves the package manager before the broadcast, so the service finds it
        // gone when it handles the broadcast.
        shadowOf(app.getPackageManager()).removePackage("com.example.flash");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.flash")));
        shadowOf(Looper.getMainLooper()).idle();
        // The removed app's entry leaves the cache, and the cache then holds nothing.
        assertEquals(0, service.getMenacesCacheSet().getItemCount());
    }

    @Test
    public void eachDataSetFlagsItsKindAndWhiteListsAreSkipped() {
        // Eight packages. The name, an activity class and permissions each feed a different data
        // set. com.example.clean asks only for INTERNET. com.android.vending and
        // com.example.trusted ask for READ_SMS but are expected to be skipped: vending with no
        // white-list entry added here, trusted through the user white list added below.
        install("com.hidden.spy.tracker", null);
        install("org.unknown.root.toolkit", null);
        install("com.example.flash", null, "com.lockscreen.ads.LockAdActivity", "com.example.flash.Main");
        install("com.example.camera", new String[]{Manifest.permission.CAMERA, Manifest.permission.INTERNET});
        install("com.example.dialer", new String[]{Manifest.permission.READ_PHONE_STATE});
        install("com.example.clean", new String[]{Manifest.permission.INTERNET});
        install("com.android.vending", new String[]{Manifest.permission.READ_SMS});
        install("com.example.trusted", new String[]{Manifest.permission.READ_SMS});
        MonitorShieldService service = Robolectric.buildService(MonitorShieldService.class).create().get();
        service.getUserWhiteList().addItem(new AppProblem("com.example.trusted"));
        // scanFileSystem finishes before it returns, since the cache is read right after it.
        service.scanFileSystem();

        Map<String, AppProblem> found = new HashMap<>();
        for (IProblem problem : service.getMenacesCacheSet().getSet()) {
            found.put(problem.getPackageName(), (AppProblem) problem);
        }
        // Five of the eight are found; clean, vending and trusted are not.
        assertEquals(5, found.size());
        // risk bands: above 3 high, 2-3 medium, 1 or less low
        assertEquals(5, found.get("com.hidden.spy.tracker").isDangerous());
        assertEquals(4, found.get("org.unknown.root.toolkit").isDangerous());
        assertEquals(3, found.get("com.example.flash").isDangerous());
        assertEquals(2, found.get("com.example.camera").isDangerous());
        assertEquals(1, found.get("com.example.dialer").isDangerous());
        // For flash only the ad activity is kept, not its own Main activity. For camera the first
        // permission kept is CAMERA.
        assertEquals("[com.lockscreen.ads.LockAdActivity]", found.get("com.example.flash").getActivities().toString());
        assertEquals(Manifest.permission.CAMERA, found.get("com.example.camera").getPermissions().get(0).getName());
        // Only the spy tracker, at level 5, reaches the malware list.
        assertEquals(1, service.getMalwareListPackages().size());
        assertEquals("com.hidden.spy.tracker", service.getMalwareListPackages().get(0).packageName);
    }

    @Test
    public void systemProblemsFollowTheSettingsUnlessIgnored() {
        DebugUSBEnabledProblem usb = new DebugUSBEnabledProblem();
        // USB debugging counts as a problem only while Settings.Global.ADB_ENABLED is 1.
        assertFalse(usb.problemExists(app));
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        assertTrue(usb.problemExists(app));

        UnknownAppEnabledProblem unknown = new UnknownAppEnabledProblem();
        // The unknown-sources check needs an app that requests REQUEST_INSTALL_PACKAGES. That app
        // must also have its app op set to MODE_ALLOWED.
        PackageInfo browser = install("com.example.browser", new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES});
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // a device's default for this op; Robolectric's is MODE_ALLOWED
        shadowOf(appOps).setMode("android:request_install_packages", browser.applicationInfo.uid, browser.packageName, AppOpsManager.MODE_DEFAULT);
        assertFalse(unknown.problemExists(app));
        shadowOf(appOps).setMode("android:request_install_packages", browser.applicationInfo.uid, browser.packageName, AppOpsManager.MODE_ALLOWED);
        assertTrue(unknown.problemExists(app));

        MonitorShieldService service = Robolectric.buildService(MonitorShieldService.class).create().get();
        service.scanFileSystem();
        // Once white-listed, the USB problem is dropped on the next scan, while the
        // unknown-sources problem stays.
        assertTrue(service.getMenacesCacheSet().getSet().contains(usb));
        service.getUserWhiteList().addItem(usb);
        service.scanFileSystem();
        assertFalse(service.getMenacesCacheSet().getSet().contains(usb));
        assertTrue(service.getMenacesCacheSet().getSet().contains(unknown));
    }
}
