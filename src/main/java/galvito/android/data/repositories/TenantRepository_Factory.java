/*
 * Builds TenantRepository objects from a GalvitoApiService and an AppDatabase. The constructor and
 * create store the two providers; get resolves both and calls newInstance, which constructs a new
 * repository every time.
 */
package galvito.android.data.repositories;

import com.galvito.api.service.GalvitoApiService;
import com.galvito.database.database.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TenantRepository_Factory implements Factory<TenantRepository> {
  /**
   * Supplies GalvitoApiService, passed to the repository as client; get resolves it before the
   * database provider.
   */
  private final Provider<GalvitoApiService> clientProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public TenantRepository_Factory(Provider<GalvitoApiService> clientProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.clientProvider = clientProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TenantRepository get() {
    return newInstance(clientProvider.get(), appDatabaseProvider.get());
  }

  public static TenantRepository_Factory create(Provider<GalvitoApiService> clientProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new TenantRepository_Factory(clientProvider, appDatabaseProvider);
  }

  public static TenantRepository newInstance(GalvitoApiService client, AppDatabase appDatabase) {
    return new TenantRepository(client, appDatabase);
  }
}
