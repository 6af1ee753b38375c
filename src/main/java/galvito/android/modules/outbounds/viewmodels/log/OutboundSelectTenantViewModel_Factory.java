/*
 * Creates OutboundSelectTenantViewModel objects for Dagger from one provider of
 * OutboundLogInteractor. Each call to get() requests an interactor and passes it to newInstance,
 * which calls the constructor directly. create() only stores the provider and does not ask it for
 * a value.
 */
package galvito.android.modules.outbounds.viewmodels.log;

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
    // The provider is asked for an interactor on each call, so no interactor is held between view
    // models.
    return newInstance(outboundLogInteractorProvider.get());
  }

  public static OutboundSelectTenantViewModel_Factory create(
      Provider<OutboundLogInteractor> outboundLogInteractorProvider) {
    return new OutboundSelectTenantViewModel_Factory(outboundLogInteractorProvider);
  }

  public static OutboundSelectTenantViewModel newInstance(
      OutboundLogInteractor outboundLogInteractor) {
    // The constructor takes the interactor as its only argument.
    return new OutboundSelectTenantViewModel(outboundLogInteractor);
  }
}
