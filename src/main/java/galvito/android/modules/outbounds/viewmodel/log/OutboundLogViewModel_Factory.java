/*
 * Builds OutboundLogViewModel objects from four injected dependencies. The constructor stores the
 * providers without resolving anything. get() asks each provider once, in the order interactor,
 * reducer, analytics service, dispatcher, and passes the results to newInstance. newInstance
 * forwards them unchanged to the view model constructor. create() wraps a set of providers in a
 * new factory. newInstance serves callers that already hold resolved values.
 */
package galvito.android.modules.outbounds.viewmodel.log;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.outbounds.domain.OutboundLogInteractor;
import galvito.android.modules.outbounds.mvi.log.OutboundLogReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OutboundLogViewModel_Factory implements Factory<OutboundLogViewModel> {
  private final Provider<OutboundLogInteractor> interactorProvider;

  private final Provider<OutboundLogReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OutboundLogViewModel_Factory(Provider<OutboundLogInteractor> interactorProvider,
      Provider<OutboundLogReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OutboundLogViewModel get() {
    // A fresh value is requested from every provider on each call, so sharing of the interactor or
    // reducer across view models depends entirely on the providers' scoping.
    return newInstance(interactorProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static OutboundLogViewModel_Factory create(
      Provider<OutboundLogInteractor> interactorProvider,
      Provider<OutboundLogReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OutboundLogViewModel_Factory(interactorProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * The argument order here must follow the view model constructor's parameter list exactly,
   * because get() relies on this method for construction.
   */
  public static OutboundLogViewModel newInstance(OutboundLogInteractor interactor,
      OutboundLogReducer reducer, AnalyticsService analyticsService, CoroutineDispatcher dispatcher) {
    return new OutboundLogViewModel(interactor, reducer, analyticsService, dispatcher);
  }
}
