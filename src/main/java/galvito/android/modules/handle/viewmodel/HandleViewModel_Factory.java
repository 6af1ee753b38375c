/*
 * Builds HandleViewModel objects for Dagger from four providers: a HandleInteractor, a
 * HandleReducer, an AnalyticsService and a CoroutineDispatcher. create only stores the providers.
 * get draws one value from each and hands them to newInstance, which calls the view model
 * constructor. Nothing is cached, so each get returns a new view model.
 */
package galvito.android.modules.handle.viewmodel;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.handle.domain.HandleInteractor;
import galvito.android.modules.handle.mvi.handle.HandleReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HandleViewModel_Factory implements Factory<HandleViewModel> {
  private final Provider<HandleInteractor> interactorProvider;

  private final Provider<HandleReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public HandleViewModel_Factory(Provider<HandleInteractor> interactorProvider,
      Provider<HandleReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HandleViewModel get() {
    // Each provider is asked once per view model, in constructor order. Whether two view models
    // share a reducer or an interactor depends on what the providers return.
    return newInstance(interactorProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static HandleViewModel_Factory create(Provider<HandleInteractor> interactorProvider,
      Provider<HandleReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new HandleViewModel_Factory(interactorProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * Builds a view model directly for callers that already hold all four dependencies.
   */
  public static HandleViewModel newInstance(HandleInteractor interactor, HandleReducer reducer,
      AnalyticsService analyticsService, CoroutineDispatcher dispatcher) {
    return new HandleViewModel(interactor, reducer, analyticsService, dispatcher);
  }
}
