/*
 * Builds OutboundCourierViewModel instances for Dagger by taking one value from each of four
 * providers and passing them to the constructor. The providers are captured once, through the
 * constructor or create, and never change afterwards. Each get call asks every provider again and
 * returns a new ViewModel. newInstance is the shared construction path, so get and any direct
 * caller build the object the same way.
 */
package galvito.android.modules.outbounds.viewmodel.courier;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.outbounds.domain.OutboundCourierInteractor;
import galvito.android.modules.outbounds.mvi.courier.OutboundCourierReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OutboundCourierViewModel_Factory implements Factory<OutboundCourierViewModel> {
  private final Provider<OutboundCourierInteractor> interactorProvider;

  private final Provider<OutboundCourierReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OutboundCourierViewModel_Factory(
      Provider<OutboundCourierInteractor> interactorProvider,
      Provider<OutboundCourierReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OutboundCourierViewModel get() {
    // Providers are queried in parameter order: interactor, reducer, analytics, dispatcher.
    // Whether those values are new or shared depends on how each provider is scoped.
    return newInstance(interactorProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static OutboundCourierViewModel_Factory create(
      Provider<OutboundCourierInteractor> interactorProvider,
      Provider<OutboundCourierReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OutboundCourierViewModel_Factory(interactorProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * Static, so a caller that already holds the four dependencies can build the ViewModel without
   * going through providers.
   */
  public static OutboundCourierViewModel newInstance(OutboundCourierInteractor interactor,
      OutboundCourierReducer reducer, AnalyticsService analyticsService,
      CoroutineDispatcher dispatcher) {
    return new OutboundCourierViewModel(interactor, reducer, analyticsService, dispatcher);
  }
}
