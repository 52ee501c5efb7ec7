/*
 * Builds the graph from an AppModule. The context provider calls the module on each request, while
 * the SharedVariables provider is wrapped so that the first instance made is cached and returned
 * from then on. Each plus call creates a new subcomponent whose members injector reads that same
 * cached provider, so a ScanActivity and a MainFragment injected through one graph share one
 * SharedVariables. appModule must be called before build, or build throws.
 */
package security.fullscan.antivirus.protection.di.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import security.fullscan.antivirus.protection.data.SharedVariables;
import security.fullscan.antivirus.protection.data.SharedVariables_Factory;
import security.fullscan.antivirus.protection.di.module.ActivityModule;
import security.fullscan.antivirus.protection.di.module.AppModule;
import security.fullscan.antivirus.protection.di.module.AppModule_ProvideContextFactory;
import security.fullscan.antivirus.protection.di.module.FragmentModule;
import security.fullscan.antivirus.protection.view.main.MainFragment;
import security.fullscan.antivirus.protection.view.main.MainFragment_MembersInjector;
import security.fullscan.antivirus.protection.view.scan.ScanActivity;
import security.fullscan.antivirus.protection.view.scan.ScanActivity_MembersInjector;

/**
 * The graph of AppComponent, in Dagger's generated form; SharedVariables is held once per graph.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  /**
   * Wrapped in DoubleCheck: the first get creates the instance under a lock and later gets return
   * it, and nothing is created until an injection asks.
   */
  private Provider<SharedVariables> sharedVariablesProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Not cached: each get calls AppModule.provideContext again, which returns the same
    // application object.
    this.provideContextProvider = AppModule_ProvideContextFactory.create(builder.appModule);
    this.sharedVariablesProvider =
        DoubleCheck.provider(SharedVariables_Factory.create(provideContextProvider));
  }

  @Override
  public ActivityComponent plus(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  @Override
  public FragmentComponent plus(FragmentModule fragmentModule) {
    return new FragmentComponentImpl(fragmentModule);
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // appModule is the only required module; building without it throws IllegalStateException
      // naming the module class.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is refused here with NullPointerException rather than later at build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  private final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    private MembersInjector<ScanActivity> scanActivityMembersInjector;

    private ActivityComponentImpl(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The injector receives the parent's shared provider, not a new one, so injected fields get
      // the graph-wide SharedVariables.
      this.scanActivityMembersInjector =
          ScanActivity_MembersInjector.create(DaggerAppComponent.this.sharedVariablesProvider);
    }

    @Override
    public void inject(ScanActivity activity) {
      scanActivityMembersInjector.injectMembers(activity);
    }
  }

  private final class FragmentComponentImpl implements FragmentComponent {
    private final FragmentModule fragmentModule;

    private MembersInjector<MainFragment> mainFragmentMembersInjector;

    private FragmentComponentImpl(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Uses the same provider as the activity subgraph, so MainFragment and ScanActivity receive
      // one and the same instance.
      this.mainFragmentMembersInjector =
          MainFragment_MembersInjector.create(DaggerAppComponent.this.sharedVariablesProvider);
    }

    @Override
    public void inject(MainFragment fragment) {
      mainFragmentMembersInjector.injectMembers(fragment);
    }
  }
}
