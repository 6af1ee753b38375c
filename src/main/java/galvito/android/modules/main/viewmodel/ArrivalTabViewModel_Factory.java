/*
 * Builds ArrivalTabViewModel objects for Dagger from eight dependencies: four parcel and tenant
 * count use cases, a tenant paging use case, analytics, feature flags and a coroutine dispatcher.
 * create or the constructor stores one Provider per dependency. Each get() resolves all eight in
 * turn and forwards them to newInstance, which calls the ViewModel constructor. No instance is
 * cached here, so any sharing between ViewModels depends only on how each dependency is scoped in
 * the graph.
 */
package galvito.android.modules.main.viewmodel;

import com.galvito.analytics.AnalyticsService;
import com.galvito.feature_flags.flags.FeatureFlags;

import dagger.internal.Factory;

import galvito.android.domain.interactor.tenants.PageTenantsUseCase;
import galvito.android.modules.main.domain.GetParcelsExpectedUseCase;
import galvito.android.modules.main.domain.GetParcelsHeldUseCase;
import galvito.android.modules.main.domain.GetParcelsScannedSinceUseCase;
import galvito.android.modules.main.domain.GetTotalTenantsUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ArrivalTabViewModel_Factory implements Factory<ArrivalTabViewModel> {
  /**
   * Each field holds a Provider rather than an instance, so every get() call asks the graph again
   * and receives whatever that binding's scope hands out, either a shared object or a new one.
   */
  private final Provider<GetParcelsScannedSinceUseCase> getParcelsScannedSinceUseCaseProvider;

  private final Provider<PageTenantsUseCase> pageTenantsUseCaseProvider;

  private final Provider<GetTotalTenantsUseCase> getTotalTenantsUseCaseProvider;

  private final Provider<GetParcelsHeldUseCase> getParcelsHeldUseCaseProvider;

  private final Provider<GetParcelsExpectedUseCase> getParcelsExpectedUseCaseProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * The dispatcher is taken from the graph like any other dependency, so changing its binding
   * changes which dispatcher the ViewModel receives without touching this class.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ArrivalTabViewModel_Factory(
      Provider<GetParcelsScannedSinceUseCase> getParcelsScannedSinceUseCaseProvider,
      Provider<PageTenantsUseCase> pageTenantsUseCaseProvider,
      Provider<GetTotalTenantsUseCase> getTotalTenantsUseCaseProvider,
      Provider<GetParcelsHeldUseCase> getParcelsHeldUseCaseProvider,
      Provider<GetParcelsExpectedUseCase> getParcelsExpectedUseCaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.getParcelsScannedSinceUseCaseProvider = getParcelsScannedSinceUseCaseProvider;
    this.pageTenantsUseCaseProvider = pageTenantsUseCaseProvider;
    this.getTotalTenantsUseCaseProvider = getTotalTenantsUseCaseProvider;
    this.getParcelsHeldUseCaseProvider = getParcelsHeldUseCaseProvider;
    this.getParcelsExpectedUseCaseProvider = getParcelsExpectedUseCaseProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ArrivalTabViewModel get() {
    // Arguments follow the ViewModel constructor's parameter order. All eight types differ, so a
    // mismatched order here, in create or in newInstance fails to compile instead of passing the
    // wrong object.
    return newInstance(getParcelsScannedSinceUseCaseProvider.get(), pageTenantsUseCaseProvider.get(), getTotalTenantsUseCaseProvider.get(), getParcelsHeldUseCaseProvider.get(), getParcelsExpectedUseCaseProvider.get(), analyticsServiceProvider.get(), featureFlagsProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static entry point used to build the factory; it only stores the providers and reads none of
   * them.
   */
  public static ArrivalTabViewModel_Factory create(
      Provider<GetParcelsScannedSinceUseCase> getParcelsScannedSinceUseCaseProvider,
      Provider<PageTenantsUseCase> pageTenantsUseCaseProvider,
      Provider<GetTotalTenantsUseCase> getTotalTenantsUseCaseProvider,
      Provider<GetParcelsHeldUseCase> getParcelsHeldUseCaseProvider,
      Provider<GetParcelsExpectedUseCase> getParcelsExpectedUseCaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ArrivalTabViewModel_Factory(getParcelsScannedSinceUseCaseProvider, pageTenantsUseCaseProvider, getTotalTenantsUseCaseProvider, getParcelsHeldUseCaseProvider, getParcelsExpectedUseCaseProvider, analyticsServiceProvider, featureFlagsProvider, dispatcherProvider);
  }

  /**
   * Builds the ViewModel from ready instances with no providers involved; the body is a plain
   * constructor call and does no null checks of its own.
   */
  public static ArrivalTabViewModel newInstance(
      GetParcelsScannedSinceUseCase getParcelsScannedSinceUseCase,
      PageTenantsUseCase pageTenantsUseCase, GetTotalTenantsUseCase getTotalTenantsUseCase,
      GetParcelsHeldUseCase getParcelsHeldUseCase,
      GetParcelsExpectedUseCase getParcelsExpectedUseCase,
      AnalyticsService analyticsService, FeatureFlags featureFlags,
      CoroutineDispatcher dispatcher) {
    return new ArrivalTabViewModel(getParcelsScannedSinceUseCase, pageTenantsUseCase, getTotalTenantsUseCase, getParcelsHeldUseCase, getParcelsExpectedUseCase, analyticsService, featureFlags, dispatcher);
  }
}
