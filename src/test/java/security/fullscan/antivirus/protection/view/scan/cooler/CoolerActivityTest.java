/*
 * Robolectric test of the cooler screen: with one fake running process reported by the shadow
 * ActivityManager, opening the activity kills that package, finishes the activity and starts the
 * result screen, which shows the cooled-down message.
 */
package security.fullscan.antivirus.protection.view.scan.cooler;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.Collections;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.view.scan.result.LastActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static security.fullscan.antivirus.protection.view.scan.junk.JunkFileActivityTest.await;

@RunWith(RobolectricTestRunner.class)
public class CoolerActivityTest {

    @Test
    public void killsTheRunningAppsThenOpensTheDoneScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowActivityManager shadow = shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        // getBackgroundPackage reports the last package killed, so a single process makes that
        // check exact.
        shadow.setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo("com.example.hot", 101, new String[]{"com.example.hot"})));
        Activity activity = Robolectric.buildActivity(CoolerActivity.class).setup().get();
        // The work runs off the main thread; the result screen is started with plain
        // startActivity, not for a result.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("com.example.hot", shadow.getBackgroundPackage());
        assertTrue(activity.isFinishing());
        // Replaying the started intent into LastActivity shows the message that the cooler passed
        // to it.
        Activity last = Robolectric.buildActivity(LastActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("CPU cooled down", ((TextView) last.findViewById(R.id.tv_message)).getText().toString());
    }
}
