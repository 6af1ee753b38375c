/*
 * Builds OutboundCourierReducer objects for Dagger, each given an AnalyticsService. The factory
 * keeps the Provider rather than a service, so every get() asks the provider again and passes what
 * it returns to newInstance.
 */
package galvito.android.modules.outbounds.mvi.courier;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutboundCourierReducer_Factory implements Factory<OutboundCourierReducer> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public OutboundCourierReducer_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public OutboundCourierReducer get() {
    // Whether successive reducers share one AnalyticsService depends on the provider's scope, not
    // on this factory.
    return newInstance(analyticsServiceProvider.get());
  }

  public static OutboundCourierReducer_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new OutboundCourierReducer_Factory(analyticsServiceProvider);
  }

  public static OutboundCourierReducer newInstance(AnalyticsService analyticsService) {
    return new OutboundCourierReducer(analyticsService);
  }
}
