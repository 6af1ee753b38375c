/*
 * Builds a new MigrationRepository on every get by resolving the AppDatabase provider and passing
 * the result to newInstance, which calls the constructor.
 */
package galvito.android.data.repositories;

import com.galvito.database.database.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationRepository_Factory implements Factory<MigrationRepository> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public MigrationRepository_Factory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MigrationRepository get() {
    // Nothing is cached, so each call resolves the database provider again; a null provider throws
    // NullPointerException here.
    return newInstance(appDatabaseProvider.get());
  }

  public static MigrationRepository_Factory create(Provider<AppDatabase> appDatabaseProvider) {
    return new MigrationRepository_Factory(appDatabaseProvider);
  }

  public static MigrationRepository newInstance(AppDatabase appDatabase) {
    return new MigrationRepository(appDatabase);
  }
}
