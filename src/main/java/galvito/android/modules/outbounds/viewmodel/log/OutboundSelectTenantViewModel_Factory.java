/*
 * Builds OutboundSelectTenantViewModel objects from a single OutboundLogInteractor provider. The
 * constructor only stores the provider. get() resolves one interactor and passes it to
 * newInstance, which calls the view model constructor. create() is the static way to wrap a
 * provider. newInstance serves callers that already hold an interactor.
 */
package galvito.android.modules.outbounds.viewmodel.log;

import dagger.internal.Factory;

import galvito.android.modules.outbounds.domain.OutboundLogInteractor;

import javax.inject.Provider;

public final class OutboundSelectTenantViewModel_Factory implements Factory<OutboundSelectTenantViewModel> {
  private final Provider<OutboundLogInteractor> outboundLogInteractorProvider;

  public OutboundSelectTenantViewModel_Factory(
      Provider<OutboundLogInteractor> outboundLogInteractorProvider) {
    this.outboundLogInteractorProvider = outboundLogInteractorProvider;
  }

  @Override
  public OutboundSelectTenantViewModel get() {
    // The provider is queried on every call, so whether view models share one interactor depends
    // on that provider's scope.
    return newInstance(outboundLogInteractorProvider.get());
  }

  public static OutboundSelectTenantViewModel_Factory create(
      Provider<OutboundLogInteractor> outboundLogInteractorProvider) {
    return new OutboundSelectTenantViewModel_Factory(outboundLogInteractorProvider);
  }

  public static OutboundSelectTenantViewModel newInstance(
      OutboundLogInteractor outboundLogInteractor) {
    return new OutboundSelectTenantViewModel(outboundLogInteractor);
  }
}
