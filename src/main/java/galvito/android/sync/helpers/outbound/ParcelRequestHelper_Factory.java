/*
 * Builds ParcelRequestHelper objects for Dagger from three providers: the app database, the parcel
 * repository and the tenant repository. The flow is create() to make the factory, get() to resolve
 * the providers, and newInstance() to call the helper's constructor.
 */
package galvito.android.sync.helpers.outbound;

import dagger.internal.Factory;

import galvito.android.data.repositories.ParcelRepository;
import galvito.android.data.repositories.TenantRepository;
import galvito.android.data.repositories.datasources.AppDatabase;

import javax.inject.Provider;

public final class ParcelRequestHelper_Factory implements Factory<ParcelRequestHelper> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<ParcelRepository> parcelRepositoryProvider;

  private final Provider<TenantRepository> tenantRepositoryProvider;

  public ParcelRequestHelper_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<ParcelRepository> parcelRepositoryProvider,
      Provider<TenantRepository> tenantRepositoryProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.parcelRepositoryProvider = parcelRepositoryProvider;
    this.tenantRepositoryProvider = tenantRepositoryProvider;
  }

  @Override
  public ParcelRequestHelper get() {
    // Each call asks all three providers again, in argument order, and returns a new helper; no
    // instance is cached in this factory.
    return newInstance(appDatabaseProvider.get(), parcelRepositoryProvider.get(), tenantRepositoryProvider.get());
  }

  public static ParcelRequestHelper_Factory create(Provider<AppDatabase> appDatabaseProvider,
      Provider<ParcelRepository> parcelRepositoryProvider,
      Provider<TenantRepository> tenantRepositoryProvider) {
    return new ParcelRequestHelper_Factory(appDatabaseProvider, parcelRepositoryProvider, tenantRepositoryProvider);
  }

  /**
   * Lets callers that already hold the database and both repositories build a helper without going
   * through providers.
   */
  public static ParcelRequestHelper newInstance(AppDatabase appDatabase,
      ParcelRepository parcelRepository, TenantRepository tenantRepository) {
    return new ParcelRequestHelper(appDatabase, parcelRepository, tenantRepository);
  }
}
