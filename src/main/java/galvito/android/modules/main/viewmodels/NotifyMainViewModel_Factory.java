/*
 * Builds NotifyMainViewModel instances for Dagger from five stored providers. On each get it
 * resolves the scanned-since use case, the tenants paging use case, the tenant total use case, the
 * parcels-held use case and the analytics helper, strictly in that order. It passes the five
 * values to newInstance, which forwards them to the constructor. No instance is cached, so each
 * get returns a new view model. The constructor and create only store providers and resolve
 * nothing, so building the factory is cheap even though get pulls every dependency.
 */
package galvito.android.modules.main.viewmodels;

import dagger.internal.Factory;

import galvito.android.data.repositories.analytics.AnalyticsHelper;
import galvito.android.domain.interactors.tenants.PageTenantsUseCase;
import galvito.android.modules.main.domain.GetParcelsHeldUseCase;
import galvito.android.modules.main.domain.GetParcelsScannedSinceUseCase;
import galvito.android.modules.main.domain.GetTotalTenantsUseCase;

import javax.inject.Provider;

public final class NotifyMainViewModel_Factory implements Factory<NotifyMainViewModel> {
  /**
   * Each of the five provider fields is resolved once per get call and never stored as a value.
   */
  private final Provider<GetParcelsScannedSinceUseCase> getParcelsScannedSinceUseCaseProvider;

  private final Provider<PageTenantsUseCase> pageTenantsUseCaseProvider;

  private final Provider<GetTotalTenantsUseCase> getTotalTenantsUseCaseProvider;

  private final Provider<GetParcelsHeldUseCase> getParcelsHeldUseCaseProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public NotifyMainViewModel_Factory(
      Provider<GetParcelsScannedSinceUseCase> getParcelsScannedSinceUseCaseProvider,
      Provider<PageTenantsUseCase> pageTenantsUseCaseProvider,
      Provider<GetTotalTenantsUseCase> getTotalTenantsUseCaseProvider,
      Provider<GetParcelsHeldUseCase> getParcelsHeldUseCaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.getParcelsScannedSinceUseCaseProvider = getParcelsScannedSinceUseCaseProvider;
    this.pageTenantsUseCaseProvider = pageTenantsUseCaseProvider;
    this.getTotalTenantsUseCaseProvider = getTotalTenantsUseCaseProvider;
    this.getParcelsHeldUseCaseProvider = getParcelsHeldUseCaseProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public NotifyMainViewModel get() {
    // All five providers are called on every get, even if the view model later uses only some of
    // them. The order here must line up with the NotifyMainViewModel constructor parameters, since
    // newInstance passes them by position. Swapping two arguments of the same type would still
    // compile, so keep both lists in step.
    return newInstance(getParcelsScannedSinceUseCaseProvider.get(), pageTenantsUseCaseProvider.get(), getTotalTenantsUseCaseProvider.get(), getParcelsHeldUseCaseProvider.get(), analyticsHelperProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same five providers in the same order.
   */
  public static NotifyMainViewModel_Factory create(
      Provider<GetParcelsScannedSinceUseCase> getParcelsScannedSinceUseCaseProvider,
      Provider<PageTenantsUseCase> pageTenantsUseCaseProvider,
      Provider<GetTotalTenantsUseCase> getTotalTenantsUseCaseProvider,
      Provider<GetParcelsHeldUseCase> getParcelsHeldUseCaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new NotifyMainViewModel_Factory(getParcelsScannedSinceUseCaseProvider, pageTenantsUseCaseProvider, getTotalTenantsUseCaseProvider, getParcelsHeldUseCaseProvider, analyticsHelperProvider);
  }

  /**
   * Lets a caller that already holds all five resolved dependencies build the view model without
   * going through providers.
   */
  public static NotifyMainViewModel newInstance(
      GetParcelsScannedSinceUseCase getParcelsScannedSinceUseCase,
      PageTenantsUseCase pageTenantsUseCase, GetTotalTenantsUseCase getTotalTenantsUseCase,
      GetParcelsHeldUseCase getParcelsHeldUseCase, AnalyticsHelper analyticsHelper) {
    return new NotifyMainViewModel(getParcelsScannedSinceUseCase, pageTenantsUseCase, getTotalTenantsUseCase, getParcelsHeldUseCase, analyticsHelper);
  }
}
