/*
 * Builds OutboundViewModel instances for Dagger. Each get() call takes an AnalyticsHelper from the
 * provider and passes it to the view model's constructor. Callers that already hold a helper can
 * call newInstance and skip the provider.
 */
package galvito.android.modules.outbounds.viewmodels;

import dagger.internal.Factory;

import galvito.android.data.repositories.analytics.AnalyticsHelper;

import javax.inject.Provider;

public final class OutboundViewModel_Factory implements Factory<OutboundViewModel> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public OutboundViewModel_Factory(Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public OutboundViewModel get() {
    // The provider is asked on every call, so whether view models share one helper depends on how
    // that binding is scoped.
    return newInstance(analyticsHelperProvider.get());
  }

  public static OutboundViewModel_Factory create(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new OutboundViewModel_Factory(analyticsHelperProvider);
  }

  public static OutboundViewModel newInstance(AnalyticsHelper analyticsHelper) {
    return new OutboundViewModel(analyticsHelper);
  }
}
