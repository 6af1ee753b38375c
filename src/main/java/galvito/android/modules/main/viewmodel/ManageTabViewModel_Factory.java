/*
 * Builds ManageTabViewModel objects for Dagger from a single AnalyticsService: get() reads the
 * stored provider on each call and passes the result to newInstance, which runs the constructor.
 */
package galvito.android.modules.main.viewmodel;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageTabViewModel_Factory implements Factory<ManageTabViewModel> {
  /**
   * The name says helper, but the provider's type is AnalyticsService, the same type the other
   * factories inject.
   */
  private final Provider<AnalyticsService> analyticsHelperProvider;

  public ManageTabViewModel_Factory(Provider<AnalyticsService> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public ManageTabViewModel get() {
    return newInstance(analyticsHelperProvider.get());
  }

  public static ManageTabViewModel_Factory create(
      Provider<AnalyticsService> analyticsHelperProvider) {
    return new ManageTabViewModel_Factory(analyticsHelperProvider);
  }

  public static ManageTabViewModel newInstance(AnalyticsService analyticsHelper) {
    return new ManageTabViewModel(analyticsHelper);
  }
}
