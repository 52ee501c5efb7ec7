/*
 * Exercises the screen for choosing apps to lock. Two launcher apps are registered, and boxes are
 * ticked on the all-apps tab and the locked-apps tab. After each click, the stored list of locked
 * packages is read back through SharedVariables, and the master lock switch is checked last. The
 * list helper finds the RecyclerView of whichever tab fragment is attached at that moment.
 */
package security.fullscan.antivirus.protection.lockapp.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import security.fullscan.antivirus.protection.R;
import security.fullscan.antivirus.protection.data.SharedVariables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockMainActivityTest {

    private static RecyclerView list(LockMainActivity activity, Class<? extends Fragment> tab) {
        // Idles the main looper first, so a tab switch and any list loading posted to it have run
        // before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                // Takes the first attached fragment of the given class. Its view must already
                // exist, or getView() would be null.
                return fragment.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    private static void tick(RecyclerView recycler, int row) {
        // The row must already be laid out, since findViewHolderForAdapterPosition returns null
        // for a position that has no bound holder.
        recycler.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check_box).performClick();
    }

    @Test
    public void choosingAppsToLock() {
        // Both packages are registered as answers to the launcher intent, so they appear when the
        // package manager is asked for launchable apps.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (String pack : Arrays.asList("com.example.mail", "com.example.game")) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pack;
            info.activityInfo.name = pack + ".Main";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
        }
        // A separate SharedVariables over the application context, read after each click to see
        // what the screen stored.
        SharedVariables variables = new SharedVariables(RuntimeEnvironment.getApplication());
        LockMainActivity activity = Robolectric.buildActivity(LockMainActivity.class).setup().get();

        // This app's own launcher entry is left out.
        RecyclerView all = list(activity, FragmentAllApp.class);
        // Only the two registered apps are listed.
        assertEquals(2, all.getAdapter().getItemCount());
        // The assertion expects row 1 to be com.example.game, so ticking it locks the game alone.
        tick(all, 1);
        assertEquals(Collections.singletonList("com.example.game"), variables.getListAppActive());

        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView locked = list(activity, FragmentLockedApp.class);
        // The locked tab shows only the one locked app, and unticking it there empties the stored
        // list.
        assertEquals(1, locked.getAdapter().getItemCount());
        tick(locked, 0);
        assertTrue(variables.getListAppActive().isEmpty());

        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // After switching back, the all-apps list is looked up again; row 0 is mail, which becomes
        // the only locked package.
        tick(list(activity, FragmentAllApp.class), 0);
        assertEquals(Collections.singletonList("com.example.mail"), variables.getListAppActive());

        // Each click flips isEnableLock, starting from off.
        activity.findViewById(R.id.switch_lock).performClick();
        assertTrue(variables.isEnableLock());
        activity.findViewById(R.id.switch_lock).performClick();
        assertFalse(variables.isEnableLock());
    }
}
