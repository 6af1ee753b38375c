/*
 * Supplies CoreViewModel to Dagger from seven providers: the core interactor, a review service,
 * feature flags, a Clarity analytics service, the core reducer, a general analytics service and a
 * coroutine dispatcher. create() or the constructor stores the providers. get() resolves them and
 * forwards the results to newInstance, which calls CoreViewModel's constructor. newInstance can
 * also build the view model from objects the caller already holds.
 */
package galvito.android.modules.core.viewmodel;

import com.galvito.analytics.AnalyticsService;
import com.galvito.analytics.clarity.ClarityAnalyticsService;
import com.galvito.feature_flags.flags.FeatureFlags;

import dagger.internal.Factory;

import galvito.android.modules.core.domain.CoreInteractor;
import galvito.android.modules.core.mvi.CoreReducer;
import galvito.android.modules.reviews.ReviewService;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoreViewModel_Factory implements Factory<CoreViewModel> {
  private final Provider<CoreInteractor> interactorProvider;

  private final Provider<ReviewService> reviewServiceProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * This is kept separate from analyticsServiceProvider because the view model takes the two
   * analytics services as distinct constructor arguments.
   */
  private final Provider<ClarityAnalyticsService> clarityAnalyticsServiceProvider;

  private final Provider<CoreReducer> reducerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * This dispatcher is handed to the view model as its last constructor argument.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CoreViewModel_Factory(Provider<CoreInteractor> interactorProvider,
      Provider<ReviewService> reviewServiceProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ClarityAnalyticsService> clarityAnalyticsServiceProvider,
      Provider<CoreReducer> reducerProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.reviewServiceProvider = reviewServiceProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.clarityAnalyticsServiceProvider = clarityAnalyticsServiceProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoreViewModel get() {
    // Each provider is resolved once per call, in the same order as CoreViewModel's constructor
    // parameters, so every call builds a new view model. If any provider throws, construction
    // stops before the view model exists.
    return newInstance(interactorProvider.get(), reviewServiceProvider.get(), featureFlagsProvider.get(), clarityAnalyticsServiceProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static CoreViewModel_Factory create(Provider<CoreInteractor> interactorProvider,
      Provider<ReviewService> reviewServiceProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<ClarityAnalyticsService> clarityAnalyticsServiceProvider,
      Provider<CoreReducer> reducerProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CoreViewModel_Factory(interactorProvider, reviewServiceProvider, featureFlagsProvider, clarityAnalyticsServiceProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * The parameter order mirrors CoreViewModel's constructor, and get() passes the resolved values
   * in exactly this order.
   */
  public static CoreViewModel newInstance(CoreInteractor interactor, ReviewService reviewService,
      FeatureFlags featureFlags, ClarityAnalyticsService clarityAnalyticsService,
      CoreReducer reducer, AnalyticsService analyticsService, CoroutineDispatcher dispatcher) {
    return new CoreViewModel(interactor, reviewService, featureFlags, clarityAnalyticsService, reducer, analyticsService, dispatcher);
  }
}
