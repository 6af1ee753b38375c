/*
 * Builds TenantRequestHelper objects for Dagger from an AppDatabase provider and a
 * TenantRepository provider. create() stores both providers, get() resolves them in the order
 * database then repository, and newInstance() passes the results to the helper's constructor.
 */
package galvito.android.sync.helpers.outbound;

import dagger.internal.Factory;

import galvito.android.data.repositories.TenantRepository;
import galvito.android.data.repositories.datasources.AppDatabase;

import javax.inject.Provider;

public final class TenantRequestHelper_Factory implements Factory<TenantRequestHelper> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<TenantRepository> tenantRepositoryProvider;

  public TenantRequestHelper_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<TenantRepository> tenantRepositoryProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.tenantRepositoryProvider = tenantRepositoryProvider;
  }

  @Override
  public TenantRequestHelper get() {
    // Resolves both providers on every call, so each returned helper is a separate object even if
    // the database and repository are shared.
    return newInstance(appDatabaseProvider.get(), tenantRepositoryProvider.get());
  }

  public static TenantRequestHelper_Factory create(Provider<AppDatabase> appDatabaseProvider,
      Provider<TenantRepository> tenantRepositoryProvider) {
    return new TenantRequestHelper_Factory(appDatabaseProvider, tenantRepositoryProvider);
  }

  public static TenantRequestHelper newInstance(AppDatabase appDatabase,
      TenantRepository tenantRepository) {
    return new TenantRequestHelper(appDatabase, tenantRepository);
  }
}
