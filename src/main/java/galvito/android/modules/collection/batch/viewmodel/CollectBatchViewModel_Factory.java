/*
 * Creates CollectBatchViewModel for Dagger from four providers: the batch collection interactor,
 * analytics, a coroutine dispatcher and the reducer. get pulls one value from each provider and
 * passes them to newInstance, which calls the view model constructor. create is a static shortcut
 * for the constructor.
 */
package galvito.android.modules.collection.batch.viewmodel;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.collection.batch.domain.BatchCollectionInteractor;
import galvito.android.modules.collection.batch.mvi.CollectBatchReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CollectBatchViewModel_Factory implements Factory<CollectBatchViewModel> {
  /**
   * Providers are held instead of values, so the interactor and reducer, each with its own chain
   * of dependencies, are built only when get runs.
   */
  private final Provider<BatchCollectionInteractor> interactorProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<CollectBatchReducer> reducerProvider;

  public CollectBatchViewModel_Factory(Provider<BatchCollectionInteractor> interactorProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CollectBatchReducer> reducerProvider) {
    this.interactorProvider = interactorProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.reducerProvider = reducerProvider;
  }

  @Override
  public CollectBatchViewModel get() {
    // Each call asks all four providers once and returns a distinct view model. If the interactor
    // provider throws, the later providers are never called.
    return newInstance(interactorProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get(), reducerProvider.get());
  }

  public static CollectBatchViewModel_Factory create(
      Provider<BatchCollectionInteractor> interactorProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CollectBatchReducer> reducerProvider) {
    return new CollectBatchViewModel_Factory(interactorProvider, analyticsServiceProvider, dispatcherProvider, reducerProvider);
  }

  public static CollectBatchViewModel newInstance(BatchCollectionInteractor interactor,
      AnalyticsService analyticsService, CoroutineDispatcher dispatcher,
      CollectBatchReducer reducer) {
    return new CollectBatchViewModel(interactor, analyticsService, dispatcher, reducer);
  }
}
