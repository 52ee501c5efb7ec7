/*
 * Robolectric tests that inflate the app's data-binding layouts under AppTheme and check the
 * binding classes generated for them. One test walks a table of layout ids, each paired with the
 * binding class it should produce, and runs each binding once. The other sets a count on the home
 * fragment's binding and reads it back from the text view. Both tests take their inflater from the
 * application wrapped in a theme, so attributes that the layouts take from the theme can resolve.
 */
package security.fullscan.antivirus.protection.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import security.fullscan.antivirus.protection.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Each layout that DataBinderMapper names inflates and binds to its class; a missing id or a
     * view of another type fails the binding's casts.
     */
    @Test
    public void everyMappedLayoutInflatesAndBinds() {
        // Each row pairs a layout id with its binding class. The loop casts column 0 to Integer
        // and compares column 1 with the binding's runtime class, so a new row must keep that
        // order.
        Object[][] layouts = {
                {R.layout.activity_cooler, ActivityCoolerBinding.class},
                {R.layout.activity_first, ActivityFirstBinding.class},
                {R.layout.activity_gesture_unlock, ActivityGestureUnlockBinding.class},
                {R.layout.activity_junk_file, ActivityJunkFileBinding.class},
                {R.layout.activity_last, ActivityLastBinding.class},
                {R.layout.activity_lock_main, ActivityLockMainBinding.class},
                {R.layout.activity_main, ActivityMainBinding.class},
                {R.layout.activity_malware, ActivityMalwareBinding.class},
                {R.layout.activity_phone_boost, ActivityPhoneBoostBinding.class},
                {R.layout.activity_policy, ActivityPolicyBinding.class},
                {R.layout.activity_risk, ActivityRiskBinding.class},
                {R.layout.activity_scan, ActivityScanBinding.class},
                {R.layout.activity_scan_result, ActivityScanResultBinding.class},
                {R.layout.fragment_all, FragmentAllBinding.class},
                {R.layout.fragment_locked, FragmentLockedBinding.class},
                {R.layout.fragment_main, FragmentMainBinding.class},
        };
        // The theme wrapper lets theme attributes in the layouts resolve against AppTheme, as they
        // would inside a themed activity.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (Object[] layout : layouts) {
            // With no parent and attachToParent false, the call returns the binding for the
            // layout's root view. DataBindingUtil chooses the binding class from the layout id.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) layout[0], null, false);
            assertNotNull(binding);
            assertEquals(layout[1], binding.getClass());
            // Running the pending bindings evaluates each layout's expressions once, with no
            // variables set. An expression that cannot handle that fails here and not later.
            binding.executePendingBindings();
        }
    }

    @Test
    public void homeCountIsShown() {
        FragmentMainBinding binding = FragmentMainBinding.inflate(LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)));
        binding.setCount(7);
        // setCount only queues the change. executePendingBindings writes it to tvCount
        // synchronously, so the check reads "7" and not the layout's initial text.
        binding.executePendingBindings();
        assertEquals("7", binding.tvCount.getText().toString());
    }
}
