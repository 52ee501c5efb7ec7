package security.fullscan.antivirus.protection.di.module;

import android.app.Activity;

import dagger.Module;

/**
 * Module of the activity subgraph; it holds the activity being injected.
 */
@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}
