/*
 * Produces ScanViewModel objects for Dagger from a scan reducer, the analytics service and a
 * coroutine dispatcher. The three Providers are held unresolved and queried anew on each get()
 * call, then passed to newInstance, the sole constructor call. create() and the constructor build
 * the same factory.
 */
package galvito.android.modules.scan.viewmodel;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.scan.mvi.ScanReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ScanViewModel_Factory implements Factory<ScanViewModel> {
  private final Provider<ScanReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ScanViewModel_Factory(Provider<ScanReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ScanViewModel get() {
    // Provider order follows the constructor's parameters: reducer, analytics, dispatcher. Every
    // view model built here gets whatever reducer its Provider yields.
    return newInstance(reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static ScanViewModel_Factory create(Provider<ScanReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ScanViewModel_Factory(reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  public static ScanViewModel newInstance(ScanReducer reducer, AnalyticsService analyticsService,
      CoroutineDispatcher dispatcher) {
    return new ScanViewModel(reducer, analyticsService, dispatcher);
  }
}
