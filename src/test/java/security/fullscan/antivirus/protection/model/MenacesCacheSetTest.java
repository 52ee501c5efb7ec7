/*
 * Writes a MenacesCacheSet of two app problems and a USB-debugging problem to JSON, then reloads
 * it through a new instance. Only two of the three entries come back. The problem for a package
 * that is not installed is dropped. The installed app keeps its permission risk and activity list,
 * and the USB problem returns because ADB stays enabled.
 */
package security.fullscan.antivirus.protection.model;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import security.fullscan.antivirus.protection.service.MonitorShieldServiceTest;
import security.fullscan.antivirus.protection.utils.DebugUSBEnabledProblem;
import security.fullscan.antivirus.protection.utils.callback.IProblem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenacesCacheSetTest {
    @Test
    public void savedProblemsComeBackThroughTheFactoryWhileTheyExist() {
        Application app = RuntimeEnvironment.getApplication();
        // ADB is switched on so that the DebugUSBEnabledProblem still exists when the set is
        // reloaded.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        // Only com.example.camera is installed. com.example.gone never is, which is why it is
        // missing after loading.
        MonitorShieldServiceTest.install("com.example.camera", null);
        AppProblem camera = new AppProblem("com.example.camera");
        camera.addPermission(Manifest.permission.CAMERA, 2);
        camera.addActivity("com.pushads.sdk.FullScreenAdActivity");
        AppProblem gone = new AppProblem("com.example.gone");
        gone.setPackageRisk(AppProblem.RISK_VIRUS);
        MenacesCacheSet cache = new MenacesCacheSet(app);
        cache.addItem(camera);
        cache.addItem(gone);
        cache.addItem(new DebugUSBEnabledProblem());
        cache.writeToJSON();

        MenacesCacheSet loaded = new MenacesCacheSet(app);
        // Three items were written and two are read back: 3 - 1 for the package that is not
        // installed.
        assertEquals(2, loaded.getItemCount());
        assertTrue(loaded.getSet().contains(new DebugUSBEnabledProblem()));
        for (IProblem problem : loaded.getSet()) {
            if (problem instanceof AppProblem) {
                AppProblem back = (AppProblem) problem;
                assertEquals("com.example.camera", back.getPackageName());
                // The reloaded app keeps the values it was saved with: danger level 3, permission
                // risk 2 and its single activity name.
                assertEquals(3, back.isDangerous());
                assertEquals(2, back.getPermissions().get(0).getRisk());
                assertEquals("[com.pushads.sdk.FullScreenAdActivity]", back.getActivities().toString());
            }
        }
    }
}
