/*
 * On process start, keeps a static reference to this Application and builds the Dagger
 * AppComponent from an AppModule wrapping it, exposing both through getters.
 */
package security.fullscan.antivirus.protection;

import android.app.Application;

import security.fullscan.antivirus.protection.di.component.AppComponent;
import security.fullscan.antivirus.protection.di.component.DaggerAppComponent;
import security.fullscan.antivirus.protection.di.module.AppModule;

public class AntivirusApplication extends Application {

    private static AntivirusApplication instance;

    private AppComponent appComponent;

    /**
     * Returns null until onCreate has stored the instance.
     */
    public static synchronized AntivirusApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        appComponent = initDagger(this);

    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Protected, so a subclass can supply a different component; onCreate calls it once, after
     * instance is set.
     */
    protected AppComponent initDagger(AntivirusApplication application) {
        return  DaggerAppComponent.builder()
                                  .appModule(new AppModule(application))
                                  .build();

    }
}
