/*
 * Produces ManageTenantReducer instances for Dagger from a single FeatureFlags provider. get()
 * resolves the flags each time it runs and delegates to newInstance, so each reducer receives
 * whatever FeatureFlags instance the provider returns at that moment.
 */
package galvito.android.modules.manageTenants.intents.manageTenant;

import dagger.internal.Factory;

import galvito.android.domain.flags.FeatureFlags;

import javax.inject.Provider;

public final class ManageTenantReducer_Factory implements Factory<ManageTenantReducer> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public ManageTenantReducer_Factory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public ManageTenantReducer get() {
    return newInstance(featureFlagsProvider.get());
  }

  public static ManageTenantReducer_Factory create(Provider<FeatureFlags> featureFlagsProvider) {
    return new ManageTenantReducer_Factory(featureFlagsProvider);
  }

  public static ManageTenantReducer newInstance(FeatureFlags featureFlags) {
    return new ManageTenantReducer(featureFlags);
  }
}
