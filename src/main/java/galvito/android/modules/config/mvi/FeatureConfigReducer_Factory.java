/*
 * Builds FeatureConfigReducer objects for Dagger. get() resolves the stored AnalyticsService
 * provider and passes the result to newInstance, so every call constructs a new reducer.
 */
package galvito.android.modules.config.mvi;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureConfigReducer_Factory implements Factory<FeatureConfigReducer> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public FeatureConfigReducer_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public FeatureConfigReducer get() {
    // The analytics service is looked up again on each call; whether callers share one instance
    // depends on the provider passed in.
    return newInstance(analyticsServiceProvider.get());
  }

  public static FeatureConfigReducer_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new FeatureConfigReducer_Factory(analyticsServiceProvider);
  }

  public static FeatureConfigReducer newInstance(AnalyticsService analyticsService) {
    return new FeatureConfigReducer(analyticsService);
  }
}
