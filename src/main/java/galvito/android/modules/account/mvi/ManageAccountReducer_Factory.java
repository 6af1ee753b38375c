/*
 * Supplies ManageAccountReducer instances to Dagger. create wraps the analytics provider, and get
 * reads from it and passes the service to newInstance, which calls the reducer's constructor.
 */
package galvito.android.modules.account.mvi;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageAccountReducer_Factory implements Factory<ManageAccountReducer> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ManageAccountReducer_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ManageAccountReducer get() {
    // The provider is read on every call, so each get builds a new reducer.
    return newInstance(analyticsServiceProvider.get());
  }

  public static ManageAccountReducer_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ManageAccountReducer_Factory(analyticsServiceProvider);
  }

  public static ManageAccountReducer newInstance(AnalyticsService analyticsService) {
    return new ManageAccountReducer(analyticsService);
  }
}
