/*
 * Robolectric tests of the privacy-risk screen, plus static helpers that the summary tests reuse.
 * scan installs fake packages, turns USB debugging on and runs the service's file-system scan,
 * which writes the menace cache file the screen lists. The first test checks the rows by band,
 * their colours, the warning dialog and the two remove actions. The second replays uninstall
 * results and checks that only a real removal takes the entry out of the list, the cache, the
 * white list and the count, and that a system problem leaves its section.
 */
package security.fullscan.antivirus.protection.view.scan.risk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.data.DataConfig;
import security.fullscan.antivirus.protection.model.AppProblem;
import security.fullscan.antivirus.protection.service.MonitorShieldService;
import security.fullscan.antivirus.protection.utils.DebugUSBEnabledProblem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RiskActivityTest {
    /**
     * Package of the high-risk app; tests find its row, its uninstall URI and its presence in the
     * cache by this name.
     */
    public static final String VIRUS = "com.sms.premium.sender";

    // Six menaces from the real scan: risks 5, 4, 3, 2, 1 and USB debugging (3).
    public static void scan() {
        // ADB_ENABLED = 1 makes the scan report the "USB debugging is on" system problem.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        // Only this package has a label, so its row shows "Premium SMS" while the others show
        // their package names; its SEND_SMS permission and its activity become the two warnings in
        // its dialog.
        install(VIRUS, "Premium SMS", "android.permission.SEND_SMS", VIRUS + ".SubscribeActivity");
        install("com.adware.popup.cleaner", null, null);
        install("com.example.contacts", null, "android.permission.READ_CONTACTS");
        install("com.example.notes", null, "android.permission.CAMERA");
        install("com.example.radio", null, "android.permission.READ_PHONE_STATE");
        // The scan writes its findings to the menace cache file that the screen and cache() later
        // read.
        Robolectric.buildService(MonitorShieldService.class).create().get().scanFileSystem();
    }

    /**
     * A null permission leaves requestedPermissions null, not an empty array; each ActivityInfo
     * points back to the package's one ApplicationInfo.
     */
    private static void install(String pack, String label, String permission, String... activities) {
        PackageInfo info = new PackageInfo();
        info.packageName = pack;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pack;
        info.applicationInfo.nonLocalizedLabel = label;
        info.requestedPermissions = permission == null ? null : new String[]{permission};
        info.activities = new ActivityInfo[activities.length];
        for (int i = 0; i < activities.length; i++) {
            ActivityInfo activity = info.activities[i] = new ActivityInfo();
            activity.name = activities[i];
            activity.packageName = pack;
            activity.applicationInfo = info.applicationInfo;
        }
        // Installing through the shadow package manager makes the package visible to the scan and
        // to later deletePackage calls.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @SuppressWarnings("unchecked")
    public static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        // A fresh holder is created and bound by hand rather than looked up among laid-out rows,
        // so any position works; the view keeps that binding even after the list changes.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds, each moving the main looper on 500 ms and sleeping 20 ms, then a
        // failing assert if the condition still does not hold.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
    }

    private static List<String> rows(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i), header = row.findViewById(R.id.tv_header);
            // Section headers carry tv_header and give just their text; item rows give
            // "title:detail".
            rows.add(header != null ? text(header) : text(row.findViewById(R.id.tv_item_result_title))
                    + ":" + text(row.findViewById(R.id.tv_item_result_detail)));
        }
        return rows;
    }

    private static String cache() throws Exception {
        try (FileInputStream in = RuntimeEnvironment.getApplication().openFileInput(DataConfig.MENACES_CACHE_JSON)) {
            // With the delimiter at the start of input the whole file is one token; an empty file
            // makes next() throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void listsTheRisksByBandAndActsOnThem() throws Exception {
        scan();
        Activity activity = Robolectric.buildActivity(RiskActivity.class).setup().get();
        // Five apps plus USB debugging give six issues.
        assertEquals("Found 6 issues", text(activity.findViewById(R.id.tv_num_of_issues)));
        RecyclerView rv = activity.findViewById(R.id.rv_scan_result);
        List<String> rows = rows(rv);
        // The row is bound at its unsorted index, before the band sublists are sorted below.
        View virus = row(rv, rows.indexOf("Premium SMS:High risk"));
        // Within a band the rows keep the cache's order.
        Collections.sort(rows.subList(1, 3));
        Collections.sort(rows.subList(3, 5));
        assertEquals(Arrays.asList("Applications", "Premium SMS:High risk", "com.adware.popup.cleaner:High risk",
                "com.example.contacts:Medium risk", "com.example.notes:Medium risk", "com.example.radio:Low risk",
                "System", "USB debugging is on:Medium risk"), rows);
        int[] colours = {R.color.HighRiskColor, R.color.MediumRiskColor, R.color.LowRiskColor};
        for (int i = 0; i < 3; i++) {
            // Positions 1, 3 and 5 hold the first high, medium and low rows, in that order.
            TextView detail = row(rv, 1 + 2 * i).findViewById(R.id.tv_item_result_detail);
            assertEquals(ContextCompat.getColor(activity, colours[i]), detail.getCurrentTextColor());
        }

        virus.findViewById(R.id.rl_item_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView warnings = dialog.findViewById(R.id.rv_warning_problem);
        // The two warnings are the virus's activity, then its permission.
        assertEquals(2, warnings.getAdapter().getItemCount());
        assertEquals(VIRUS + ".SubscribeActivity", text(row(warnings, 0).findViewById(R.id.tv_warning)));
        assertEquals("android.permission.SEND_SMS", text(row(warnings, 1).findViewById(R.id.tv_warning)));

        virus.findViewById(R.id.fl_remove_app).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The uninstall asks for ACTION_DELETE on a package: URI and is started for a result, so
        // the screen hears the outcome.
        assertEquals(Intent.ACTION_DELETE + " package:" + VIRUS, uninstall.getAction() + " " + uninstall.getDataString());
        // Position 7 is the USB debugging row; its remove button opens the developer settings
        // instead.
        row(rv, 7).findViewById(R.id.fl_remove_app).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        activity.onBackPressed();
        // Back finishes the activity only after posted work, so the test waits.
        await(activity::isFinishing);
    }

    @Test
    public void uninstalledAppLeavesListCacheAndCount() throws Exception {
        scan();
        RiskActivity activity = Robolectric.buildActivity(RiskActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_scan_result);
        View radio = row(rv, rows(rv).indexOf("com.example.radio:Low risk"));
        row(rv, rows(rv).indexOf("Premium SMS:High risk")).findViewById(R.id.fl_remove_app).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Cancelled: the package is still there, so nothing leaves.
        shadowOf(activity).receiveResult(uninstall, Activity.RESULT_CANCELED, null);
        idle();
        // 8 rows: two section headers plus six problems.
        assertEquals(8, rv.getAdapter().getItemCount());
        assertTrue(cache().contains(VIRUS));

        // The package must be gone before RESULT_OK arrives, as the activity only drops entries
        // whose package is really removed.
        shadowOf(activity.getPackageManager()).deletePackage(VIRUS);
        shadowOf(activity).receiveResult(uninstall, Activity.RESULT_OK, null);
        idle();
        // One row fewer, and the virus is also gone from the cache, the white list and the count.
        assertEquals(7, rv.getAdapter().getItemCount());
        assertFalse(rows(rv).toString().contains(VIRUS));
        assertFalse(cache().contains(VIRUS));
        assertFalse(MonitorShieldService.sMonitorShieldService.getUserWhiteList().getSet().contains(new AppProblem(VIRUS)));
        assertEquals("Found 5 issues", text(activity.findViewById(R.id.tv_num_of_issues)));

        // A row bound before that removal still names its own entry.
        radio.findViewById(R.id.fl_remove_app).performClick();
        shadowOf(activity.getPackageManager()).deletePackage("com.example.radio");
        // The same intent is replayed; the row that gets removed is the one radio was bound to,
        // not the one at its old position.
        shadowOf(activity).receiveResult(uninstall, Activity.RESULT_OK, null);
        idle();
        assertFalse(rows(rv).toString().contains("com.example.radio"));

        // A system problem leaves its own section, whose header stays.
        activity.deleteItem(new DebugUSBEnabledProblem(), 4);
        idle();
        List<String> rows = rows(rv);
        // After the USB problem goes, five rows are left: the Applications header, three apps and,
        // at index 4, the System header.
        assertEquals(Arrays.asList(5, "Applications", "System"), Arrays.asList(rows.size(), rows.get(0), rows.get(4)));
        assertEquals("Found 3 issues", text(activity.findViewById(R.id.tv_num_of_issues)));
    }
}
