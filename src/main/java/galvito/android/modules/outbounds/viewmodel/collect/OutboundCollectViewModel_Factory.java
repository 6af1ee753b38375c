/*
 * Builds OutboundCollectViewModel instances for Dagger by taking one value from each of four
 * providers and passing them to the constructor. The providers are captured once, through the
 * constructor or create, and never change afterwards. Each get call asks every provider again and
 * returns a new ViewModel. newInstance is the shared construction path, so get and any direct
 * caller build the object the same way.
 */
package galvito.android.modules.outbounds.viewmodel.collect;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.outbounds.domain.OutboundCollectInteractor;
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OutboundCollectViewModel_Factory implements Factory<OutboundCollectViewModel> {
  private final Provider<OutboundCollectInteractor> interactorProvider;

  private final Provider<OutboundCollectReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OutboundCollectViewModel_Factory(Provider<OutboundCollectInteractor> interactorProvider,
      Provider<OutboundCollectReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OutboundCollectViewModel get() {
    // Providers are queried in parameter order: interactor, reducer, analytics, dispatcher.
    // Whether those values are new or shared depends on how each provider is scoped.
    return newInstance(interactorProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static OutboundCollectViewModel_Factory create(
      Provider<OutboundCollectInteractor> interactorProvider,
      Provider<OutboundCollectReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OutboundCollectViewModel_Factory(interactorProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * Static, so a caller that already holds the four dependencies can build the ViewModel without
   * going through providers.
   */
  public static OutboundCollectViewModel newInstance(OutboundCollectInteractor interactor,
      OutboundCollectReducer reducer, AnalyticsService analyticsService,
      CoroutineDispatcher dispatcher) {
    return new OutboundCollectViewModel(interactor, reducer, analyticsService, dispatcher);
  }
}
