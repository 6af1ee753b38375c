/*
 * Creates AuditViewModel instances for Dagger from providers of the audit interactor, reducer,
 * analytics service and coroutine dispatcher. create keeps the four providers. get draws one value
 * from each and forwards them to newInstance, which calls the view model constructor with the
 * arguments in the same order.
 */
package galvito.android.modules.audit.viewmodel;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.audit.domain.AuditInteractor;
import galvito.android.modules.audit.mvi.AuditReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuditViewModel_Factory implements Factory<AuditViewModel> {
  private final Provider<AuditInteractor> interactorProvider;

  private final Provider<AuditReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AuditViewModel_Factory(Provider<AuditInteractor> interactorProvider,
      Provider<AuditReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AuditViewModel get() {
    // Every call reads all four providers and yields a new view model. Any sharing of the
    // interactor, reducer or dispatcher across view models comes from the providers' scoping.
    return newInstance(interactorProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static AuditViewModel_Factory create(Provider<AuditInteractor> interactorProvider,
      Provider<AuditReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AuditViewModel_Factory(interactorProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * A static entry point for callers that already hold the four dependencies. get delegates here,
   * so the constructor call lives in one place.
   */
  public static AuditViewModel newInstance(AuditInteractor interactor, AuditReducer reducer,
      AnalyticsService analyticsService, CoroutineDispatcher dispatcher) {
    return new AuditViewModel(interactor, reducer, analyticsService, dispatcher);
  }
}
