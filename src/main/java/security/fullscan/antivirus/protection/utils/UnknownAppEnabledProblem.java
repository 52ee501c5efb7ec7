/*
 * Detects whether apps from unknown sources can be installed, with a check that depends on the
 * Android version. Before 8.0 it reads one secure setting; from 8.0 it looks for a per-app install
 * permission granted through app ops. It saves only the "unknownApp" key and offers the settings
 * screen that matches the version.
 */
package security.fullscan.antivirus.protection.utils;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.model.SystemProblem;

/**
 * Apps from unknown sources may be installed: before Android 8 the device-wide setting, since then
 * any app the user allowed to install apps.
 */
public class UnknownAppEnabledProblem extends SystemProblem {
    /**
     * App op name for the per-app install permission, passed to checkOpNoThrow as a string.
     */
    private static final String OP_REQUEST_INSTALL_PACKAGES = "android:request_install_packages";

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.unknown_sources_title);
    }

    @Override
    public String getDescription(Context context) {
        return context.getString(R.string.unknown_sources_description);
    }

    @Override
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_question);
    }

    @Override
    public void doAction(Context context) {
        // From 8.0 the switch is per app, on its own screen; earlier it sits in the security
        // settings.
        context.startActivity(new Intent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES : Settings.ACTION_SECURITY_SETTINGS));
    }

    @Override
    public int isDangerous() {
        // Fixed rating, above the 3 of the USB debugging problem.
        return 4;
    }

    @Override
    public boolean problemExists(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // A missing setting reads as 0, meaning not allowed.
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Example: an app that requests REQUEST_INSTALL_PACKAGES but was never allowed by the user
        // has an op mode other than MODE_ALLOWED and is skipped. One allowed app is enough to
        // return true.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            // Declaring the permission alone is not enough; the op must also be allowed for that
            // app's uid and package.
            if (info.requestedPermissions != null
                    && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                    && appOps.checkOpNoThrow(OP_REQUEST_INSTALL_PACKAGES, info.applicationInfo.uid, info.packageName) == AppOpsManager.MODE_ALLOWED) {
                return true;
            }
        }
        // No installed app may install others, so the problem is absent.
        return false;
    }

    @Override
    public JSONObject buildJSONObject() throws JSONException {
        return new JSONObject().put("type", "unknownApp");
    }
}
