/*
 * Builds ManageTenantViewModel objects for Dagger from four providers: reducer, update-tenant use
 * case, create-tenant use case and persistent store. The static create method wraps the providers
 * in a factory. get asks each provider for a value and hands the four to newInstance, which is the
 * only place that calls the view model's constructor. A change to that constructor's parameters
 * therefore has to be mirrored in the fields, the constructor, create and newInstance.
 */
package galvito.android.modules.manageTenants.viewmodels;

import dagger.internal.Factory;

import galvito.android.data.store.persistence.PersistentStore;
import galvito.android.domain.interactors.tenants.UpdateTenantUseCase;
import galvito.android.modules.manageTenants.domain.CreateTenantUseCase;
import galvito.android.modules.manageTenants.intents.manageTenant.ManageTenantReducer;

import javax.inject.Provider;

public final class ManageTenantViewModel_Factory implements Factory<ManageTenantViewModel> {
  /**
   * Each field is asked again on every get call, so whether two view models share a dependency
   * depends on that provider's binding, not on this class.
   */
  private final Provider<ManageTenantReducer> reducerProvider;

  private final Provider<UpdateTenantUseCase> updateTenantUseCaseProvider;

  private final Provider<CreateTenantUseCase> createTenantUseCaseProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  public ManageTenantViewModel_Factory(Provider<ManageTenantReducer> reducerProvider,
      Provider<UpdateTenantUseCase> updateTenantUseCaseProvider,
      Provider<CreateTenantUseCase> createTenantUseCaseProvider,
      Provider<PersistentStore> persistentStoreProvider) {
    this.reducerProvider = reducerProvider;
    this.updateTenantUseCaseProvider = updateTenantUseCaseProvider;
    this.createTenantUseCaseProvider = createTenantUseCaseProvider;
    this.persistentStoreProvider = persistentStoreProvider;
  }

  @Override
  public ManageTenantViewModel get() {
    // Values are pulled in the constructor's parameter order. Nothing is cached, so every call
    // yields a new view model.
    return newInstance(reducerProvider.get(), updateTenantUseCaseProvider.get(), createTenantUseCaseProvider.get(), persistentStoreProvider.get());
  }

  public static ManageTenantViewModel_Factory create(
      Provider<ManageTenantReducer> reducerProvider,
      Provider<UpdateTenantUseCase> updateTenantUseCaseProvider,
      Provider<CreateTenantUseCase> createTenantUseCaseProvider,
      Provider<PersistentStore> persistentStoreProvider) {
    return new ManageTenantViewModel_Factory(reducerProvider, updateTenantUseCaseProvider, createTenantUseCaseProvider, persistentStoreProvider);
  }

  /**
   * Lets code that already holds the four dependencies build the view model without going through
   * providers.
   */
  public static ManageTenantViewModel newInstance(ManageTenantReducer reducer,
      UpdateTenantUseCase updateTenantUseCase, CreateTenantUseCase createTenantUseCase,
      PersistentStore persistentStore) {
    return new ManageTenantViewModel(reducer, updateTenantUseCase, createTenantUseCase, persistentStore);
  }
}
