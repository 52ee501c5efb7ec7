package security.fullscan.antivirus.protection.view.scan.risk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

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
    public static final String VIRUS = "com.sms.premium.sender";
    private static final Context context = RuntimeEnvironment.getApplication();

    /**
     * Six menaces from the real scan: a virus (5) and a black listed package (4), permissions rated
     * 3, 2 and 1, and USB debugging (3).
     */
    public static MonitorShieldService scan() {
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        install(VIRUS, "Premium SMS", "android.permission.SEND_SMS", VIRUS + ".SubscribeActivity");
        install("com.adware.popup.cleaner", null, null, null);
        install("com.example.contacts", null, "android.permission.READ_CONTACTS", null);
        install("com.example.notes", null, "android.permission.CAMERA", null);
        install("com.example.radio", null, "android.permission.READ_PHONE_STATE", null);
        MonitorShieldService service = Robolectric.buildService(MonitorShieldService.class).create().get();
        service.scanFileSystem();
        return service;
    }

    private static void install(String pack, String label, String permission, String activity) {
        PackageInfo info = new PackageInfo();
        info.packageName = pack;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pack;
        info.applicationInfo.nonLocalizedLabel = label;
        info.requestedPermissions = permission == null ? null : new String[]{permission};
        info.activities = new ActivityInfo[activity == null ? 0 : 1];
        if (activity != null) {
            info.activities[0] = new ActivityInfo();
            info.activities[0].name = activity;
            info.activities[0].packageName = pack;
            info.activities[0].applicationInfo = info.applicationInfo;
        }
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @SuppressWarnings("unchecked")
    public static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> rows(RecyclerView rv) {
        return IntStream.range(0, rv.getAdapter().getItemCount()).mapToObj(i -> {
            View row = row(rv, i);
            return row.findViewById(R.id.tv_header) != null ? text(row, R.id.tv_header)
                    : text(row, R.id.tv_item_result_title) + ":" + text(row, R.id.tv_item_result_detail);
        }).collect(Collectors.toList());
    }

    @Test
    public void listsTheRisksByBandAndActsOnThem() throws Exception {
        scan();
        Activity activity = Robolectric.buildActivity(RiskActivity.class).setup().get();
        assertEquals("Found 6 issues", text(activity.getWindow().getDecorView(), R.id.tv_num_of_issues));
        RecyclerView rv = activity.findViewById(R.id.rv_scan_result);
        List<String> rows = rows(rv);
        assertEquals("Applications", rows.get(0));
        assertEquals(new HashSet<>(Arrays.asList("Premium SMS:High risk", "com.adware.popup.cleaner:High risk")),
                new HashSet<>(rows.subList(1, 3)));
        assertEquals(new HashSet<>(Arrays.asList("com.example.contacts:Medium risk", "com.example.notes:Medium risk")),
                new HashSet<>(rows.subList(3, 5)));
        assertEquals(Arrays.asList("com.example.radio:Low risk", "System", "USB debugging is on:Medium risk"),
                rows.subList(5, 8));
        int[] colours = {R.color.HighRiskColor, R.color.MediumRiskColor, R.color.LowRiskColor};
        for (int i = 0; i < 3; i++) {
            TextView detail = row(rv, 1 + 2 * i).findViewById(R.id.tv_item_result_detail);
            assertEquals(ContextCompat.getColor(context, colours[i]), detail.getCurrentTextColor());
        }

        View virus = row(rv, rows.indexOf("Premium SMS:High risk"));
        virus.findViewById(R.id.rl_item_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView warnings = dialog.findViewById(R.id.rv_warning_problem);
        assertEquals(2, warnings.getAdapter().getItemCount());
        assertEquals(VIRUS + ".SubscribeActivity", text(row(warnings, 0), R.id.tv_warning));
        assertEquals("android.permission.SEND_SMS", text(row(warnings, 1), R.id.tv_warning));
        dialog.dismiss();

        virus.findViewById(R.id.fl_remove_app).performClick();
        ShadowActivity.IntentForResult uninstall = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, uninstall.intent.getAction());
        assertEquals("package:" + VIRUS, uninstall.intent.getDataString());
        assertEquals(RiskActivity.CODE_REQUEST_UNINSTALL, uninstall.requestCode);
        row(rv, 7).findViewById(R.id.fl_remove_app).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        activity.onBackPressed();
        await(activity::isFinishing);
    }

    @Test
    public void uninstalledAppLeavesListCacheAndCount() throws Exception {
        MonitorShieldService service = scan();
        Activity activity = Robolectric.buildActivity(RiskActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_scan_result);
        row(rv, rows(rv).indexOf("Premium SMS:High risk")).findViewById(R.id.fl_remove_app).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivityForResult().intent;

        // Cancelled: the package is still there, so nothing leaves.
        shadowOf(activity).receiveResult(uninstall, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertEquals(8, rv.getAdapter().getItemCount());
        assertTrue(cache().contains(VIRUS));

        shadowOf(context.getPackageManager()).deletePackage(VIRUS);
        shadowOf(activity).receiveResult(uninstall, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertFalse(rows(rv).contains("Premium SMS:High risk"));
        assertEquals(7, rv.getAdapter().getItemCount());
        System.out.println("CACHE " + cache() + " " + service.getMenacesCacheSet().getSet());
        assertFalse(cache().contains(VIRUS));
        assertFalse(service.getUserWhiteList().getSet().contains(new AppProblem(VIRUS)));
        assertEquals("Found 5 issues", text(activity.getWindow().getDecorView(), R.id.tv_num_of_issues));

        // A system problem leaves its own section, whose header stays.
        ((RiskActivity) activity).deleteItem(new DebugUSBEnabledProblem(), 4);
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        List<String> rows = rows(rv);
        assertEquals(Arrays.asList("Applications", "System"), Arrays.asList(rows.get(0), rows.get(5)));
        assertEquals(6, rows.size());
        assertEquals("Found 4 issues", text(activity.getWindow().getDecorView(), R.id.tv_num_of_issues));
    }

    private static String cache() throws Exception {
        try (FileInputStream in = context.openFileInput(DataConfig.MENACES_CACHE_JSON)) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
