/*
 * Builds HistoryViewModel instances for Dagger from providers of the history interactor, feature
 * flags, history reducer, analytics service and a coroutine dispatcher. create captures the five
 * providers, get resolves each one per call and forwards them to newInstance, which runs the view
 * model's constructor.
 */
package galvito.android.modules.history.viewmodel;

import com.galvito.analytics.AnalyticsService;
import com.galvito.feature_flags.flags.FeatureFlags;

import dagger.internal.Factory;

import galvito.android.modules.history.domain.HistoryInteractor;
import galvito.android.modules.history.mvi.HistoryReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<HistoryInteractor> interactorProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<HistoryReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Stores providers without resolving them, so dependencies such as the dispatcher are fetched
   * only when a view model is requested.
   */
  public HistoryViewModel_Factory(Provider<HistoryInteractor> interactorProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<HistoryReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HistoryViewModel get() {
    // Each call resolves all five providers afresh and returns a new view model; arguments are
    // read in constructor order, interactor first and dispatcher last.
    return newInstance(interactorProvider.get(), featureFlagsProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static HistoryViewModel_Factory create(Provider<HistoryInteractor> interactorProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<HistoryReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new HistoryViewModel_Factory(interactorProvider, featureFlagsProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * Used by get and by any caller that already has concrete dependencies, such as a different
   * CoroutineDispatcher.
   */
  public static HistoryViewModel newInstance(HistoryInteractor interactor,
      FeatureFlags featureFlags, HistoryReducer reducer, AnalyticsService analyticsService,
      CoroutineDispatcher dispatcher) {
    return new HistoryViewModel(interactor, featureFlags, reducer, analyticsService, dispatcher);
  }
}
