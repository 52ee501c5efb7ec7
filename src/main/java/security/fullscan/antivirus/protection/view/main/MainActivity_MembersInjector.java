/*
 * Dagger members injector that sets MainActivity's mSharedVariables from a provider, calling get()
 * on each injection.
 */
package security.fullscan.antivirus.protection.view.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import security.fullscan.antivirus.protection.data.SharedVariables;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SharedVariables> mSharedVariablesProvider;

  public MainActivity_MembersInjector(Provider<SharedVariables> mSharedVariablesProvider) {
    // The assert is checked only when assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert mSharedVariablesProvider != null;
    this.mSharedVariablesProvider = mSharedVariablesProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<SharedVariables> mSharedVariablesProvider) {
    return new MainActivity_MembersInjector(mSharedVariablesProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSharedVariables = mSharedVariablesProvider.get();
  }

  /**
   * Static form of the same field assignment; it has no explicit null check, so a null instance
   * fails with a plain NullPointerException.
   */
  public static void injectMSharedVariables(MainActivity instance, Provider<SharedVariables> mSharedVariablesProvider) {
    instance.mSharedVariables = mSharedVariablesProvider.get();
  }
}
