package security.fullscan.antivirus.protection.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SharedVariables. Each get() asks the Context provider for a Context and
 * constructs a new instance.
 */
public final class SharedVariables_Factory implements Factory<SharedVariables> {
  private final Provider<Context> contextProvider;

  public SharedVariables_Factory(Provider<Context> contextProvider) {
    // Runs only when assertions are enabled; otherwise a null provider is not rejected here.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedVariables get() {
    return new SharedVariables(contextProvider.get());
  }

  public static Factory<SharedVariables> create(Provider<Context> contextProvider) {
    return new SharedVariables_Factory(contextProvider);
  }
}
