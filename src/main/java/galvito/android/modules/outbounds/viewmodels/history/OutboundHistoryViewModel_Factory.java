/*
 * Creates OutboundHistoryViewModel objects for Dagger from two providers, one for the interactor
 * and one for the reducer. A factory holds both providers, and each call to get() asks them for
 * values and passes those to newInstance. newInstance calls the constructor directly, so callers
 * that already have the two objects can skip the providers.
 */
package galvito.android.modules.outbounds.viewmodels.history;

import dagger.internal.Factory;

import galvito.android.modules.outbounds.domain.OutboundHistoryInteractor;
import galvito.android.modules.outbounds.intents.history.OutboundHistoryReducer;

import javax.inject.Provider;

public final class OutboundHistoryViewModel_Factory implements Factory<OutboundHistoryViewModel> {
  private final Provider<OutboundHistoryInteractor> interactorProvider;

  private final Provider<OutboundHistoryReducer> reducerProvider;

  public OutboundHistoryViewModel_Factory(Provider<OutboundHistoryInteractor> interactorProvider,
      Provider<OutboundHistoryReducer> reducerProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
  }

  @Override
  public OutboundHistoryViewModel get() {
    // The providers are read on each call rather than at construction, so every view model gets
    // whatever the providers return at that moment; the interactor is requested before the
    // reducer.
    return newInstance(interactorProvider.get(), reducerProvider.get());
  }

  public static OutboundHistoryViewModel_Factory create(
      Provider<OutboundHistoryInteractor> interactorProvider,
      Provider<OutboundHistoryReducer> reducerProvider) {
    return new OutboundHistoryViewModel_Factory(interactorProvider, reducerProvider);
  }

  /**
   * Both arguments go straight to the constructor in the same order, interactor first and reducer
   * second.
   */
  public static OutboundHistoryViewModel newInstance(OutboundHistoryInteractor interactor,
      OutboundHistoryReducer reducer) {
    return new OutboundHistoryViewModel(interactor, reducer);
  }
}
