/*
 * Static helpers used across the app for package lookups, store and uninstall intents, running
 * processes and cache sizes. Activity starts go through start, which adds NEW_TASK outside an
 * Activity and reports whether any activity took the intent; openStore uses that to fall back from
 * the store app to the web page. getCacheSize and clearCache share the static junkOfApplications
 * list: the first replaces it with fresh results, and the second resets it to empty.
 */
package security.fullscan.antivirus.protection.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Process;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.model.Application;
import security.fullscan.antivirus.protection.model.JunkOfApplication;
import security.fullscan.antivirus.protection.view.scan.risk.RiskActivity;

public class Utils {
    private static final String STORE_APP = "market://";
    private static final String STORE_WEB = "https://play.google.com/store/apps/";
    public static int numOfPackages;
    /**
     * Replaced as a whole by getCacheSize and clearCache, never changed in place here.
     */
    public static List<JunkOfApplication> junkOfApplications = new ArrayList<>();

    public static String getAppNameFromPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to the package name when the package is not installed.
            return packageName;
        }
    }

    public static Drawable getIconFromPackage(String packageName, Context context) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // Null when the package is not installed; callers must handle it.
            return null;
        }
    }

    public static void uninstallApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        // From an Activity, the result comes back with RiskActivity's request code; from other
        // contexts no result is delivered.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, RiskActivity.CODE_REQUEST_UNINSTALL);
        } else {
            start(context, intent);
        }
    }

    public static List<String> getInstalledApps(Context context) {
        List<String> apps = new ArrayList<>();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (android.content.pm.ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            String pack = info.activityInfo.packageName;
            // Excludes this app; the contains check keeps one entry per package when it has
            // several launcher activities.
            if (!pack.equals(context.getPackageName()) && !apps.contains(pack)) {
                apps.add(pack);
            }
        }
        return apps;
    }

    /**
     * The running processes of other packages, one per package, with their memory (PSS) in KB.
     */
    public static ArrayList<Application> getRunningApplications(Context context) {
        ArrayList<Application> applications = new ArrayList<>();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return applications;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The first package loaded in the process names the entry, with the process name as
            // fallback when the list is empty.
            String packageName = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
            Application application = new Application(packageName, 0);
            // Duplicates are found through Application equality, so a package with several
            // processes should appear once, with the memory of the first one seen.
            if (packageName.equals(context.getPackageName()) || applications.contains(application)) {
                continue;
            }
            android.os.Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(new int[]{process.pid});
            if (memoryInfos != null && memoryInfos.length > 0) {
                // getTotalPss is in KB; without memory info the entry keeps 0.
                application = new Application(packageName, memoryInfos[0].getTotalPss());
            }
            applications.add(application);
        }
        return applications;
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; each is matched by class name.
        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void killBackgroundProcesses(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses(packageName);
    }

    public static void phoneBoost(Context context, List<Application> applications) {
        // Empties the given list as it goes, so the list must support removal through its
        // iterator, and the caller's list is empty afterwards.
        Iterator<Application> iterator = applications.iterator();
        while (iterator.hasNext()) {
            killBackgroundProcesses(context, iterator.next().getPackageName());
            iterator.remove();
        }
    }

    public static void getCacheSize(Context context) {
        List<JunkOfApplication> junks = new ArrayList<>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            long cacheSize = 0;
            if (info.packageName.equals(context.getPackageName())) {
                // This app's own cache is measured directly from its internal cache dir and, when
                // present, its external one.
                cacheSize = SdcardScanner.getSizeOf(context.getCacheDir());
                if (context.getExternalCacheDir() != null)
                    cacheSize += SdcardScanner.getSizeOf(context.getExternalCacheDir());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Other apps' stats need the usage access that the user grants; without it they count 0.
                try {
                    StorageStatsManager statsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                    // storageUuid names the volume the app lives on; Process.myUserHandle limits
                    // the stats to the current user.
                    cacheSize = statsManager.queryStatsForPackage(info.storageUuid, info.packageName, Process.myUserHandle()).getCacheBytes();
                } catch (Exception ignore) {
                }
            }
            // Apps with no cache, or whose stats could not be read, are left out.
            if (cacheSize > 0) junks.add(new JunkOfApplication(info.packageName, cacheSize));
        }
        junkOfApplications = junks;
    }

    public static void clearCache(Context context) {
        // An ordinary app can only delete its own cache; the system trims other apps' caches itself.
        for (File dir : new File[]{context.getCacheDir(), context.getExternalCacheDir()}) {
            // listFiles is null for a missing or unreadable dir.
            if (dir == null || dir.listFiles() == null) continue;
            for (File file : dir.listFiles()) SdcardScanner.getInstance().delete(file);
        }
        // Reset after the delete calls, whatever they returned.
        junkOfApplications = new ArrayList<>();
    }

    /**
     * The store's page of a package.
     */
    public static void openMarket(Context context, String packageName) {
        // Uri.encode keeps the package name from breaking the query string.
        openStore(context, "details?id=" + Uri.encode(packageName));
    }

    /**
     * A share chooser with the store link of this app.
     */
    public static void shareApplication(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, STORE_WEB + "details?id=" + context.getPackageName());
        start(context, Intent.createChooser(send, context.getString(R.string.app_name)));
    }

    /**
     * The store's listing of the publisher's other apps.
     */
    public static void moreApplication(Context context) {
        // The query is the publisher name from resources after a "pub:" prefix; encoding turns its
        // colon and any spaces into %3A and %20.
        openStore(context, "search?q=" + Uri.encode("pub:" + context.getString(R.string.publisher_name)));
    }

    public static void searchOnMarket(Context context, String query) {
        openStore(context, "search?q=" + Uri.encode(query));
    }

    /**
     * Opens the store app, or the store's web page where no store app is installed.
     */
    private static void openStore(Context context, String path) {
        // Example: the path "details?id=x" is first tried under STORE_APP; if no app handles that,
        // the same path is opened under STORE_WEB.
        if (!start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_APP + path)))) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB + path)));
        }
    }

    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task, or startActivity
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // No activity handles the intent; the caller decides whether to fall back.
            return false;
        }
    }
}
