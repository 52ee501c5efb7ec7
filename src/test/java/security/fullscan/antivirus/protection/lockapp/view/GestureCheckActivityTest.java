/*
 * Drives the pattern lock screen with touch events and checks its flow. On a first visit the user
 * sets a pattern and confirms it, and later visits ask for that pattern. Wrong tries are counted,
 * tries are refused after five errors, and a locked app's state is kept apart from the locker's
 * own. Saved state outlives each activity within a test, which lets setPattern store a pattern
 * before the screen under test opens. draw, setPattern and PATTERN are public, and the service
 * lock test reuses them.
 */
package security.fullscan.antivirus.protection.lockapp.view;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.data.SharedVariables;
import security.fullscan.antivirus.protection.utils.lock.LockPatternView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// Instrumented, the lock screen reads the test clock that SystemClock.sleep moves.
@Config(instrumentedPackages = "security.fullscan.antivirus.protection.lockapp")
public class GestureCheckActivityTest {
    /**
     * PATTERN is the top row left to right, then the centre and the bottom-left cell. OTHER is the
     * left column plus the bottom-middle cell, so the two never match.
     */
    public static final int[] PATTERN = {0, 1, 2, 4, 6};
    private static final int[] OTHER = {0, 3, 6, 7};

    /** Drags a finger over the cells (row * 3 + column) and lifts it. */
    public static void draw(GestureCheckActivity activity, int... cells) {
        LockPatternView view = activity.findViewById(R.id.lock_pattern_view);
        // Each cell is a third of the view's width and height, and each touch lands on a cell's
        // centre. For example, cell 4 on a 300x300 view gives x = (4 % 3 + 0.5) * 100 = 150 and y
        // = (4 / 3 + 0.5) * 100 = 150.
        float w = view.getWidth() / 3f, h = view.getHeight() / 3f;
        // The loop runs one step past the last cell. Step 0 sends DOWN on the first cell and the
        // middle steps send MOVE. The extra final step, clamped by Math.min, sends UP on the last
        // cell. cells must hold at least one entry, since with none the index read is -1.
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (cell % 3 + 0.5f) * w, (cell / 3 + 0.5f) * h, 0));
        }
    }

    /**
     * A null package opens the locker for this app itself; otherwise EXTRA_PACKAGE names the app
     * being unlocked. setup() runs create, start and resume, so the header is already set when
     * this returns.
     */
    static GestureCheckActivity open(String lockedPackage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GestureCheckActivity.class);
        if (lockedPackage != null) intent.putExtra(GestureCheckActivity.EXTRA_PACKAGE, lockedPackage);
        return Robolectric.buildActivity(GestureCheckActivity.class, intent).setup().get();
    }

    private static String header(GestureCheckActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_header_unlock)).getText().toString();
    }

    private static boolean opensManager(GestureCheckActivity activity) {
        // getNextStartedActivity consumes the intent it returns. The check passes only when the
        // started screen is the lock manager.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(LockMainActivity.class.getName());
    }

    /**
     * Draws PATTERN twice on a first-visit screen to save it. It then clears the started intents,
     * so the manager launch this causes is not seen by the caller's later opensManager checks.
     */
    public static void setPattern() {
        GestureCheckActivity activity = open(null);
        draw(activity, PATTERN);
        draw(activity, PATTERN);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void firstVisitSetsPatternAndOpensManager() {
        GestureCheckActivity activity = open(null);
        assertEquals(activity.getString(R.string.lock_draw_new_pattern), header(activity));
        draw(activity, PATTERN);
        assertEquals(activity.getString(R.string.lock_draw_pattern_again), header(activity));
        draw(activity, PATTERN);
        assertTrue(opensManager(activity));
    }

    @Test
    public void confirmMismatchStartsOver() {
        GestureCheckActivity activity = open(null);
        draw(activity, PATTERN);
        draw(activity, OTHER);
        assertEquals(activity.getString(R.string.lock_pattern_mismatch), header(activity));
        assertFalse(opensManager(activity));
        // OTHER is now a first drawing again, and confirming it saves it.
        draw(activity, OTHER);
        draw(activity, OTHER);
        assertTrue(opensManager(activity));
    }

    @Test
    public void laterVisitAsksForPatternAndCountsWrongOnes() {
        setPattern();
        GestureCheckActivity activity = open(null);
        // This is a second SharedVariables over the activity's context. It reads the error count
        // that the screen stores, so the assertions see saved values and not the activity's
        // fields.
        SharedVariables state = new SharedVariables(activity);
        assertEquals(activity.getString(R.string.draw_pattern_unlock), header(activity));
        draw(activity, OTHER);
        draw(activity, OTHER);
        // Each wrong drawing adds one to the stored count, and a correct drawing afterwards resets
        // it to zero.
        assertEquals(2, state.getLastAppEnterPwdErrorCount());
        assertFalse(opensManager(activity));
        draw(activity, PATTERN);
        assertTrue(opensManager(activity));
        assertEquals(0, state.getLastAppEnterPwdErrorCount());
    }

    @Test
    public void fiveWrongPatternsRefuseTriesForThirtySeconds() {
        setPattern();
        GestureCheckActivity activity = open(null);
        // Five wrong drawings start the refusal.
        for (int i = 0; i < 5; i++) draw(activity, OTHER);
        // The clock moves 20 of the 30 refused seconds, so a newly opened screen must still report
        // the time left.
        SystemClock.sleep(20_000);
        GestureCheckActivity again = open(null);
        // lock_try_later is formatted with the remaining seconds: 30 - 20 = 10.
        assertEquals(activity.getString(R.string.lock_try_later, 10), header(again));
        draw(again, PATTERN);
        // A correct pattern during the refusal is not accepted. Once the other 10 seconds pass,
        // the same pattern opens the manager.
        assertFalse(opensManager(again));
        SystemClock.sleep(10_000);
        draw(again, PATTERN);
        assertTrue(opensManager(again));
    }

    @Test
    public void lockedAppKeepsItsOwnStateAndIsLetIn() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.mail";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Mail";
        // Installing the package gives the lock screen the label "Mail" to show for the locked
        // app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        setPattern();

        GestureCheckActivity activity = open("com.example.mail");
        assertEquals("Mail", ((TextView) activity.findViewById(R.id.tv_app_name_current)).getText().toString());
        // Five errors against the locked app start that app's refusal.
        for (int i = 0; i < 5; i++) draw(activity, OTHER);
        // The locker itself is neither refused nor counted by the locked app's errors.
        GestureCheckActivity locker = open(null);
        draw(locker, OTHER);
        assertEquals(1, new SharedVariables(locker).getLastAppEnterPwdErrorCount());
        draw(locker, PATTERN);
        assertTrue(opensManager(locker));

        // After the full 30 seconds the locked app's refusal has ended.
        SystemClock.sleep(30_000);
        GestureCheckActivity app = open("com.example.mail");
        draw(app, PATTERN);
        // For a locked app, a correct pattern finishes the screen and does not open the manager.
        assertTrue(app.isFinishing());
        assertFalse(opensManager(app));
    }
}
