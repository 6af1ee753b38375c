/*
 * Builds CollectionTabViewModel objects for Dagger from a collected-parcels use case, the
 * AppDatabase, analytics and feature flags. create or the constructor stores one Provider per
 * dependency; each get() reads all four and forwards them to newInstance, which calls the
 * ViewModel constructor.
 */
package galvito.android.modules.main.viewmodel;

import com.galvito.analytics.AnalyticsService;
import com.galvito.database.database.AppDatabase;
import com.galvito.feature_flags.flags.FeatureFlags;

import dagger.internal.Factory;

import galvito.android.modules.main.domain.GetParcelsCollectedUseCase;

import javax.inject.Provider;

public final class CollectionTabViewModel_Factory implements Factory<CollectionTabViewModel> {
  private final Provider<GetParcelsCollectedUseCase> getParcelsCollectedUseCaseProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * This parameter is named analyticsHelper, but its type is AnalyticsService, the same type the
   * other ViewModel factories inject.
   */
  private final Provider<AnalyticsService> analyticsHelperProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public CollectionTabViewModel_Factory(
      Provider<GetParcelsCollectedUseCase> getParcelsCollectedUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<AnalyticsService> analyticsHelperProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.getParcelsCollectedUseCaseProvider = getParcelsCollectedUseCaseProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public CollectionTabViewModel get() {
    // All four providers are asked again on each call, so whether two ViewModels share an
    // AppDatabase depends on that binding's scope, not on this class.
    return newInstance(getParcelsCollectedUseCaseProvider.get(), appDatabaseProvider.get(), analyticsHelperProvider.get(), featureFlagsProvider.get());
  }

  public static CollectionTabViewModel_Factory create(
      Provider<GetParcelsCollectedUseCase> getParcelsCollectedUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<AnalyticsService> analyticsHelperProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new CollectionTabViewModel_Factory(getParcelsCollectedUseCaseProvider, appDatabaseProvider, analyticsHelperProvider, featureFlagsProvider);
  }

  /**
   * Builds the ViewModel straight from ready instances, with the same argument order the
   * constructor declares.
   */
  public static CollectionTabViewModel newInstance(
      GetParcelsCollectedUseCase getParcelsCollectedUseCase, AppDatabase appDatabase,
      AnalyticsService analyticsHelper, FeatureFlags featureFlags) {
    return new CollectionTabViewModel(getParcelsCollectedUseCase, appDatabase, analyticsHelper, featureFlags);
  }
}
