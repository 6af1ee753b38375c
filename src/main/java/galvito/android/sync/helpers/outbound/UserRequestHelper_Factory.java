/*
 * Builds UserRequestHelper objects for Dagger from an AppDatabase provider and a UsersRepository
 * provider. get() resolves the providers on demand, database first and then repository, and
 * newInstance() constructs the helper directly from those two values.
 */
package galvito.android.sync.helpers.outbound;

import dagger.internal.Factory;

import galvito.android.data.repositories.UsersRepository;
import galvito.android.data.repositories.datasources.AppDatabase;

import javax.inject.Provider;

public final class UserRequestHelper_Factory implements Factory<UserRequestHelper> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public UserRequestHelper_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public UserRequestHelper get() {
    // No result is cached, so two calls give two distinct helpers built from whatever the
    // providers return each time.
    return newInstance(appDatabaseProvider.get(), usersRepositoryProvider.get());
  }

  public static UserRequestHelper_Factory create(Provider<AppDatabase> appDatabaseProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    return new UserRequestHelper_Factory(appDatabaseProvider, usersRepositoryProvider);
  }

  public static UserRequestHelper newInstance(AppDatabase appDatabase,
      UsersRepository usersRepository) {
    return new UserRequestHelper(appDatabase, usersRepository);
  }
}
