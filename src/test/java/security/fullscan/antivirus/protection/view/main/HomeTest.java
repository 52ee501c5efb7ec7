/*
 * Tests the home flow. It covers the first-run screen and its policy page, and the app closing
 * when first run is backed out of. It also covers the home fragment's malware count, the buttons
 * that start each scan screen, the drawer's items and the gift-box dialog. setUp starts the
 * service host and keeps a SharedVariables, so tests can set the first-open flag and malware count
 * before MainActivity is built. Started intents can be recorded on the application or on the
 * activity, so next checks both.
 */
package security.fullscan.antivirus.protection.view.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.ServiceHost;
import security.fullscan.antivirus.protection.data.SharedVariables;
import security.fullscan.antivirus.protection.lockapp.view.GestureCheckActivity;
import security.fullscan.antivirus.protection.view.PolicyActivity;
import security.fullscan.antivirus.protection.view.first.FirstActivity;
import security.fullscan.antivirus.protection.view.scan.ScanActivity;
import security.fullscan.antivirus.protection.view.scan.cooler.CoolerActivity;
import security.fullscan.antivirus.protection.view.scan.junk.JunkFileActivity;
import security.fullscan.antivirus.protection.view.scan.malware.MalwareActivity;
import security.fullscan.antivirus.protection.view.scan.risk.RiskActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private SharedVariables sharedVariables;

    @Before
    public void setUp() {
        ServiceHost.start(RuntimeEnvironment.getApplication());
        sharedVariables = new SharedVariables(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstRunEndsOnTheHomeScreenAndIsNotAskedAgain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // On a fresh install MainActivity starts FirstActivity. The test builds that screen from
        // the same intent so it can step through it.
        Intent first = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), first.getComponent().getClassName());
        FirstActivity firstActivity = Robolectric.buildActivity(FirstActivity.class, first).setup().get();

        // The policy link opens PolicyActivity, which loads the bundled policy page into its
        // WebView. The home menu item finishes it.
        firstActivity.findViewById(R.id.tv_policy).performClick();
        Intent policy = shadowOf(firstActivity).getNextStartedActivity();
        PolicyActivity policyActivity = Robolectric.buildActivity(PolicyActivity.class, policy).setup().get();
        assertEquals("file:///android_asset/policy.html", shadowOf((android.webkit.WebView) policyActivity.findViewById(R.id.webView)).getLastLoadedUrl());
        policyActivity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(policyActivity.isFinishing());

        // fl_start finishes first run, and its result code is handed back to MainActivity by hand
        // with receiveResult.
        firstActivity.findViewById(R.id.fl_start).performClick();
        assertTrue(firstActivity.isFinishing());
        shadowOf(main.get()).receiveResult(first, shadowOf(firstActivity).getResultCode(), null);
        // With that result MainActivity stays open and the first-open flag is cleared, so a second
        // MainActivity starts no first-run screen.
        assertFalse(main.get().isFinishing());
        assertFalse(sharedVariables.isFirstOpenApp());

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void backOnFirstRunClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent first = shadowOf(main).getNextStartedActivity();
        FirstActivity firstActivity = Robolectric.buildActivity(FirstActivity.class, first).setup().get();
        // Backing out of first run returns a result that makes MainActivity finish.
        firstActivity.onBackPressed();
        shadowOf(main).receiveResult(first, shadowOf(firstActivity).getResultCode(), null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsTheMalwareCountAndStartsEachScreen() throws InterruptedException {
        // home(4) stores a malware count of 4, which the fragment's tv_count must show as "4".
        MainActivity main = home(4);
        MainFragment fragment = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertEquals("4", ((TextView) fragment.getView().findViewById(R.id.tv_count)).getText().toString());

        assertStarts(main, R.id.ln_scan_boost, JunkFileActivity.class);
        assertStarts(main, R.id.ln_scan_risk, RiskActivity.class);
        assertStarts(main, R.id.ln_scan_virus, MalwareActivity.class);
        // The bubble starts ScanActivity only after a delay, so the test polls up to 50 times at
        // 100 ms, about five seconds, idling the looper each round.
        main.findViewById(R.id.iv_bubble_scan).performClick();
        Intent scan = null;
        for (int i = 0; i < 50 && scan == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            scan = next(main);
        }
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());

        // Leaving within the second that the zoom-out takes opens nothing and throws nothing.
        List<Throwable> errors = new ArrayList<>();
        // Collects errors that RxJava sends to its global handler. The fragment is then removed
        // before the delayed start, and after 1.5 seconds nothing may have been reported or
        // started. The handler is reset before the asserts, so a failure does not leave it
        // installed for later tests.
        RxJavaPlugins.setErrorHandler(errors::add);
        main.findViewById(R.id.iv_bubble_scan).performClick();
        main.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
        assertEquals("[]", errors.toString());
        assertNull(next(main));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndIntents() throws Exception {
        MainActivity main = home(0);
        MainFragment fragment = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The drawer is a private field of MainFragment named drawer, read by reflection.
        java.lang.reflect.Field field = MainFragment.class.getDeclaredField("drawer");
        field.setAccessible(true);
        List<IDrawerItem> items = ((com.mikepenz.materialdrawer.Drawer) field.get(fragment)).getDrawerItems();
        // One entry per drawer item, in order. Each is a screen class, a prefix of the data URI or
        // action, or null for an item the loop skips. The store details link is built from this
        // app's package.
        Object[] expected = {JunkFileActivity.class, CoolerActivity.class, GestureCheckActivity.class, null,
                "market://details?id=" + main.getPackageName(), Intent.ACTION_CHOOSER, "market://search?q=pub", PolicyActivity.class};
        for (int i = 0; i < items.size(); i++) {
            if (expected[i] == null) {
                continue;
            }
            ((AbstractDrawerItem) items.get(i)).getOnDrawerItemClickListener().onItemClick(null, i, items.get(i));
            Intent intent = next(main);
            if (expected[i] instanceof Class) {
                assertEquals(((Class<?>) expected[i]).getName(), intent.getComponent().getClassName());
            } else {
                // Entries that are not classes match the decoded data URI when there is one,
                // otherwise the intent action. For example, a share chooser has no data and is
                // matched by ACTION_CHOOSER.
                String seen = intent.getData() != null ? Uri.decode(intent.getData().toString()) : intent.getAction();
                // The failure message is the value seen, so a failing item shows what it opened.
                assertTrue(seen, seen.startsWith((String) expected[i]));
            }
        }
    }

    @Test
    public void giftBoxSearchesTheStoreForItsApp() {
        MainActivity main = home(0);
        main.findViewById(R.id.gift_box).performClick();
        // The gift box shows a dialog, and its install button searches the store for a fixed
        // package name.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.appinstall_call_to_action).performClick();
        assertEquals("market://search?q=com.bestringtones.notificationsounds", next(main).getData().toString());
    }

    /**
     * Clears first-open so MainActivity goes straight to home, and stores the malware count. It
     * then idles the looper so posted fragment work has run before tests look up fl_content.
     */
    private MainActivity home(int malware) {
        sharedVariables.putIsFirstOpenApp(false);
        sharedVariables.putMalware(malware);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void assertStarts(Activity activity, int viewId, Class<?> screen) {
        activity.findViewById(viewId).performClick();
        assertEquals(screen.getName(), next(activity).getComponent().getClassName());
    }

    /**
     * The application's queue is read first, then the activity's. Either read consumes the intent
     * it returns, and null means nothing was started.
     */
    private static Intent next(Activity activity) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent != null ? intent : shadowOf(activity).getNextStartedActivity();
    }
}
