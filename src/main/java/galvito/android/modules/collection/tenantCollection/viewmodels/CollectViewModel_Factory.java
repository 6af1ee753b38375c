/*
 * Creates CollectViewModel objects for Dagger from two providers, one for
 * TenantCollectionInteractor and one for CollectReducer. Each get call resolves both, interactor
 * first, and passes them to newInstance. newInstance calls the view model constructor in that same
 * order.
 */
package galvito.android.modules.collection.tenantCollection.viewmodels;

import dagger.internal.Factory;

import galvito.android.modules.collection.tenantCollection.domain.TenantCollectionInteractor;
import galvito.android.modules.collection.tenantCollection.intents.CollectReducer;

import javax.inject.Provider;

public final class CollectViewModel_Factory implements Factory<CollectViewModel> {
  /**
   * Both dependencies are kept as Providers so they are resolved per view model rather than when
   * the factory is created.
   */
  private final Provider<TenantCollectionInteractor> interactorProvider;

  private final Provider<CollectReducer> reducerProvider;

  public CollectViewModel_Factory(Provider<TenantCollectionInteractor> interactorProvider,
      Provider<CollectReducer> reducerProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
  }

  @Override
  public CollectViewModel get() {
    // The argument order must match CollectViewModel's constructor: interactor, then reducer.
    return newInstance(interactorProvider.get(), reducerProvider.get());
  }

  public static CollectViewModel_Factory create(
      Provider<TenantCollectionInteractor> interactorProvider,
      Provider<CollectReducer> reducerProvider) {
    // Each call builds a separate factory around the given providers.
    return new CollectViewModel_Factory(interactorProvider, reducerProvider);
  }

  public static CollectViewModel newInstance(TenantCollectionInteractor interactor,
      CollectReducer reducer) {
    return new CollectViewModel(interactor, reducer);
  }
}
