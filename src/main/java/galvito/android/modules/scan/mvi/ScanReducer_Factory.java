/*
 * Builds ScanReducer instances for Dagger around an AnalyticsService. The provider is stored
 * unresolved and read only inside get(), so each reducer receives whatever instance the provider
 * returns at that moment. newInstance allows construction without any provider.
 */
package galvito.android.modules.scan.mvi;

import com.galvito.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanReducer_Factory implements Factory<ScanReducer> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ScanReducer_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ScanReducer get() {
    return newInstance(analyticsServiceProvider.get());
  }

  public static ScanReducer_Factory create(Provider<AnalyticsService> analyticsServiceProvider) {
    return new ScanReducer_Factory(analyticsServiceProvider);
  }

  public static ScanReducer newInstance(AnalyticsService analyticsService) {
    return new ScanReducer(analyticsService);
  }
}
