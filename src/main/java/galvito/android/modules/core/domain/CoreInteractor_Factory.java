/*
 * Supplies CoreInteractor to Dagger from three providers: an authentication repository, a
 * persistent store and a migration repository. The constructor or create() stores the providers.
 * get() resolves each one, in the order of CoreInteractor's constructor, and passes the results to
 * newInstance. newInstance builds the interactor directly from dependencies that are already
 * resolved.
 */
package galvito.android.modules.core.domain;

import com.galvito.security.store.PersistentStore;

import dagger.internal.Factory;

import galvito.android.data.repositories.AuthenticationRepository;
import galvito.android.data.repositories.MigrationRepository;

import javax.inject.Provider;

public final class CoreInteractor_Factory implements Factory<CoreInteractor> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<MigrationRepository> migrationRepositoryProvider;

  public CoreInteractor_Factory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<MigrationRepository> migrationRepositoryProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.migrationRepositoryProvider = migrationRepositoryProvider;
  }

  @Override
  public CoreInteractor get() {
    // All three providers are resolved on every call, so each get() returns a new CoreInteractor.
    // Whether the repositories and the store are shared between interactors depends on the
    // providers supplied. If any provider throws, no interactor is built.
    return newInstance(authenticationRepositoryProvider.get(), persistentStoreProvider.get(), migrationRepositoryProvider.get());
  }

  public static CoreInteractor_Factory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<MigrationRepository> migrationRepositoryProvider) {
    return new CoreInteractor_Factory(authenticationRepositoryProvider, persistentStoreProvider, migrationRepositoryProvider);
  }

  public static CoreInteractor newInstance(AuthenticationRepository authenticationRepository,
      PersistentStore persistentStore, MigrationRepository migrationRepository) {
    return new CoreInteractor(authenticationRepository, persistentStore, migrationRepository);
  }
}
