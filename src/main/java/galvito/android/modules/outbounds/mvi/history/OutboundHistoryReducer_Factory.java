/*
 * Builds OutboundHistoryReducer objects for Dagger, each given an AnalyticsService. Only the
 * Provider is stored, and each get() fetches a service from it before calling newInstance.
 */
package galvito.android.modules.outbounds.mvi.history;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutboundHistoryReducer_Factory implements Factory<OutboundHistoryReducer> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public OutboundHistoryReducer_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public OutboundHistoryReducer get() {
    // Each call makes a new reducer; the service may or may not be shared, depending on the
    // provider's scope.
    return newInstance(analyticsServiceProvider.get());
  }

  public static OutboundHistoryReducer_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new OutboundHistoryReducer_Factory(analyticsServiceProvider);
  }

  public static OutboundHistoryReducer newInstance(AnalyticsService analyticsService) {
    return new OutboundHistoryReducer(analyticsService);
  }
}
