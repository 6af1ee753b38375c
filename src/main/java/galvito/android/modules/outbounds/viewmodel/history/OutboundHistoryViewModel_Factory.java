/*
 * Builds OutboundHistoryViewModel instances for Dagger by taking one value from each of four
 * providers and passing them to the constructor. The providers are captured once, through the
 * constructor or create, and never change afterwards. Each get call asks every provider again and
 * returns a new ViewModel. newInstance is the shared construction path, so get and any direct
 * caller build the object the same way.
 */
package galvito.android.modules.outbounds.viewmodel.history;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.outbounds.domain.OutboundHistoryInteractor;
import galvito.android.modules.outbounds.mvi.history.OutboundHistoryReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OutboundHistoryViewModel_Factory implements Factory<OutboundHistoryViewModel> {
  private final Provider<OutboundHistoryInteractor> interactorProvider;

  private final Provider<OutboundHistoryReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OutboundHistoryViewModel_Factory(Provider<OutboundHistoryInteractor> interactorProvider,
      Provider<OutboundHistoryReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OutboundHistoryViewModel get() {
    // Providers are queried in parameter order: interactor, reducer, analytics, dispatcher.
    // Whether those values are new or shared depends on how each provider is scoped.
    return newInstance(interactorProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static OutboundHistoryViewModel_Factory create(
      Provider<OutboundHistoryInteractor> interactorProvider,
      Provider<OutboundHistoryReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OutboundHistoryViewModel_Factory(interactorProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * Static, so a caller that already holds the four dependencies can build the ViewModel without
   * going through providers.
   */
  public static OutboundHistoryViewModel newInstance(OutboundHistoryInteractor interactor,
      OutboundHistoryReducer reducer, AnalyticsService analyticsService,
      CoroutineDispatcher dispatcher) {
    return new OutboundHistoryViewModel(interactor, reducer, analyticsService, dispatcher);
  }
}
