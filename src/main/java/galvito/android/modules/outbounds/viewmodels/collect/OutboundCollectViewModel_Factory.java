/*
 * Creates OutboundCollectViewModel objects for Dagger. The factory holds one provider for the
 * interactor and one for the reducer. Each get() pulls one value from each and passes them to the
 * view model's constructor, interactor first.
 */
package galvito.android.modules.outbounds.viewmodels.collect;

import dagger.internal.Factory;

import galvito.android.modules.outbounds.domain.OutboundCollectInteractor;
import galvito.android.modules.outbounds.intents.collect.OutboundCollectReducer;

import javax.inject.Provider;

public final class OutboundCollectViewModel_Factory implements Factory<OutboundCollectViewModel> {
  private final Provider<OutboundCollectInteractor> interactorProvider;

  private final Provider<OutboundCollectReducer> reducerProvider;

  public OutboundCollectViewModel_Factory(Provider<OutboundCollectInteractor> interactorProvider,
      Provider<OutboundCollectReducer> reducerProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
  }

  @Override
  public OutboundCollectViewModel get() {
    // Both providers are asked afresh on each call. If the reducer provider is
    // OutboundCollectReducer_Factory, every view model gets its own new reducer.
    return newInstance(interactorProvider.get(), reducerProvider.get());
  }

  public static OutboundCollectViewModel_Factory create(
      Provider<OutboundCollectInteractor> interactorProvider,
      Provider<OutboundCollectReducer> reducerProvider) {
    // create only stores the providers; no dependency is resolved until get() is called.
    return new OutboundCollectViewModel_Factory(interactorProvider, reducerProvider);
  }

  public static OutboundCollectViewModel newInstance(OutboundCollectInteractor interactor,
      OutboundCollectReducer reducer) {
    return new OutboundCollectViewModel(interactor, reducer);
  }
}
