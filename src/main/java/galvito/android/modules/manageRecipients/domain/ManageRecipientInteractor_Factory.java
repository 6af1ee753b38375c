/*
 * Dagger Factory that assembles a ManageRecipientInteractor from five providers: the app database,
 * UpdateTenantUseCase, CreateRecipientUseCase, a persistent store and feature flags. The
 * constructor and create only store the providers. Dependencies are fetched lazily, once per get
 * call. get passes the fetched values to newInstance, which forwards them unchanged, in the same
 * order, to the interactor's constructor.
 */
package galvito.android.modules.manageRecipients.domain;

import com.galvito.database.database.AppDatabase;
import com.galvito.feature_flags.flags.FeatureFlags;
import com.galvito.security.store.PersistentStore;

import dagger.internal.Factory;

import galvito.android.domain.interactor.tenants.UpdateTenantUseCase;

import javax.inject.Provider;

public final class ManageRecipientInteractor_Factory implements Factory<ManageRecipientInteractor> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<UpdateTenantUseCase> updateTenantUseCaseProvider;

  private final Provider<CreateRecipientUseCase> createRecipientUseCaseProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  /**
   * Holding providers rather than instances lets the graph build this factory before any of the
   * five dependencies exists.
   */
  public ManageRecipientInteractor_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<UpdateTenantUseCase> updateTenantUseCaseProvider,
      Provider<CreateRecipientUseCase> createRecipientUseCaseProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.updateTenantUseCaseProvider = updateTenantUseCaseProvider;
    this.createRecipientUseCaseProvider = createRecipientUseCaseProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public ManageRecipientInteractor get() {
    // Java evaluates these arguments left to right, database first and feature flags last. If a
    // provider fails, the providers after it are not read and the constructor is not reached.
    return newInstance(appDatabaseProvider.get(), updateTenantUseCaseProvider.get(), createRecipientUseCaseProvider.get(), persistentStoreProvider.get(), featureFlagsProvider.get());
  }

  public static ManageRecipientInteractor_Factory create(
      Provider<AppDatabase> appDatabaseProvider,
      Provider<UpdateTenantUseCase> updateTenantUseCaseProvider,
      Provider<CreateRecipientUseCase> createRecipientUseCaseProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new ManageRecipientInteractor_Factory(appDatabaseProvider, updateTenantUseCaseProvider, createRecipientUseCaseProvider, persistentStoreProvider, featureFlagsProvider);
  }

  /**
   * Every parameter has a different type, so an ordering mismatch with the constructor fails to
   * compile rather than passing the wrong value.
   */
  public static ManageRecipientInteractor newInstance(AppDatabase appDatabase,
      UpdateTenantUseCase updateTenantUseCase, CreateRecipientUseCase createRecipientUseCase,
      PersistentStore persistentStore, FeatureFlags featureFlags) {
    return new ManageRecipientInteractor(appDatabase, updateTenantUseCase, createRecipientUseCase, persistentStore, featureFlags);
  }
}
