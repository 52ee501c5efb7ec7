package security.fullscan.antivirus.protection.view.scan.result;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.model.Application;
import security.fullscan.antivirus.protection.model.JunkOfApplication;
import security.fullscan.antivirus.protection.service.MonitorShieldService;
import security.fullscan.antivirus.protection.utils.Utils;
import security.fullscan.antivirus.protection.view.main.MainFragment;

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
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 << 20]);
        }
        Utils.getCacheSize(context);
        assertEquals(3L << 20, junkTotal());
        ShadowActivityManager shadow = shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        shadow.setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo("com.example.a", 101, new String[]{"com.example.a"}),
                new ActivityManager.RunningAppProcessInfo("com.example.b", 102, new String[]{"com.example.b"})));
        List<Application> running = Robolectric.buildService(MonitorShieldService.class).create().get().getRunningApplications();
        running.addAll(Utils.getRunningApplications(context));
        Activity activity = Robolectric.buildActivity(ScanResultActivity.class).setup().get();

        activity.findViewById(R.id.tv_solve_junk_files).performClick();
        assertFalse(cached.exists());
        assertEquals(0, junkTotal());
        activity.findViewById(R.id.tv_solve_phone_boost).performClick();
        assertTrue(running.isEmpty());
        assertEquals("com.example.b", shadow.getBackgroundPackage());
        await(() -> activity.findViewById(R.id.cv_junk_file).getVisibility() == View.GONE
                && activity.findViewById(R.id.cv_phone_boost).getVisibility() == View.GONE);
    }

    @Test
    public void junkCardHidesWhenTheCleanerReturnsOk() throws Exception {
        Robolectric.buildService(MonitorShieldService.class).create();
        // The home screen makes the shared interstitial that this card's tap reloads.
        MainFragment.newInstance(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(ScanResultActivity.class).setup().get();
        activity.findViewById(R.id.rl_junk_files).performClick();
        Intent cleaner = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_junk_file).getVisibility());
        shadowOf(activity).receiveResult(cleaner, Activity.RESULT_OK, null);
        await(() -> activity.findViewById(R.id.cv_junk_file).getVisibility() == View.GONE);
    }

    private static long junkTotal() {
        long total = 0;
        for (JunkOfApplication junk : Utils.junkOfApplications) total += junk.getCacheSize();
        return total;
    }
}
