/*
 * Checks the dependency graph that AntivirusApplication exposes. An activity created by
 * Robolectric and a fragment injected by hand through a subcomponent must both receive one and the
 * same SharedVariables instance. The field is read by reflection under its declared name.
 */
package security.fullscan.antivirus.protection.di.component;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import security.fullscan.antivirus.protection.AntivirusApplication;
import security.fullscan.antivirus.protection.ServiceHost;
import security.fullscan.antivirus.protection.data.SharedVariables;
import security.fullscan.antivirus.protection.di.module.FragmentModule;
import security.fullscan.antivirus.protection.view.main.MainFragment;
import security.fullscan.antivirus.protection.view.scan.ScanActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class GraphTest {

    /**
     * The application builds its graph, ScanActivity injects itself through it, and MainFragment
     * gets the same SharedVariables.
     */
    @Test
    public void applicationInjectsOneSharedVariables() throws Exception {
        AntivirusApplication application = (AntivirusApplication) RuntimeEnvironment.getApplication();
        ServiceHost.start(application);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).create().get();
        MainFragment fragment = new MainFragment();
        // The fragment is made with new and is never attached. It therefore gets its dependencies
        // only through this explicit inject call on the plus(FragmentModule) subcomponent.
        application.getAppComponent().plus(new FragmentModule(fragment)).inject(fragment);
        Object injected = sharedVariables(scan);
        assertNotNull(injected);
        // assertSame compares identity, so two equal but separate SharedVariables objects fail
        // this check.
        assertSame(injected, sharedVariables(fragment));
    }

    /**
     * Looks up mSharedVariables on the object's own class only. getDeclaredField throws
     * NoSuchFieldException if the field is declared in a superclass or under another name, and the
     * cast throws if the field holds another type.
     */
    private static Object sharedVariables(Object target) throws Exception {
        Field field = target.getClass().getDeclaredField("mSharedVariables");
        field.setAccessible(true);
        return (SharedVariables) field.get(target);
    }
}
