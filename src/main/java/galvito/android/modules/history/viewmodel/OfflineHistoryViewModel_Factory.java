/*
 * Constructs OfflineHistoryViewModel instances for Dagger from five providers: the offline history
 * interactor, the session interactor, the offline reducer, the analytics service and a coroutine
 * dispatcher. create wraps them in a factory, get resolves each provider in constructor order on
 * every call, and newInstance performs the constructor call, so every get returns a new view
 * model.
 */
package galvito.android.modules.history.viewmodel;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.history.domain.offline.HistorySessionInteractor;
import galvito.android.modules.history.domain.offline.OfflineHistoryInteractor;
import galvito.android.modules.history.mvi.offline.OfflineHistoryReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OfflineHistoryViewModel_Factory implements Factory<OfflineHistoryViewModel> {
  /**
   * Two interactors feed the view model: this one, built on the parcel repository, and the session
   * interactor below.
   */
  private final Provider<OfflineHistoryInteractor> historyInteractorProvider;

  private final Provider<HistorySessionInteractor> historySessionInteractorProvider;

  private final Provider<OfflineHistoryReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * No provider is read here; resolution is deferred until get.
   */
  public OfflineHistoryViewModel_Factory(
      Provider<OfflineHistoryInteractor> historyInteractorProvider,
      Provider<HistorySessionInteractor> historySessionInteractorProvider,
      Provider<OfflineHistoryReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.historyInteractorProvider = historyInteractorProvider;
    this.historySessionInteractorProvider = historySessionInteractorProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OfflineHistoryViewModel get() {
    // Swapping the two interactor providers would not compile because their types differ, so the
    // compiler checks this order.
    return newInstance(historyInteractorProvider.get(), historySessionInteractorProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static OfflineHistoryViewModel_Factory create(
      Provider<OfflineHistoryInteractor> historyInteractorProvider,
      Provider<HistorySessionInteractor> historySessionInteractorProvider,
      Provider<OfflineHistoryReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OfflineHistoryViewModel_Factory(historyInteractorProvider, historySessionInteractorProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * Single construction point shared by get and by callers that already hold the dependencies.
   */
  public static OfflineHistoryViewModel newInstance(OfflineHistoryInteractor historyInteractor,
      HistorySessionInteractor historySessionInteractor, OfflineHistoryReducer reducer,
      AnalyticsService analyticsService, CoroutineDispatcher dispatcher) {
    return new OfflineHistoryViewModel(historyInteractor, historySessionInteractor, reducer, analyticsService, dispatcher);
  }
}
