/*
 * Creates HandoffViewModel objects for Dagger from five providers: a HandoffInteractor, a
 * SyncMiddleware, an AnalyticsService, a CoroutineDispatcher and a HandoffReducer. The constructor
 * only stores them. Each get() draws one value from each provider in that order and passes them to
 * newInstance, which calls the constructor, so each get() returns a new view model. create wraps
 * the constructor, and newInstance accepts ready instances without touching the providers.
 */
package galvito.android.modules.handoff.viewmodel;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.handoff.domain.HandoffInteractor;
import galvito.android.modules.handoff.mvi.HandoffReducer;
import galvito.android.modules.sync.SyncMiddleware;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HandoffViewModel_Factory implements Factory<HandoffViewModel> {
  private final Provider<HandoffInteractor> interactorProvider;

  private final Provider<SyncMiddleware> syncMiddlewareProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<HandoffReducer> reducerProvider;

  public HandoffViewModel_Factory(Provider<HandoffInteractor> interactorProvider,
      Provider<SyncMiddleware> syncMiddlewareProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<HandoffReducer> reducerProvider) {
    this.interactorProvider = interactorProvider;
    this.syncMiddlewareProvider = syncMiddlewareProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.reducerProvider = reducerProvider;
  }

  @Override
  public HandoffViewModel get() {
    // Values are requested in parameter order, interactor first and reducer last. An exception
    // from any provider propagates and no view model is created.
    return newInstance(interactorProvider.get(), syncMiddlewareProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get(), reducerProvider.get());
  }

  public static HandoffViewModel_Factory create(Provider<HandoffInteractor> interactorProvider,
      Provider<SyncMiddleware> syncMiddlewareProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<HandoffReducer> reducerProvider) {
    return new HandoffViewModel_Factory(interactorProvider, syncMiddlewareProvider, analyticsServiceProvider, dispatcherProvider, reducerProvider);
  }

  /**
   * Parameter order mirrors HandoffViewModel's constructor: interactor, syncMiddleware,
   * analyticsService, dispatcher, reducer.
   */
  public static HandoffViewModel newInstance(HandoffInteractor interactor,
      SyncMiddleware syncMiddleware, AnalyticsService analyticsService,
      CoroutineDispatcher dispatcher, HandoffReducer reducer) {
    return new HandoffViewModel(interactor, syncMiddleware, analyticsService, dispatcher, reducer);
  }
}
