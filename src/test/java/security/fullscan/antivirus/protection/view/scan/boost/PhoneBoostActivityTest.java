package security.fullscan.antivirus.protection.view.scan.boost;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.model.Application;
import security.fullscan.antivirus.protection.service.MonitorShieldService;
import security.fullscan.antivirus.protection.utils.Utils;
import security.fullscan.antivirus.protection.view.scan.result.LastActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static security.fullscan.antivirus.protection.view.scan.junk.JunkFileActivityTest.await;

@RunWith(RobolectricTestRunner.class)
public class PhoneBoostActivityTest {
    private List<Application> running;

    @Before
    public void startService() {
        running = Robolectric.buildService(MonitorShieldService.class).create().get().getRunningApplications();
    }

    private static Activity open() {
        Activity activity = Robolectric.buildActivity(PhoneBoostActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(Activity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_application);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void boostKillsTheChosenAppsThenOpensTheDoneScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ShadowActivityManager shadow = shadowOf(activityManager);
        shadow.setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo("com.example.a", 101, new String[]{"com.example.a"}),
                new ActivityManager.RunningAppProcessInfo("com.example.b", 102, new String[]{"com.example.b"})));
        running.addAll(Utils.getRunningApplications(context));
        Activity activity = open();
        assertEquals("2 apps running", text(activity, R.id.tv_count_running_app));

        row(activity, 1, R.id.check_box).performClick();
        activity.findViewById(R.id.fab_boost).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // Robolectric keeps only the last killed package; com.example.b, last in the list, was unticked.
        assertEquals("com.example.a", shadow.getBackgroundPackage());
        Intent done = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LastActivity.class.getName(), done.getComponent().getClassName());

        Activity last = Robolectric.buildActivity(LastActivity.class, done).setup().get();
        assertEquals("Memory boosted", text(last, R.id.tv_message));
        last.finish();
        shadowOf(activity).receiveResult(done, shadowOf(last).getResultCode(), null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void totalFollowsTheTicksAndTheButtonHidesAtZero() {
        running.add(new Application("com.example.a", 3 * 1024));
        running.add(new Application("com.example.b", 2 * 1024));
        Activity activity = open();
        assertEquals("5", text(activity, R.id.tv_memory_boost));
        assertEquals("3 MB", ((TextView) row(activity, 0, R.id.tv_size)).getText().toString());

        row(activity, 0, R.id.check_box).performClick();
        assertEquals("Boost 2MB", text(activity, R.id.tv_memory_boost));
        row(activity, 1, R.id.check_box).performClick();
        assertEquals("Boost 0MB", text(activity, R.id.tv_memory_boost));
        View fab = activity.findViewById(R.id.fab_boost);
        assertEquals(View.GONE, fab.getVisibility());
        fab.performClick();
        assertEquals("Don't have any to boost!", ShadowToast.getTextOfLatestToast());

        row(activity, 0, R.id.check_box).performClick();
        assertEquals("Boost 3MB", text(activity, R.id.tv_memory_boost));
        assertEquals(View.VISIBLE, fab.getVisibility());
    }
}
