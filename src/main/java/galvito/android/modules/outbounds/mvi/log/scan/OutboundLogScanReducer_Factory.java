/*
 * Builds OutboundLogScanReducer objects for Dagger, each given an AnalyticsService. The factory
 * stores only the Provider, and each get() fetches a service from it and hands it to newInstance.
 */
package galvito.android.modules.outbounds.mvi.log.scan;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutboundLogScanReducer_Factory implements Factory<OutboundLogScanReducer> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public OutboundLogScanReducer_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public OutboundLogScanReducer get() {
    // Each call makes a new reducer; whether the service is shared is decided by the provider's
    // scope.
    return newInstance(analyticsServiceProvider.get());
  }

  public static OutboundLogScanReducer_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new OutboundLogScanReducer_Factory(analyticsServiceProvider);
  }

  public static OutboundLogScanReducer newInstance(AnalyticsService analyticsService) {
    return new OutboundLogScanReducer(analyticsService);
  }
}
