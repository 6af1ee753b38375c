/*
 * Builds CollectMainViewModel instances for Dagger from three providers. The constructor or create
 * stores the providers, and each get call pulls one value from every provider in a fixed order:
 * use case, then database, then analytics helper. It hands those values to newInstance, which
 * calls the view model constructor. Nothing is cached, so every get returns a new view model, and
 * any sharing of dependencies depends on the providers passed in.
 */
package galvito.android.modules.main.viewmodels;

import dagger.internal.Factory;

import galvito.android.data.repositories.analytics.AnalyticsHelper;
import galvito.android.data.repositories.datasources.AppDatabase;
import galvito.android.modules.main.domain.GetParcelsCollectedUseCase;

import javax.inject.Provider;

public final class CollectMainViewModel_Factory implements Factory<CollectMainViewModel> {
  /**
   * Providers are stored rather than values, so each dependency is resolved only when get runs and
   * not when the factory is built.
   */
  private final Provider<GetParcelsCollectedUseCase> getParcelsCollectedUseCaseProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public CollectMainViewModel_Factory(
      Provider<GetParcelsCollectedUseCase> getParcelsCollectedUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.getParcelsCollectedUseCaseProvider = getParcelsCollectedUseCaseProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public CollectMainViewModel get() {
    // Arguments are passed to newInstance by position, so this order must match the
    // CollectMainViewModel constructor.
    return newInstance(getParcelsCollectedUseCaseProvider.get(), appDatabaseProvider.get(), analyticsHelperProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static CollectMainViewModel_Factory create(
      Provider<GetParcelsCollectedUseCase> getParcelsCollectedUseCaseProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new CollectMainViewModel_Factory(getParcelsCollectedUseCaseProvider, appDatabaseProvider, analyticsHelperProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, skipping the providers.
   */
  public static CollectMainViewModel newInstance(
      GetParcelsCollectedUseCase getParcelsCollectedUseCase, AppDatabase appDatabase,
      AnalyticsHelper analyticsHelper) {
    return new CollectMainViewModel(getParcelsCollectedUseCase, appDatabase, analyticsHelper);
  }
}
