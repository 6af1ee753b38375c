/*
 * Builds HandleScanViewModel objects for Dagger from an AnalyticsService provider and a
 * CoroutineDispatcher provider. create only stores the providers. get draws one value from each
 * provider and hands them to newInstance, which calls the view model constructor.
 */
package galvito.android.modules.handle.viewmodel;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HandleScanViewModel_Factory implements Factory<HandleScanViewModel> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public HandleScanViewModel_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HandleScanViewModel get() {
    // Values are taken on each call, in constructor order, so every call yields a new view model
    // even when the providers return shared objects.
    return newInstance(analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static HandleScanViewModel_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new HandleScanViewModel_Factory(analyticsServiceProvider, dispatcherProvider);
  }

  public static HandleScanViewModel newInstance(AnalyticsService analyticsService,
      CoroutineDispatcher dispatcher) {
    return new HandleScanViewModel(analyticsService, dispatcher);
  }
}
