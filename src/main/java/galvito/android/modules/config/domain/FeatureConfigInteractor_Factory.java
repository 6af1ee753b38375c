/*
 * Builds FeatureConfigInteractor objects from providers of the feature repository, the sync
 * service and the feature flags. The constructor and create() only store the three providers.
 * get() asks each provider once per call and hands the values to newInstance, which calls the
 * interactor constructor in the same order.
 */
package galvito.android.modules.config.domain;

import com.galvito.feature_flags.flags.FeatureFlags;

import dagger.internal.Factory;

import galvito.android.data.repositories.FeatureRepository;
import galvito.android.domain.service.FeatureSyncService;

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
    // A new interactor is built per call. The providers are asked left to right in argument order,
    // so an exception from an earlier one means the later ones are never asked.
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
