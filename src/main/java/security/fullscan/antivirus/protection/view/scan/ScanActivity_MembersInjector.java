/*
 * Fills ScanActivity's injected SharedVariables field from a provider, with create as the factory.
 * injectMembers rejects a null activity with a NullPointerException before assigning, while the
 * static injectMSharedVariables assigns directly to the given instance without that check. Each
 * call asks the provider again, so whether the activity gets a shared or a fresh SharedVariables
 * depends on the provider passed in.
 */
package security.fullscan.antivirus.protection.view.scan;

import dagger.MembersInjector;

import javax.inject.Provider;

import security.fullscan.antivirus.protection.data.SharedVariables;

public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  private final Provider<SharedVariables> mSharedVariablesProvider;

  public ScanActivity_MembersInjector(Provider<SharedVariables> mSharedVariablesProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // fails on first injection.
    assert mSharedVariablesProvider != null;
    this.mSharedVariablesProvider = mSharedVariablesProvider;
  }

  public static MembersInjector<ScanActivity> create(
      Provider<SharedVariables> mSharedVariablesProvider) {
    return new ScanActivity_MembersInjector(mSharedVariablesProvider);
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSharedVariables = mSharedVariablesProvider.get();
  }

  public static void injectMSharedVariables(
      ScanActivity instance, Provider<SharedVariables> mSharedVariablesProvider) {
    instance.mSharedVariables = mSharedVariablesProvider.get();
  }
}
