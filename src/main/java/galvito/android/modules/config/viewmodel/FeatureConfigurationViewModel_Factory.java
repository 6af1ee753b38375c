/*
 * Supplies FeatureConfigurationViewModel to Dagger from four providers: an interactor, a reducer,
 * an analytics service and a coroutine dispatcher. create() and the constructor store the
 * providers. get() resolves each provider and hands the results to newInstance, which calls the
 * view model's constructor. The static newInstance can also build the view model from objects that
 * are already resolved.
 */
package galvito.android.modules.config.viewmodel;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import galvito.android.modules.config.domain.FeatureConfigInteractor;
import galvito.android.modules.config.mvi.FeatureConfigReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FeatureConfigurationViewModel_Factory implements Factory<FeatureConfigurationViewModel> {
  private final Provider<FeatureConfigInteractor> interactorProvider;

  private final Provider<FeatureConfigReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FeatureConfigurationViewModel_Factory(
      Provider<FeatureConfigInteractor> interactorProvider,
      Provider<FeatureConfigReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FeatureConfigurationViewModel get() {
    // All four providers are resolved on every call, in the order of the constructor parameters,
    // so each get() returns a new view model.
    return newInstance(interactorProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static FeatureConfigurationViewModel_Factory create(
      Provider<FeatureConfigInteractor> interactorProvider,
      Provider<FeatureConfigReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FeatureConfigurationViewModel_Factory(interactorProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * The parameter order mirrors FeatureConfigurationViewModel's constructor, and get() passes the
   * resolved values in exactly this order.
   */
  public static FeatureConfigurationViewModel newInstance(
      FeatureConfigInteractor interactor, FeatureConfigReducer reducer,
      AnalyticsService analyticsService, CoroutineDispatcher dispatcher) {
    return new FeatureConfigurationViewModel(interactor, reducer, analyticsService, dispatcher);
  }
}
