/*
 * Produces ManageTenantsReducer instances for Dagger from one FeatureFlags provider. get()
 * resolves the flags each time it runs and passes them to newInstance, so each reducer receives
 * whatever FeatureFlags instance the provider currently returns.
 */
package galvito.android.modules.manageTenants.intents.manageTenants;

import dagger.internal.Factory;

import galvito.android.domain.flags.FeatureFlags;

import javax.inject.Provider;

public final class ManageTenantsReducer_Factory implements Factory<ManageTenantsReducer> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public ManageTenantsReducer_Factory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public ManageTenantsReducer get() {
    return newInstance(featureFlagsProvider.get());
  }

  public static ManageTenantsReducer_Factory create(Provider<FeatureFlags> featureFlagsProvider) {
    return new ManageTenantsReducer_Factory(featureFlagsProvider);
  }

  public static ManageTenantsReducer newInstance(FeatureFlags featureFlags) {
    return new ManageTenantsReducer(featureFlags);
  }
}
