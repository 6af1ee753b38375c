/*
 * Builds HandoffViewModel for Dagger from an interactor provider and a reducer provider, resolving
 * both only when get is called. Each get therefore yields a new view model. newInstance serves
 * callers that already hold both dependencies.
 */
package galvito.android.modules.handoff.viewmodels;

import dagger.internal.Factory;

import galvito.android.modules.handoff.domain.HandoffInteractor;
import galvito.android.modules.handoff.intents.HandoffReducer;

import javax.inject.Provider;

public final class HandoffViewModel_Factory implements Factory<HandoffViewModel> {
  private final Provider<HandoffInteractor> interactorProvider;

  private final Provider<HandoffReducer> reducerProvider;

  public HandoffViewModel_Factory(Provider<HandoffInteractor> interactorProvider,
      Provider<HandoffReducer> reducerProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
  }

  @Override
  public HandoffViewModel get() {
    // The interactor is fetched before the reducer. An exception from either provider means no
    // view model is created.
    return newInstance(interactorProvider.get(), reducerProvider.get());
  }

  public static HandoffViewModel_Factory create(Provider<HandoffInteractor> interactorProvider,
      Provider<HandoffReducer> reducerProvider) {
    return new HandoffViewModel_Factory(interactorProvider, reducerProvider);
  }

  public static HandoffViewModel newInstance(HandoffInteractor interactor, HandoffReducer reducer) {
    return new HandoffViewModel(interactor, reducer);
  }
}
