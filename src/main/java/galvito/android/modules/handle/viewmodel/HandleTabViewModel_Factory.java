/*
 * Builds HandleTabViewModel objects for Dagger from five providers: a HandleInteractor, an Android
 * Context, a HandleTabReducer, an AnalyticsService and a CoroutineDispatcher. create stores the
 * providers in a new factory, get draws one value from each and passes them to newInstance, and
 * newInstance is the bare constructor call. The factory keeps no state beyond the providers, so
 * one factory can build any number of view models.
 */
package galvito.android.modules.handle.viewmodel;

import android.content.Context;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.handle.domain.HandleInteractor;
import galvito.android.modules.handle.mvi.tab.HandleTabReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HandleTabViewModel_Factory implements Factory<HandleTabViewModel> {
  private final Provider<HandleInteractor> interactorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<HandleTabReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public HandleTabViewModel_Factory(Provider<HandleInteractor> interactorProvider,
      Provider<Context> contextProvider, Provider<HandleTabReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.contextProvider = contextProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HandleTabViewModel get() {
    // This argument order must match newInstance and the constructor: interactor, context,
    // reducer, analytics, dispatcher. Each provider is queried once per view model.
    return newInstance(interactorProvider.get(), contextProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static HandleTabViewModel_Factory create(
      Provider<HandleInteractor> interactorProvider, Provider<Context> contextProvider,
      Provider<HandleTabReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new HandleTabViewModel_Factory(interactorProvider, contextProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * Lets callers build a view model without providers when all five dependencies are already at
   * hand.
   */
  public static HandleTabViewModel newInstance(HandleInteractor interactor, Context context,
      HandleTabReducer reducer, AnalyticsService analyticsService,
      CoroutineDispatcher dispatcher) {
    return new HandleTabViewModel(interactor, context, reducer, analyticsService, dispatcher);
  }
}
