/*
 * Builds HistoryInteractor objects for Dagger from four providers: the API service, the app
 * database, the persistent store and the parcel details mapper. The component obtains the factory
 * through create, and each get call pulls one value from every provider and passes them to
 * newInstance, which calls the constructor.
 */
package galvito.android.modules.history.domain;

import com.galvito.api.service.GalvitoApiService;
import com.galvito.database.database.AppDatabase;
import com.galvito.security.store.PersistentStore;

import dagger.internal.Factory;

import galvito.android.modules.audit.model.ParcelDetailsMapper;

import javax.inject.Provider;

public final class HistoryInteractor_Factory implements Factory<HistoryInteractor> {
  private final Provider<GalvitoApiService> serviceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<ParcelDetailsMapper> parcelDetailsMapperProvider;

  public HistoryInteractor_Factory(Provider<GalvitoApiService> serviceProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<PersistentStore> persistentStoreProvider,
      Provider<ParcelDetailsMapper> parcelDetailsMapperProvider) {
    this.serviceProvider = serviceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.parcelDetailsMapperProvider = parcelDetailsMapperProvider;
  }

  @Override
  public HistoryInteractor get() {
    // Providers are read left to right in constructor-parameter order, so a failing provider
    // throws before the constructor runs; whether values are shared between calls depends on each
    // provider's own scoping.
    return newInstance(serviceProvider.get(), appDatabaseProvider.get(), persistentStoreProvider.get(), parcelDetailsMapperProvider.get());
  }

  public static HistoryInteractor_Factory create(
      Provider<GalvitoApiService> serviceProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<ParcelDetailsMapper> parcelDetailsMapperProvider) {
    return new HistoryInteractor_Factory(serviceProvider, appDatabaseProvider, persistentStoreProvider, parcelDetailsMapperProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build an interactor without providers;
   * get delegates here so construction lives in one place.
   */
  public static HistoryInteractor newInstance(GalvitoApiService service, AppDatabase appDatabase,
      PersistentStore persistentStore, ParcelDetailsMapper parcelDetailsMapper) {
    return new HistoryInteractor(service, appDatabase, persistentStore, parcelDetailsMapper);
  }
}
