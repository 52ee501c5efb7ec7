package security.fullscan.antivirus.protection.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.json.JSONObject;

import security.fullscan.antivirus.protection.utils.callback.IProblem;

/**
 * A device setting that puts the phone at risk. Its state is read from the device, so the JSON
 * form only holds the ProblemFactory key; two problems of the same class are equal.
 */
public abstract class SystemProblem implements IProblem {
    public abstract String getTitle(Context context);

    public abstract String getDescription(Context context);

    public abstract Drawable getIcon(Context context);

    /**
     * Opens the Settings screen where the user can turn the setting off.
     */
    public abstract void doAction(Context context);

    @Override
    public ProblemType getType() {
        return ProblemType.SystemProblem;
    }

    /**
     * Empty rather than null: RiskAdapter logs it.
     */
    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public void loadFromJSON(JSONObject jobject) {
    }

    /**
     * Problems are saved by the set that holds them (MenacesCacheSet, UserWhiteList).
     */
    @Override
    public void writeToJSON(String fileName) {
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
