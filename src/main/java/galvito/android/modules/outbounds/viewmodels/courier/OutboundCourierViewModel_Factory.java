/*
 * Creates OutboundCourierViewModel objects for Dagger. The factory holds one provider for the
 * interactor and one for the reducer. Each get() pulls one value from each and passes them to the
 * view model's constructor, interactor first.
 */
package galvito.android.modules.outbounds.viewmodels.courier;

import dagger.internal.Factory;

import galvito.android.modules.outbounds.domain.OutboundCourierInteractor;
import galvito.android.modules.outbounds.intents.courier.OutboundCourierReducer;

import javax.inject.Provider;

public final class OutboundCourierViewModel_Factory implements Factory<OutboundCourierViewModel> {
  private final Provider<OutboundCourierInteractor> interactorProvider;

  private final Provider<OutboundCourierReducer> reducerProvider;

  public OutboundCourierViewModel_Factory(
      Provider<OutboundCourierInteractor> interactorProvider,
      Provider<OutboundCourierReducer> reducerProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
  }

  @Override
  public OutboundCourierViewModel get() {
    // Both providers are asked afresh on each call. If the reducer provider is
    // OutboundCourierReducer_Factory, every view model gets its own new reducer.
    return newInstance(interactorProvider.get(), reducerProvider.get());
  }

  public static OutboundCourierViewModel_Factory create(
      Provider<OutboundCourierInteractor> interactorProvider,
      Provider<OutboundCourierReducer> reducerProvider) {
    // create only stores the providers; no dependency is resolved until get() is called.
    return new OutboundCourierViewModel_Factory(interactorProvider, reducerProvider);
  }

  public static OutboundCourierViewModel newInstance(OutboundCourierInteractor interactor,
      OutboundCourierReducer reducer) {
    return new OutboundCourierViewModel(interactor, reducer);
  }
}
