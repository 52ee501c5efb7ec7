/*
 * Loads the reference lists from assets once, then checks installed packages and two device
 * settings against them. The result goes into the menace cache, and the bound client is told which
 * problems are new. While the service lives, it also handles package installs and removals to
 * update the cache one package at a time. From API 22 it polls usage events every half second to
 * put the pattern screen in front of locked apps. Data access goes through synchronized methods,
 * and the lock watch runs on the main thread.
 */
package security.fullscan.antivirus.protection.service;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import security.fullscan.antivirus.protection.data.DataConfig;
import security.fullscan.antivirus.protection.data.SharedVariables;
import security.fullscan.antivirus.protection.lockapp.view.GestureCheckActivity;
import security.fullscan.antivirus.protection.model.AppProblem;
import security.fullscan.antivirus.protection.model.Application;
import security.fullscan.antivirus.protection.model.MenacesCacheSet;
import security.fullscan.antivirus.protection.model.UserWhiteList;
import security.fullscan.antivirus.protection.utils.ProblemFactory;
import security.fullscan.antivirus.protection.utils.Utils;
import security.fullscan.antivirus.protection.utils.callback.ActivityStartingListener;
import security.fullscan.antivirus.protection.utils.callback.IPackageChangesListener;
import security.fullscan.antivirus.protection.utils.callback.IProblem;

/**
 * Scans the installed packages and the device settings against the data sets in assets, keeps the
 * problems found in the menace cache, and while it runs checks each package being installed.
 */
public class MonitorShieldService extends Service implements IPackageChangesListener {
    /**
     * Set in onCreate and cleared in onDestroy, so other code can reach the running instance
     * without binding; null when no instance is alive.
     */
    public static MonitorShieldService sMonitorShieldService;

    /**
     * Scans need requested permissions and declared activities, which checkPackage compares with
     * the rated permission map and the black-listed activity set.
     */
    private static final int PACKAGE_FLAGS = PackageManager.GET_PERMISSIONS | PackageManager.GET_ACTIVITIES;
    /**
     * ProblemFactory keys for the device-setting problems checked on each full scan; the same keys
     * those problems write as "type" in JSON.
     */
    private static final String[] SYSTEM_PROBLEM_KEYS = {"usb", "unknownApp"};

    private final IBinder binder = new MonitorShieldLocalBinder();
    private IClientInterface client;
    private MenacesCacheSet menacesCacheSet;
    private UserWhiteList userWhiteList;
    /**
     * Only packages in the virus list that also produced a problem in the last scan.
     */
    private List<PackageInfo> malwareListPackages = new ArrayList<>();
    private ArrayList<Application> runningApplications = new ArrayList<>();
    private Set<String> virusPackages, blackListPackages, blackListActivities, whiteListPackages;
    private Map<String, Integer> ratedPermissions;
    private static final long LOCK_WATCH_INTERVAL = 500;
    private final Handler lockHandler = new Handler(Looper.getMainLooper());
    private SharedVariables lockVariables;
    private long lockQueryTime;
    /**
     * Last package seen coming to the front; repeated foreground events for it are ignored.
     */
    private String foregroundPackage;
    /**
     * Package most recently let in by the pattern screen.
     */
    private String unlockedPackage;
    /**
     * Told of each app that comes to the front; a locked one gets the pattern screen unless it was
     * just unlocked.
     */
    private final ActivityStartingListener lockListener = packageName -> {
        // The app itself is skipped because the pattern screen belongs to it, and the
        // just-unlocked app is skipped so unlocking does not loop.
        if (!packageName.equals(getPackageName()) && !packageName.equals(unlockedPackage)
                && lockVariables.getListAppActive().contains(packageName)) {
            // NEW_TASK is needed to start an activity from a Service context; excluding from
            // recents keeps the pattern screen out of the task list.
            startActivity(new Intent(this, GestureCheckActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    .putExtra(GestureCheckActivity.EXTRA_PACKAGE, packageName));
        }
    };
    private final Runnable lockWatch = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            if (lockVariables.isEnableLock()) {
                // Each poll reads only the window since the previous poll, so each event is
                // handled once.
                UsageEvents events = ((UsageStatsManager) getSystemService(USAGE_STATS_SERVICE)).queryEvents(lockQueryTime, now);
                UsageEvents.Event event = new UsageEvents.Event();
                while (events.getNextEvent(event)) {
                    String packageName = event.getPackageName();
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND && !packageName.equals(foregroundPackage)) {
                        foregroundPackage = packageName;
                        // The pattern screen itself comes between an unlock and the app.
                        if (!packageName.equals(unlockedPackage) && !packageName.equals(getPackageName())) {
                            // Example: X is locked and the user unlocks it, so unlockedPackage is
                            // X. The pattern screen and then X come to the front, and neither
                            // clears it, so X opens freely. When Y comes to the front, it is
                            // cleared, so a later return to X asks for the pattern again.
                            unlockedPackage = null;
                        }
                        lockListener.onActivityStarting(packageName);
                    }
                }
            }
            // Advanced even while locking is off, so turning locking on later does not replay old
            // events.
            lockQueryTime = now;
            // Reposts itself every LOCK_WATCH_INTERVAL milliseconds until onDestroy removes the
            // callback.
            lockHandler.postDelayed(this, LOCK_WATCH_INTERVAL);
        }
    };

    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions go to this service's IPackageChangesListener methods.
            if (DataConfig.PACKAGE_ADDED.equals(intent.getAction())) {
                OnPackageAdded(intent);
            } else if (DataConfig.PACKAGE_REMOVED.equals(intent.getAction())) {
                OnPackageRemoved(intent);
            }
        }
    };

    public interface IClientInterface {
        void onMonitorFoundMenace(IProblem menace);

        void onScanResult(List<PackageInfo> allPackages, Set<IProblem> menacesFound);
    }

    public class MonitorShieldLocalBinder extends Binder {
        public MonitorShieldService getServiceInstance() {
            return MonitorShieldService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sMonitorShieldService = this;
        // Data is loaded before the receiver is registered, so a package broadcast never finds the
        // lists unset.
        loadData();
        IntentFilter filter = new IntentFilter(DataConfig.PACKAGE_ADDED);
        filter.addAction(DataConfig.PACKAGE_REMOVED);
        // The filter then matches only intents whose data uses the package scheme; that data's
        // scheme-specific part is the package name the handlers read.
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
        startLockWatch();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(packageReceiver);
        lockHandler.removeCallbacks(lockWatch);
        // A newer instance may already have replaced the static reference, so only this instance's
        // own reference is cleared.
        if (sMonitorShieldService == this) {
            sMonitorShieldService = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void registerClient(IClientInterface client) {
        // One client at a time; a new registration replaces the previous one.
        this.client = client;
    }

    public void unRegisterClient() {
        client = null;
    }

    /**
     * Reads the data sets, the menace cache and the user white list once.
     */
    public synchronized void loadData() {
        // ratedPermissions doubles as the loaded flag. It is assigned before the permissions asset
        // is read, so even a failed read marks the data as loaded, and later calls return here.
        if (ratedPermissions != null) {
            return;
        }
        // readNames gives an empty set for a missing or malformed asset, so checks against that
        // list just find nothing.
        virusPackages = readNames(DataConfig.VIRUS_JSON);
        blackListPackages = readNames(DataConfig.BLACK_LIST_PACKAGES_JSON);
        blackListActivities = readNames(DataConfig.BLACK_LIST_ACTIVITY_JSON);
        whiteListPackages = readNames(DataConfig.WHITE_LIST_JSON);
        ratedPermissions = new HashMap<>();
        try {
            JSONObject permissions = new JSONObject(readAsset(DataConfig.PERMISSIONS_JSON));
            for (Iterator<String> it = permissions.keys(); it.hasNext(); ) {
                String permission = it.next();
                // Maps each permission name to its integer risk, later passed to
                // AppProblem.addPermission.
                ratedPermissions.put(permission, permissions.getInt(permission));
            }
        } catch (IOException | JSONException e) {
            Log.w("APP", "Cannot read " + DataConfig.PERMISSIONS_JSON, e);
        }
        // Both sets read their files when constructed.
        menacesCacheSet = new MenacesCacheSet(this);
        userWhiteList = new UserWhiteList(this);
    }

    /**
     * Callers run it on a background thread; the client is called from that thread.
     */
    public synchronized void scanFileSystem() {
        // Lets a scan work even if it is called before onCreate has loaded the data.
        loadData();
        List<PackageInfo> allPackages = getPackageManager().getInstalledPackages(PACKAGE_FLAGS);
        List<PackageInfo> malware = new ArrayList<>();
        Set<IProblem> found = new HashSet<>();
        for (PackageInfo packageInfo : allPackages) {
            AppProblem problem = checkPackage(packageInfo);
            if (problem != null) {
                found.add(problem);
                // Only packages that checkPackage reported are listed, so a white-listed package
                // from the virus list never appears here.
                if (virusPackages.contains(packageInfo.packageName)) {
                    malware.add(packageInfo);
                }
            }
        }
        ProblemFactory factory = new ProblemFactory();
        for (String key : SYSTEM_PROBLEM_KEYS) {
            IProblem problem = factory.createInstance(key);
            // A system problem the user white-listed is left out even while the setting is on.
            if (problem.problemExists(this) && !userWhiteList.getSet().contains(problem)) {
                found.add(problem);
            }
        }

        // Example: cache {A, B}, found {B, C} gives newProblems {C}. The cache then becomes {B, C}
        // and is written to file, so problems no longer found leave the cache.
        Set<IProblem> newProblems = new HashSet<>(found);
        newProblems.removeAll(menacesCacheSet.getSet());
        menacesCacheSet.getSet().clear();
        menacesCacheSet.addItems(found);
        menacesCacheSet.writeToJSON();
        malwareListPackages = malware;
        // Refreshed on each scan for the getter below.
        runningApplications = Utils.getRunningApplications(this);

        // Read once, so a client unregistered during the callbacks is not called half way through.
        IClientInterface currentClient = client;
        if (currentClient != null) {
            for (IProblem problem : newProblems) {
                currentClient.onMonitorFoundMenace(problem);
            }
            // Comes after every per-problem callback and carries all packages and every problem
            // found, not only the new ones.
            currentClient.onScanResult(allPackages, found);
        }
    }

    @Override
    public synchronized void OnPackageAdded(Intent intent) {
        // The package name is the scheme-specific part of the package data URI.
        String packageName = intent.getData().getSchemeSpecificPart();
        try {
            AppProblem problem = checkPackage(getPackageManager().getPackageInfo(packageName, PACKAGE_FLAGS));
            // addItem is false when the cache already held an equal problem; then the file is not
            // rewritten and the client is not told again.
            if (problem != null && menacesCacheSet.addItem(problem)) {
                menacesCacheSet.writeToJSON();
                if (client != null) {
                    client.onMonitorFoundMenace(problem);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The package may be gone again before this broadcast is handled.
            Log.w("APP", "Added package not found: " + packageName);
        }
    }

    @Override
    public synchronized void OnPackageRemoved(Intent intent) {
        // A fresh AppProblem built from the package name is the lookup key, so the match depends
        // on how AppProblem defines equality; the file is rewritten only when something was
        // removed.
        if (menacesCacheSet.removeItem(new AppProblem(intent.getData().getSchemeSpecificPart()))) {
            menacesCacheSet.writeToJSON();
        }
    }

    /**
     * The problem of a package, or null when it is white listed or nothing was found.
     */
    private AppProblem checkPackage(PackageInfo packageInfo) {
        String packageName = packageInfo.packageName;
        AppProblem problem = new AppProblem(packageName);
        // The asset white list and the user's white list both win over every other list.
        if (whiteListPackages.contains(packageName) || userWhiteList.getSet().contains(problem)) {
            return null;
        }
        // The virus rating takes precedence when a package is in both the virus list and the black
        // list.
        if (virusPackages.contains(packageName)) {
            problem.setPackageRisk(AppProblem.RISK_VIRUS);
        } else if (blackListPackages.contains(packageName)) {
            problem.setPackageRisk(AppProblem.RISK_BLACK_LISTED);
        }
        // activities and requestedPermissions are null when a package declares none.
        if (packageInfo.activities != null) {
            for (ActivityInfo activity : packageInfo.activities) {
                if (blackListActivities.contains(activity.name)) {
                    problem.addActivity(activity.name);
                }
            }
        }
        if (packageInfo.requestedPermissions != null) {
            for (String permission : packageInfo.requestedPermissions) {
                Integer risk = ratedPermissions.get(permission);
                if (risk != null) {
                    problem.addPermission(permission, risk);
                }
            }
        }
        // Only a problem with a positive isDangerous rating is returned.
        return problem.isDangerous() > 0 ? problem : null;
    }

    /**
     * Reads an asset holding a JSON array of strings.
     */
    private Set<String> readNames(String assetName) {
        Set<String> names = new HashSet<>();
        try {
            JSONArray array = new JSONArray(readAsset(assetName));
            for (int i = 0; i < array.length(); i++) {
                names.add(array.getString(i));
            }
        } catch (IOException | JSONException e) {
            Log.w("APP", "Cannot read " + assetName, e);
        }
        return names;
    }

    private String readAsset(String assetName) throws IOException {
        try (InputStream in = getAssets().open(assetName)) {
            // "\A" makes the scanner return the whole asset as one string.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * Set by the last full scan; empty until one has run.
     */
    public List<PackageInfo> getMalwareListPackages() {
        return malwareListPackages;
    }

    public MenacesCacheSet getMenacesCacheSet() {
        return menacesCacheSet;
    }

    public ArrayList<Application> getRunningApplications() {
        return runningApplications;
    }

    public UserWhiteList getUserWhiteList() {
        return userWhiteList;
    }

    private void startLockWatch() {
        // UsageStatsManager's events come with API 22's service name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            lockVariables = new SharedVariables(this);
            lockQueryTime = System.currentTimeMillis();
            // The first poll runs at once; lockQueryTime starts now, so events from before the
            // service started are not handled.
            lockHandler.post(lockWatch);
        }
    }

    /**
     * The app let in by the pattern screen is not asked for again until another app comes to the
     * front.
     */
    public void setUnlockedPackage(String packageName) {
        unlockedPackage = packageName;
    }
}
