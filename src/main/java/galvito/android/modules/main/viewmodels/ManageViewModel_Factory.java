/*
 * Creates a new ManageViewModel on each get by resolving the single analytics helper provider and
 * passing the result to newInstance.
 */
package galvito.android.modules.main.viewmodels;

import dagger.internal.Factory;

import galvito.android.data.repositories.analytics.AnalyticsHelper;

import javax.inject.Provider;

public final class ManageViewModel_Factory implements Factory<ManageViewModel> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public ManageViewModel_Factory(Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public ManageViewModel get() {
    // The helper is fetched on every call, so whether instances share it depends on how the
    // provider is scoped.
    return newInstance(analyticsHelperProvider.get());
  }

  public static ManageViewModel_Factory create(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new ManageViewModel_Factory(analyticsHelperProvider);
  }

  public static ManageViewModel newInstance(AnalyticsHelper analyticsHelper) {
    return new ManageViewModel(analyticsHelper);
  }
}
