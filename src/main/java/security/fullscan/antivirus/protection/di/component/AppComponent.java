/*
 * Declares the root Dagger graph, which is singleton scoped and built from AppModule. Its two
 * factory methods each make a subgraph that injects a ScanActivity or a MainFragment from the
 * root's bindings.
 */
package security.fullscan.antivirus.protection.di.component;

import javax.inject.Singleton;

import dagger.Component;
import dagger.Subcomponent;
import security.fullscan.antivirus.protection.di.module.ActivityModule;
import security.fullscan.antivirus.protection.di.module.AppModule;
import security.fullscan.antivirus.protection.di.module.FragmentModule;
import security.fullscan.antivirus.protection.view.main.MainFragment;
import security.fullscan.antivirus.protection.view.scan.ScanActivity;

/**
 * The application graph: one SharedVariables for the process, and subgraphs that inject the
 * screens.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    /**
     * Each call returns a new subgraph; the module passed must be non-null.
     */
    ActivityComponent plus(ActivityModule activityModule);

    FragmentComponent plus(FragmentModule fragmentModule);

    @Subcomponent(modules = ActivityModule.class)
    interface ActivityComponent {
        void inject(ScanActivity activity);
    }

    @Subcomponent(modules = FragmentModule.class)
    interface FragmentComponent {
        void inject(MainFragment fragment);
    }
}
