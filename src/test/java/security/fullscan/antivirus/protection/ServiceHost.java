package security.fullscan.antivirus.protection;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;

import security.fullscan.antivirus.protection.service.MonitorShieldService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the system's part for MonitorShieldService under Robolectric: creates the real service and
 * hands its binder to every bindService call.
 */
public final class ServiceHost {

    private ServiceHost() {
    }

    public static MonitorShieldService start(Application application) {
        MonitorShieldService service = Robolectric.buildService(MonitorShieldService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, MonitorShieldService.class), service.onBind(new Intent()));
        return service;
    }
}
