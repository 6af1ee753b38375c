/*
 * Assembles SettingsViewModel instances from six providers. get() draws one value from each
 * provider and forwards them, in constructor order, to newInstance, which calls the
 * SettingsViewModel constructor. Providers are stored at construction but only queried inside
 * get(), and every call yields a new view model.
 */
package galvito.android.modules.settings.viewmodel;

import com.galvito.analytics.AnalyticsService;
import com.galvito.feature_flags.flags.FeatureFlags;

import dagger.internal.Factory;

import galvito.android.modules.settings.domain.SettingsInteractor;
import galvito.android.modules.settings.mvi.SettingsReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<SettingsInteractor> interactorProvider;

  private final Provider<AnalyticsService> analyticsHelperProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<SettingsReducer> reducerProvider;

  /**
   * This is a second AnalyticsService provider, separate from analyticsHelperProvider. Both have
   * the same type, so swapping their positions in the constructor, create or newInstance would
   * still compile. Their order therefore has to be kept in step by hand.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SettingsViewModel_Factory(Provider<SettingsInteractor> interactorProvider,
      Provider<AnalyticsService> analyticsHelperProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<SettingsReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.reducerProvider = reducerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Arguments are evaluated left to right. analyticsHelperProvider feeds the second argument and
    // analyticsServiceProvider the fifth, matching the parameter order of newInstance.
    return newInstance(interactorProvider.get(), analyticsHelperProvider.get(), featureFlagsProvider.get(), reducerProvider.get(), analyticsServiceProvider.get(), dispatcherProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<SettingsInteractor> interactorProvider,
      Provider<AnalyticsService> analyticsHelperProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<SettingsReducer> reducerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SettingsViewModel_Factory(interactorProvider, analyticsHelperProvider, featureFlagsProvider, reducerProvider, analyticsServiceProvider, dispatcherProvider);
  }

  /**
   * Direct construction path that takes ready values. The argument order mirrors the constructor
   * one to one, including the two AnalyticsService parameters.
   */
  public static SettingsViewModel newInstance(SettingsInteractor interactor,
      AnalyticsService analyticsHelper, FeatureFlags featureFlags, SettingsReducer reducer,
      AnalyticsService analyticsService, CoroutineDispatcher dispatcher) {
    return new SettingsViewModel(interactor, analyticsHelper, featureFlags, reducer, analyticsService, dispatcher);
  }
}
