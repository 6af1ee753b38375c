/*
 * Builds ManageTenantsViewModel objects for Dagger. get takes one value each from the interactor,
 * reducer and dispatcher providers and passes them through newInstance to the view model's
 * constructor in that order. create only wraps the three providers.
 */
package galvito.android.modules.manageTenants.viewmodels;

import dagger.internal.Factory;

import galvito.android.modules.manageTenants.domain.ManageTenantsInteractor;
import galvito.android.modules.manageTenants.intents.manageTenants.ManageTenantsReducer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ManageTenantsViewModel_Factory implements Factory<ManageTenantsViewModel> {
  private final Provider<ManageTenantsInteractor> interactorProvider;

  private final Provider<ManageTenantsReducer> reducerProvider;

  /**
   * The dispatcher is supplied by whatever binding the graph holds for CoroutineDispatcher, not
   * picked inside the view model.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ManageTenantsViewModel_Factory(Provider<ManageTenantsInteractor> interactorProvider,
      Provider<ManageTenantsReducer> reducerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ManageTenantsViewModel get() {
    // No caching: each call resolves the three providers again and constructs a fresh view model.
    return newInstance(interactorProvider.get(), reducerProvider.get(), dispatcherProvider.get());
  }

  public static ManageTenantsViewModel_Factory create(
      Provider<ManageTenantsInteractor> interactorProvider,
      Provider<ManageTenantsReducer> reducerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ManageTenantsViewModel_Factory(interactorProvider, reducerProvider, dispatcherProvider);
  }

  public static ManageTenantsViewModel newInstance(ManageTenantsInteractor interactor,
      ManageTenantsReducer reducer, CoroutineDispatcher dispatcher) {
    return new ManageTenantsViewModel(interactor, reducer, dispatcher);
  }
}
