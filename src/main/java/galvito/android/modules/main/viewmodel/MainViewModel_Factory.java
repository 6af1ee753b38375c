/*
 * Builds MainViewModel objects for Dagger from seven dependencies: a sync service and sync
 * middleware, feature flags, the main interactor, a MainReducer, analytics and a coroutine
 * dispatcher. create or the constructor stores one Provider per dependency. Each get() resolves
 * all seven in constructor order and forwards them to newInstance, which runs the constructor. No
 * instance is kept here, so every call yields a new ViewModel.
 */
package galvito.android.modules.main.viewmodel;

import com.galvito.analytics.AnalyticsService;
import com.galvito.feature_flags.flags.FeatureFlags;

import dagger.internal.Factory;

import galvito.android.modules.main.domain.MainInteractor;
import galvito.android.modules.main.mvi.main.MainReducer;
import galvito.android.modules.sync.SyncMiddleware;
import galvito.android.modules.sync.SyncService;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<SyncService> syncServiceProvider;

  private final Provider<SyncMiddleware> syncMiddlewareProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<MainInteractor> mainInteractorProvider;

  /**
   * When MainReducer is bound through MainReducer_Factory, reading this provider in turn reads a
   * Context and a FeatureFlags, so the FeatureFlags binding can be asked for twice in one get()
   * call.
   */
  private final Provider<MainReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public MainViewModel_Factory(Provider<SyncService> syncServiceProvider,
      Provider<SyncMiddleware> syncMiddlewareProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<MainInteractor> mainInteractorProvider,
      Provider<MainReducer> reducerProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.syncServiceProvider = syncServiceProvider;
    this.syncMiddlewareProvider = syncMiddlewareProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.mainInteractorProvider = mainInteractorProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MainViewModel get() {
    // Providers are read left to right; if one throws, the ones after it are never asked and no
    // ViewModel is built.
    return newInstance(syncServiceProvider.get(), syncMiddlewareProvider.get(), featureFlagsProvider.get(), mainInteractorProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static MainViewModel_Factory create(Provider<SyncService> syncServiceProvider,
      Provider<SyncMiddleware> syncMiddlewareProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<MainInteractor> mainInteractorProvider,
      Provider<MainReducer> reducerProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MainViewModel_Factory(syncServiceProvider, syncMiddlewareProvider, featureFlagsProvider, mainInteractorProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * Direct construction from ready instances; the argument order must match the MainViewModel
   * constructor, which the distinct parameter types enforce at compile time.
   */
  public static MainViewModel newInstance(SyncService syncService,
      SyncMiddleware syncMiddleware, FeatureFlags featureFlags,
      MainInteractor mainInteractor, MainReducer reducer,
      AnalyticsService analyticsService, CoroutineDispatcher dispatcher) {
    return new MainViewModel(syncService, syncMiddleware, featureFlags, mainInteractor, reducer, analyticsService, dispatcher);
  }
}
