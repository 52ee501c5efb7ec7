/*
 * Tests the monitor service's app lock. When a usage event brings a package to the front, the
 * service should start GestureCheckActivity for a package in the stored locked list, but only
 * while the lock is enabled. An app the user has just unlocked should not be asked for again until
 * another app has come to the front. Each test stores com.example.mail as the only locked package
 * before the service is created.
 */
package security.fullscan.antivirus.protection.service;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import security.fullscan.antivirus.protection.data.SharedVariables;
import security.fullscan.antivirus.protection.lockapp.view.GestureCheckActivity;
import security.fullscan.antivirus.protection.lockapp.view.GestureCheckActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonitorShieldServiceLockTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedVariables variables = new SharedVariables(app);

    @Before
    public void setUp() {
        // Only com.example.mail is locked; com.example.game is never in the list.
        variables.putListAppActive(new ArrayList<>(Collections.singletonList("com.example.mail")));
        Robolectric.buildService(MonitorShieldService.class).create();
    }

    private Intent bringToFront(String packageName) throws InterruptedException {
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addEvent(packageName, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        // The service reads events up to the current millisecond, that one left out.
        Thread.sleep(2);
        // Moving the main looper one second forward lets the service's delayed work run. The first
        // activity started since then is returned and consumed, or null if none was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void lockedAppComingToFrontIsLocked() throws InterruptedException {
        // With the lock still disabled, the locked app coming to the front starts nothing.
        assertNull(bringToFront("com.example.mail"));
        variables.putIsEnableLock(true);
        // With the lock on, an app outside the list starts nothing. Only mail brings the lock
        // screen, carrying its package name in EXTRA_PACKAGE.
        assertNull(bringToFront("com.example.game"));
        Intent lock = bringToFront("com.example.mail");
        assertEquals(GestureCheckActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("com.example.mail", lock.getStringExtra(GestureCheckActivity.EXTRA_PACKAGE));
    }

    @Test
    public void unlockedAppIsNotAskedAgainUntilItLeavesTheFront() throws InterruptedException {
        variables.putIsEnableLock(true);
        GestureCheckActivityTest.setPattern();
        Intent lock = bringToFront("com.example.mail");
        assertNull(bringToFront(app.getPackageName()));
        // The lock screen is built from the intent the service sent, so it unlocks
        // com.example.mail and not the locker itself.
        GestureCheckActivity screen = Robolectric.buildActivity(GestureCheckActivity.class, lock).setup().get();
        GestureCheckActivityTest.draw(screen, GestureCheckActivityTest.PATTERN);
        // After the correct pattern, mail comes to the front without a lock. Once game has taken
        // the front, mail is locked again.
        assertNull(bringToFront("com.example.mail"));
        assertNull(bringToFront("com.example.game"));
        assertEquals(GestureCheckActivity.class.getName(), bringToFront("com.example.mail").getComponent().getClassName());
    }
}
