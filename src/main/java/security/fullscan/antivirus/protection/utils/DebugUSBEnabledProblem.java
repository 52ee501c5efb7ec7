/*
 * Reports USB debugging as a device problem. problemExists reads the global ADB setting, and
 * buildJSONObject saves only the "usb" key. ProblemsJSONSet hands that key to ProblemFactory when
 * it reads a saved set back.
 */
package security.fullscan.antivirus.protection.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import org.json.JSONException;
import org.json.JSONObject;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.model.SystemProblem;

/**
 * USB debugging is on: a computer plugged in can install apps and read data.
 */
public class DebugUSBEnabledProblem extends SystemProblem {
    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.usb_debug_title);
    }

    @Override
    public String getDescription(Context context) {
        return context.getString(R.string.usb_debug_description);
    }

    @Override
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_robot);
    }

    @Override
    public void doAction(Context context) {
        // Opens developer options, where USB debugging is switched.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
    }

    @Override
    public int isDangerous() {
        // Fixed rating, below the 4 of the unknown-sources problem.
        return 3;
    }

    @Override
    public boolean problemExists(Context context) {
        // A missing setting defaults to 0, which counts as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    @Override
    public JSONObject buildJSONObject() throws JSONException {
        // The same key the service passes to ProblemFactory for this check.
        return new JSONObject().put("type", "usb");
    }
}
