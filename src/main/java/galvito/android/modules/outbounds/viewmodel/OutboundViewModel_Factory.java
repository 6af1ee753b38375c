/*
 * Builds OutboundViewModel objects for Dagger, each given an AnalyticsService taken from a stored
 * Provider. Every get() asks the provider again and makes a new view model, so keeping one view
 * model per screen is left to the code that calls this factory.
 */
package galvito.android.modules.outbounds.viewmodel;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutboundViewModel_Factory implements Factory<OutboundViewModel> {
  /**
   * The field's name says analytics helper, but it holds a Provider of AnalyticsService.
   */
  private final Provider<AnalyticsService> analyticsHelperProvider;

  public OutboundViewModel_Factory(Provider<AnalyticsService> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public OutboundViewModel get() {
    return newInstance(analyticsHelperProvider.get());
  }

  public static OutboundViewModel_Factory create(
      Provider<AnalyticsService> analyticsHelperProvider) {
    return new OutboundViewModel_Factory(analyticsHelperProvider);
  }

  public static OutboundViewModel newInstance(AnalyticsService analyticsHelper) {
    return new OutboundViewModel(analyticsHelper);
  }
}
