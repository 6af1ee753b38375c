/*
 * Builds SwitchUserViewModel instances for Dagger from three providers held as fields: an
 * interactor, a reducer and a coroutine dispatcher. The constructor and create() only store the
 * providers and resolve nothing. get() resolves all three each time it runs and passes them to
 * newInstance. Code that already holds the three dependencies can call newInstance directly.
 */
package galvito.android.modules.main.viewmodels;

import dagger.internal.Factory;

import galvito.android.modules.main.domain.SwitchUserInteractor;
import galvito.android.modules.main.intents.switchUsers.SwitchUserReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SwitchUserViewModel_Factory implements Factory<SwitchUserViewModel> {
  private final Provider<SwitchUserInteractor> interactorProvider;

  private final Provider<SwitchUserReducer> reducerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SwitchUserViewModel_Factory(Provider<SwitchUserInteractor> interactorProvider,
      Provider<SwitchUserReducer> reducerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SwitchUserViewModel get() {
    // Dependencies are fetched when get() runs, not when the factory is built, so the factory can
    // exist before its dependencies are ready.
    return newInstance(interactorProvider.get(), reducerProvider.get(), dispatcherProvider.get());
  }

  public static SwitchUserViewModel_Factory create(
      Provider<SwitchUserInteractor> interactorProvider,
      Provider<SwitchUserReducer> reducerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SwitchUserViewModel_Factory(interactorProvider, reducerProvider, dispatcherProvider);
  }

  public static SwitchUserViewModel newInstance(SwitchUserInteractor interactor,
      SwitchUserReducer reducer, CoroutineDispatcher dispatcher) {
    return new SwitchUserViewModel(interactor, reducer, dispatcher);
  }
}
