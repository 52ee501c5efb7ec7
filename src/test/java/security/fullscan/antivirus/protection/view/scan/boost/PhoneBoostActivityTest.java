/*
 * Robolectric tests of the phone-boost screen, which lists the apps held in the
 * running-applications list of a freshly created MonitorShieldService. Each test fills that list
 * before opening the activity, since the rows, count and memory total are read from it. The first
 * test feeds two fake processes through the shadow ActivityManager, unticks one row, boosts, and
 * checks which package was killed and what the result screen says. The second ticks rows off and
 * on and checks the memory total, the boost button's visibility and its empty-selection toast.
 */
package security.fullscan.antivirus.protection.view.scan.boost;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import static org.robolectric.Shadows.shadowOf;
import static security.fullscan.antivirus.protection.view.scan.junk.JunkFileActivityTest.await;

@RunWith(RobolectricTestRunner.class)
public class PhoneBoostActivityTest {
    /**
     * Tests add to this list and the opened activity then shows what they added, so every add must
     * come before open(); JUnit builds a new test instance, and so runs this line again, for each
     * test method.
     */
    private final List<Application> running = Robolectric.buildService(MonitorShieldService.class).create().get().getRunningApplications();

    private Activity open() {
        // setup() takes the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(PhoneBoostActivity.class).setup().get();
        // Draining the main looper runs posted work, so the RecyclerView has laid out its rows
        // before row() looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(Activity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_application);
        // findViewHolderForAdapterPosition only finds rows that are laid out, so this fails for a
        // position that has no holder.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void boostKillsTheChosenAppsThenOpensTheDoneScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowActivityManager shadow = shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        // Two fake processes, a and b, that Utils.getRunningApplications reads back through the
        // shadow ActivityManager.
        shadow.setProcesses(Arrays.asList(new RunningAppProcessInfo("com.example.a", 101, new String[]{"com.example.a"}),
                new RunningAppProcessInfo("com.example.b", 102, new String[]{"com.example.b"})));
        running.addAll(Utils.getRunningApplications(context));
        Activity activity = open();
        // Both fake processes reached the list: the count reads 2.
        assertEquals("2 apps running", text(activity.findViewById(R.id.tv_count_running_app)));

        // Position 1 is b; one click unticks it, because every row starts ticked.
        row(activity, 1, R.id.check_box).performClick();
        activity.findViewById(R.id.fab_boost).performClick();
        // The boost runs off the main thread, so the test polls until the activity has asked for
        // LastActivity with a result.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // Robolectric keeps only the last killed package; the last one, b, was unticked.
        assertEquals("com.example.a", shadow.getBackgroundPackage());
        Intent done = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Starting LastActivity with the same intent shows the message that the boost screen
        // passed to it.
        Activity last = Robolectric.buildActivity(LastActivity.class, done).setup().get();
        assertEquals("Memory boosted", text(last.findViewById(R.id.tv_message)));
        last.finish();
        // Finishing the result screen hands RESULT_OK back to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(last).getResultCode());
    }

    @Test
    public void totalFollowsTheTicksAndTheButtonHidesAtZero() throws Exception {
        // Sizes are in units that the row divides by 1024: 3 * 1024 shows as "3 MB".
        running.add(new Application("com.example.a", 3 * 1024));
        running.add(new Application("com.example.b", 2 * 1024));
        Activity activity = open();
        TextView total = activity.findViewById(R.id.tv_memory_boost);
        View fab = activity.findViewById(R.id.fab_boost);
        // Before any tick the total is the bare sum 3 + 2; a tick rewrites it as "Boost nMB".
        assertEquals("5", text(total));
        assertEquals("3 MB", text(row(activity, 0, R.id.tv_size)));

        row(activity, 0, R.id.check_box).performClick();
        // Unticking a leaves only b: 5 - 3 = 2.
        assertEquals("Boost 2MB", text(total));
        row(activity, 1, R.id.check_box).performClick();
        assertEquals("Boost 0MB", text(total));
        // With nothing ticked the total is 0 and the button is hidden.
        assertEquals(View.GONE, fab.getVisibility());
        // performClick still fires on a GONE view, so this reaches the handler's own zero check,
        // which shows the toast.
        fab.performClick();
        assertEquals("Don't have any to boost!", ShadowToast.getTextOfLatestToast());
        row(activity, 0, R.id.check_box).performClick();
        // Ticking a again gives 3 MB, and the button comes back.
        assertEquals("Boost 3MB", text(total));
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        // The button goes once a boost starts, so it cannot start a second one.
        assertEquals(View.GONE, fab.getVisibility());
        // The started boost is allowed to finish, so the test ends once LastActivity has been
        // requested.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
    }
}
