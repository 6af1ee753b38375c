/*
 * Creates OutboundLogViewModel objects for Dagger from an interactor provider and a reducer
 * provider. Each call to get() requests one value from each provider and passes them to
 * newInstance, which calls the constructor directly. The static create() only wraps the two
 * providers and does not ask them for anything yet.
 */
package galvito.android.modules.outbounds.viewmodels.log;

import dagger.internal.Factory;

import galvito.android.modules.outbounds.domain.OutboundLogInteractor;
import galvito.android.modules.outbounds.intents.log.OutboundLogReducer;

import javax.inject.Provider;

public final class OutboundLogViewModel_Factory implements Factory<OutboundLogViewModel> {
  private final Provider<OutboundLogInteractor> interactorProvider;

  private final Provider<OutboundLogReducer> reducerProvider;

  public OutboundLogViewModel_Factory(Provider<OutboundLogInteractor> interactorProvider,
      Provider<OutboundLogReducer> reducerProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
  }

  @Override
  public OutboundLogViewModel get() {
    // The interactor is fetched before the reducer, and both are fetched again on every call to
    // get().
    return newInstance(interactorProvider.get(), reducerProvider.get());
  }

  public static OutboundLogViewModel_Factory create(
      Provider<OutboundLogInteractor> interactorProvider,
      Provider<OutboundLogReducer> reducerProvider) {
    return new OutboundLogViewModel_Factory(interactorProvider, reducerProvider);
  }

  public static OutboundLogViewModel newInstance(OutboundLogInteractor interactor,
      OutboundLogReducer reducer) {
    // The constructor receives the interactor first and the reducer second, matching the order of
    // the parameters.
    return new OutboundLogViewModel(interactor, reducer);
  }
}
