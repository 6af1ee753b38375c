/*
 * Builds FeatureConfigInteractor instances for Dagger from providers of a feature repository, a
 * feature sync service and feature flags. The providers are stored at construction, either
 * directly or through the static create method. Each get call asks every provider for one value
 * and hands the three, in that order, to newInstance. newInstance is static and needs no factory,
 * so a caller that already holds the dependencies can build an interactor directly.
 */
package galvito.android.modules.main.domain;

import dagger.internal.Factory;

import galvito.android.data.repositories.FeatureRepository;
import galvito.android.domain.flags.FeatureFlags;
import galvito.android.domain.services.FeatureSyncService;

import javax.inject.Provider;

public final class FeatureConfigInteractor_Factory implements Factory<FeatureConfigInteractor> {
  private final Provider<FeatureRepository> featureRepositoryProvider;

  private final Provider<FeatureSyncService> featureSyncServiceProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public FeatureConfigInteractor_Factory(Provider<FeatureRepository> featureRepositoryProvider,
      Provider<FeatureSyncService> featureSyncServiceProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.featureRepositoryProvider = featureRepositoryProvider;
    this.featureSyncServiceProvider = featureSyncServiceProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public FeatureConfigInteractor get() {
    // No caching: every call constructs a new interactor from whatever the providers currently
    // return.
    return newInstance(featureRepositoryProvider.get(), featureSyncServiceProvider.get(), featureFlagsProvider.get());
  }

  public static FeatureConfigInteractor_Factory create(
      Provider<FeatureRepository> featureRepositoryProvider,
      Provider<FeatureSyncService> featureSyncServiceProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new FeatureConfigInteractor_Factory(featureRepositoryProvider, featureSyncServiceProvider, featureFlagsProvider);
  }

  public static FeatureConfigInteractor newInstance(FeatureRepository featureRepository,
      FeatureSyncService featureSyncService, FeatureFlags featureFlags) {
    return new FeatureConfigInteractor(featureRepository, featureSyncService, featureFlags);
  }
}
