/*
 * Builds MigrationViewModel objects for Dagger from two Providers, one for MigrationInteractor and
 * one for MigrationReducer. The constructor or create() stores the providers once. Each get() call
 * then asks the interactor provider first and the reducer provider second, and passes both values
 * to newInstance(), which only calls the constructor.
 */
package galvito.android.modules.migration.viewmodels;

import dagger.internal.Factory;

import galvito.android.modules.migration.domain.MigrationInteractor;
import galvito.android.modules.migration.intents.MigrationReducer;

import javax.inject.Provider;

public final class MigrationViewModel_Factory implements Factory<MigrationViewModel> {
  private final Provider<MigrationInteractor> interactorProvider;

  private final Provider<MigrationReducer> reducerProvider;

  public MigrationViewModel_Factory(Provider<MigrationInteractor> interactorProvider,
      Provider<MigrationReducer> reducerProvider) {
    this.interactorProvider = interactorProvider;
    this.reducerProvider = reducerProvider;
  }

  @Override
  public MigrationViewModel get() {
    // Every call constructs a new MigrationViewModel; whether the interactor and reducer inside it
    // are shared depends on what the providers return.
    return newInstance(interactorProvider.get(), reducerProvider.get());
  }

  public static MigrationViewModel_Factory create(Provider<MigrationInteractor> interactorProvider,
      Provider<MigrationReducer> reducerProvider) {
    return new MigrationViewModel_Factory(interactorProvider, reducerProvider);
  }

  public static MigrationViewModel newInstance(MigrationInteractor interactor,
      MigrationReducer reducer) {
    return new MigrationViewModel(interactor, reducer);
  }
}
