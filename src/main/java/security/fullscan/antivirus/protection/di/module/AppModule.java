/*
 * Supplies the application object as the graph's Context.
 */
package security.fullscan.antivirus.protection.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import security.fullscan.antivirus.protection.AntivirusApplication;
import security.fullscan.antivirus.protection.di.scope.ApplicationScope;

/**
 * Gives the graph the application context.
 */
@Module
public class AppModule {

    private final AntivirusApplication application;

    public AppModule(AntivirusApplication application) {
        this.application = application;
    }

    @Provides
    @ApplicationScope
    Context provideContext() {
        return application;
    }
}
