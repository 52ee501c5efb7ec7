/*
 * Robolectric test of the summary screen's two instant solve actions. It fills the app cache and
 * the service's running list, then opens the screen. Solving junk deletes the cached file and
 * empties the recorded cache list at once; boosting empties the running list and kills each app.
 * Both cards then hide later, so the test waits for them.
 */
package security.fullscan.antivirus.protection.view.scan.result;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.model.Application;
import security.fullscan.antivirus.protection.service.MonitorShieldService;
import security.fullscan.antivirus.protection.utils.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static security.fullscan.antivirus.protection.view.scan.junk.JunkFileActivityTest.await;

@RunWith(RobolectricTestRunner.class)
public class ScanResultSolveTest {

    @Test
    public void solvesFreeTheCacheAndBoostTheRunningApps() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File cached = new File(context.getCacheDir(), "thumb.bin");
        try (RandomAccessFile out = new RandomAccessFile(cached, "rw")) {
            out.setLength(3 << 20);
        }
        Utils.getCacheSize(context);
        // After measuring, the first recorded entry holds the 3 << 20 bytes written above.
        assertEquals(3L << 20, Utils.junkOfApplications.get(0).getCacheSize());
        // The same list the boost screen reads; what is added here is what the boost will kill.
        List<Application> running = Robolectric.buildService(MonitorShieldService.class).create().get().getRunningApplications();
        running.add(new Application("com.example.a", 1024));
        running.add(new Application("com.example.b", 2048));
        Activity activity = Robolectric.buildActivity(ScanResultActivity.class).setup().get();

        activity.findViewById(R.id.tv_solve_junk_files).performClick();
        // Both checks come right after the click, so the cache clean runs on the main thread
        // before performClick returns.
        assertFalse(cached.exists());
        assertTrue(Utils.junkOfApplications.isEmpty());
        activity.findViewById(R.id.tv_solve_phone_boost).performClick();
        // The running list is cleared at once by the boost.
        assertTrue(running.isEmpty());
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // b was added last and is the package the shadow reports, since it keeps only the last one
        // killed.
        assertEquals("com.example.b", shadowOf(activityManager).getBackgroundPackage());
        await(() -> activity.findViewById(R.id.cv_junk_file).getVisibility() == View.GONE
                && activity.findViewById(R.id.cv_phone_boost).getVisibility() == View.GONE);
    }
}
