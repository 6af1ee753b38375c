/*
 * Supplies CoreReducer to Dagger. get() resolves the stored AnalyticsService provider and passes
 * the result to newInstance, which constructs a new reducer each time.
 */
package galvito.android.modules.core.mvi;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreReducer_Factory implements Factory<CoreReducer> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CoreReducer_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public CoreReducer get() {
    return newInstance(analyticsServiceProvider.get());
  }

  public static CoreReducer_Factory create(Provider<AnalyticsService> analyticsServiceProvider) {
    return new CoreReducer_Factory(analyticsServiceProvider);
  }

  /**
   * Builds the reducer from an analytics service that is already resolved, without going through
   * any provider.
   */
  public static CoreReducer newInstance(AnalyticsService analyticsService) {
    return new CoreReducer(analyticsService);
  }
}
