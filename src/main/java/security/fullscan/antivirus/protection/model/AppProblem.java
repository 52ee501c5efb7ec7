/*
 * Collects the findings for one package through setPackageRisk, addActivity and addPermission, and
 * folds them into one number in isDangerous. buildJSONObject and loadFromJSON convert it to and
 * from a JSON object tagged with type "app", with permissions stored as a name-to-risk object.
 * Equality and hashing use the package name alone, so a set holds one entry per package.
 */
package security.fullscan.antivirus.protection.model;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import security.fullscan.antivirus.protection.utils.callback.IProblem;

/**
 * An installed package that the data sets flag: its own listing (virus or black list), the black
 * listed activities it declares and the rated permissions it requests. Equal by package name.
 */
public class AppProblem implements IProblem {
    /**
     * These levels feed isDangerous alongside the permission risks, with higher meaning worse.
     */
    public static final int RISK_VIRUS = 5;
    public static final int RISK_BLACK_LISTED = 4;
    public static final int RISK_ACTIVITY = 3;

    private String packageName;
    /**
     * Stays 0 unless set or loaded, so the package's own listing adds nothing.
     */
    private int packageRisk;
    private final List<String> activities = new ArrayList<>();
    private final List<PermissionData> permissions = new ArrayList<>();

    public static class PermissionData {
        private final String name;
        private final int risk;

        public PermissionData(String name, int risk) {
            this.name = name;
            this.risk = risk;
        }

        public String getName() {
            return name;
        }

        public int getRisk() {
            return risk;
        }
    }

    public AppProblem(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageRisk(int packageRisk) {
        this.packageRisk = packageRisk;
    }

    public void addActivity(String activity) {
        activities.add(activity);
    }

    public void addPermission(String permission, int risk) {
        permissions.add(new PermissionData(permission, risk));
    }

    public List<String> getActivities() {
        return activities;
    }

    public List<PermissionData> getPermissions() {
        return permissions;
    }

    @Override
    public ProblemType getType() {
        return ProblemType.AppProblem;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    /**
     * The highest risk among the findings: above 3 is high, 2 and 3 medium, 1 or less low; 0 when
     * nothing was found.
     */
    @Override
    public int isDangerous() {
        // Any black-listed activity lifts the risk to at least RISK_ACTIVITY. Example: packageRisk
        // 0, one activity and a permission rated 2 give max(0, 3) = 3, then max(3, 2) = 3, which
        // is medium.
        int risk = activities.isEmpty() ? packageRisk : Math.max(packageRisk, RISK_ACTIVITY);
        for (PermissionData permission : permissions) {
            risk = Math.max(risk, permission.risk);
        }
        return risk;
    }

    @Override
    public boolean problemExists(Context context) {
        try {
            // Flags 0 ask for no extra info; the call only tests whether the package is still
            // installed, and returns false once it is removed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void loadFromJSON(JSONObject jobject) {
        // optString and optInt give "" and 0 for missing keys instead of throwing.
        packageName = jobject.optString("packageName");
        packageRisk = jobject.optInt("packageRisk");
        JSONArray array = jobject.optJSONArray("activities");
        // Entries are added to what the lists already hold.
        for (int i = 0; array != null && i < array.length(); i++) {
            activities.add(array.optString(i));
        }
        JSONObject rated = jobject.optJSONObject("permissions");
        // names() is null for an empty object, which the loop condition handles.
        JSONArray names = rated == null ? null : rated.names();
        for (int i = 0; names != null && i < names.length(); i++) {
            // The load order of permissions follows the JSON object's key order, which need not be
            // the order they were saved in.
            addPermission(names.optString(i), rated.optInt(names.optString(i)));
        }
    }

    @Override
    public JSONObject buildJSONObject() throws JSONException {
        JSONObject rated = new JSONObject();
        for (PermissionData permission : permissions) {
            // Permissions with the same name collapse to the last risk put.
            rated.put(permission.name, permission.risk);
        }
        return new JSONObject()
                .put("type", "app")
                .put("packageName", packageName)
                .put("packageRisk", packageRisk)
                .put("activities", new JSONArray(activities))
                .put("permissions", rated);
    }

    /**
     * Problems are saved by the set that holds them (MenacesCacheSet, UserWhiteList).
     */
    @Override
    public void writeToJSON(String fileName) {
    }

    @Override
    public boolean equals(Object o) {
        // Only the package name is compared, so findings and risk play no part in equality.
        return o instanceof AppProblem && packageName.equals(((AppProblem) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
