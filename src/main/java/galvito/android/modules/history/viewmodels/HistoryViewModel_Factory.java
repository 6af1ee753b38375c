/*
 * Builds HistoryViewModel instances for Dagger from three providers: a history interactor, a
 * session screen interactor and a reducer. The constructor and the static create method only store
 * the providers. Each get call then pulls one value from every provider and passes them, in that
 * order, to newInstance, which calls the view model constructor. Whether the dependencies are
 * shared or fresh depends on what each provider returns.
 */
package galvito.android.modules.history.viewmodels;

import dagger.internal.Factory;

import galvito.android.modules.history.domain.HistoryInteractor;
import galvito.android.modules.history.domain.SessionScreenInteractor;
import galvito.android.modules.history.intents.HistoryReducer;

import javax.inject.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<HistoryInteractor> historyInteractorProvider;

  private final Provider<SessionScreenInteractor> sessionScreenInteractorProvider;

  private final Provider<HistoryReducer> reducerProvider;

  public HistoryViewModel_Factory(Provider<HistoryInteractor> historyInteractorProvider,
      Provider<SessionScreenInteractor> sessionScreenInteractorProvider,
      Provider<HistoryReducer> reducerProvider) {
    this.historyInteractorProvider = historyInteractorProvider;
    this.sessionScreenInteractorProvider = sessionScreenInteractorProvider;
    this.reducerProvider = reducerProvider;
  }

  @Override
  public HistoryViewModel get() {
    // Nothing is cached here, so every call builds a new view model from whatever the three
    // providers return at that moment.
    return newInstance(historyInteractorProvider.get(), sessionScreenInteractorProvider.get(), reducerProvider.get());
  }

  public static HistoryViewModel_Factory create(
      Provider<HistoryInteractor> historyInteractorProvider,
      Provider<SessionScreenInteractor> sessionScreenInteractorProvider,
      Provider<HistoryReducer> reducerProvider) {
    return new HistoryViewModel_Factory(historyInteractorProvider, sessionScreenInteractorProvider, reducerProvider);
  }

  public static HistoryViewModel newInstance(HistoryInteractor historyInteractor,
      SessionScreenInteractor sessionScreenInteractor, HistoryReducer reducer) {
    return new HistoryViewModel(historyInteractor, sessionScreenInteractor, reducer);
  }
}
