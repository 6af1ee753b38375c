/*
 * Creates CollectCaptureViewModel objects for Dagger from a provider of CollectCaptureReducer. get
 * asks that provider for a reducer and passes it to newInstance, so each view model receives
 * whatever the provider returns at that moment.
 */
package galvito.android.modules.collection.tenantCollection.viewmodels;

import dagger.internal.Factory;

import galvito.android.modules.collection.tenantCollection.intents.CollectCaptureReducer;

import javax.inject.Provider;

public final class CollectCaptureViewModel_Factory implements Factory<CollectCaptureViewModel> {
  /**
   * This is held as a Provider so the reducer is resolved once per view model, not when the
   * factory is built.
   */
  private final Provider<CollectCaptureReducer> reducerProvider;

  public CollectCaptureViewModel_Factory(Provider<CollectCaptureReducer> reducerProvider) {
    this.reducerProvider = reducerProvider;
  }

  @Override
  public CollectCaptureViewModel get() {
    return newInstance(reducerProvider.get());
  }

  public static CollectCaptureViewModel_Factory create(
      Provider<CollectCaptureReducer> reducerProvider) {
    return new CollectCaptureViewModel_Factory(reducerProvider);
  }

  public static CollectCaptureViewModel newInstance(CollectCaptureReducer reducer) {
    return new CollectCaptureViewModel(reducer);
  }
}
