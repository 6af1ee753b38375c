/*
 * Builds OutboundLogScanViewModel objects for dependency injection. The constructor only stores
 * three providers. Each get() call pulls one value from every provider, in the order reducer,
 * analytics service, dispatcher, and hands them to newInstance, which calls the view model
 * constructor. create() is the static way to wrap the providers. newInstance can be called
 * directly when the three values are already resolved.
 */
package galvito.android.modules.outbounds.viewmodel.log;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.outbounds.mvi.log.scan.OutboundLogScanReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OutboundLogScanViewModel_Factory implements Factory<OutboundLogScanViewModel> {
  private final Provider<OutboundLogScanReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OutboundLogScanViewModel_Factory(Provider<OutboundLogScanReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OutboundLogScanViewModel get() {
    // Each call asks every provider again, so whether two view models share a reducer or
    // dispatcher depends on how those providers are scoped, not on this factory.
    return newInstance(reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static OutboundLogScanViewModel_Factory create(
      Provider<OutboundLogScanReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OutboundLogScanViewModel_Factory(reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  public static OutboundLogScanViewModel newInstance(OutboundLogScanReducer reducer,
      AnalyticsService analyticsService, CoroutineDispatcher dispatcher) {
    return new OutboundLogScanViewModel(reducer, analyticsService, dispatcher);
  }
}
