/*
 * Creates MigrationInteractor objects for Dagger from a MigrationRepository provider. The
 * constructor or create stores the provider. get() then resolves it and passes the repository to
 * newInstance, the only call site of the interactor constructor.
 */
package galvito.android.modules.migration.domain;

import dagger.internal.Factory;

import galvito.android.data.repositories.MigrationRepository;

import javax.inject.Provider;

public final class MigrationInteractor_Factory implements Factory<MigrationInteractor> {
  private final Provider<MigrationRepository> migrationRepositoryProvider;

  public MigrationInteractor_Factory(
      Provider<MigrationRepository> migrationRepositoryProvider) {
    this.migrationRepositoryProvider = migrationRepositoryProvider;
  }

  @Override
  public MigrationInteractor get() {
    // Resolving the provider here, not in the constructor, defers getting the repository until an
    // interactor is actually requested.
    return newInstance(migrationRepositoryProvider.get());
  }

  public static MigrationInteractor_Factory create(
      Provider<MigrationRepository> migrationRepositoryProvider) {
    return new MigrationInteractor_Factory(migrationRepositoryProvider);
  }

  public static MigrationInteractor newInstance(MigrationRepository migrationRepository) {
    return new MigrationInteractor(migrationRepository);
  }
}
