/*
 * Robolectric test of the scan summary screen. It runs the shared risk scan, places a 3 MB file in
 * the app cache and measures it, then opens the screen and waits for the issue count. It checks
 * the card texts and visibility, that each card starts its own detail screen, and that solving
 * malware and risk hides those two cards.
 */
package security.fullscan.antivirus.protection.view.scan.result;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.utils.Utils;
import security.fullscan.antivirus.protection.view.main.MainFragment;
import security.fullscan.antivirus.protection.view.scan.boost.PhoneBoostActivity;
import security.fullscan.antivirus.protection.view.scan.junk.JunkFileActivity;
import security.fullscan.antivirus.protection.view.scan.malware.MalwareActivity;
import security.fullscan.antivirus.protection.view.scan.risk.RiskActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static security.fullscan.antivirus.protection.view.scan.risk.RiskActivityTest.await;
import static security.fullscan.antivirus.protection.view.scan.risk.RiskActivityTest.scan;
import static security.fullscan.antivirus.protection.view.scan.risk.RiskActivityTest.text;

@RunWith(RobolectricTestRunner.class)
public class ScanResultActivityTest {

    @Test
    public void showsTheCountsAndOpensEachCard() throws Exception {
        // Installs the fake risky packages, turns on USB debugging and runs the service scan.
        scan();
        try (RandomAccessFile out = new RandomAccessFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumb.bin"), "rw")) {
            // 3 << 20 bytes is 3 MB, the figure the junk card reports.
            out.setLength(3 << 20);
        }
        // Measuring the cache records it in Utils, which is where the summary reads its junk size.
        Utils.getCacheSize(RuntimeEnvironment.getApplication());
        // The home screen makes the shared interstitial that the junk card loads.
        MainFragment.newInstance(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(ScanResultActivity.class).setup().get();
        View issues = activity.findViewById(R.id.tv_num_of_issues);
        // The counts fill in off the main thread, so the test waits until the text is no longer
        // empty.
        await(() -> !text(issues).isEmpty());
        assertEquals("5 issues found", text(issues));
        assertEquals("3 MB of junk files can be cleaned", text(activity.findViewById(R.id.tv_content_junk_files)));
        assertEquals("1 malicious apps found", text(activity.findViewById(R.id.tv_content_malware)));
        assertEquals("6 apps may put your privacy at risk", text(activity.findViewById(R.id.tv_content_risk)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_malware).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_risk).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_junk_file).getVisibility());

        int[] cards = {R.id.rl_malware, R.id.rl_risk, R.id.rl_phone_boost, R.id.rl_junk_files};
        Class<?>[] screens = {MalwareActivity.class, RiskActivity.class, PhoneBoostActivity.class, JunkFileActivity.class};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees the screen
            // that its own click started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        activity.findViewById(R.id.tv_solve_malware).performClick();
        activity.findViewById(R.id.tv_solve_risk).performClick();
        // Solving hides the cards only after background work, so the test waits for both of them.
        await(() -> activity.findViewById(R.id.cv_malware).getVisibility() == View.GONE
                && activity.findViewById(R.id.cv_risk).getVisibility() == View.GONE);
    }
}
