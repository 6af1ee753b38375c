/*
 * Builds OutboundRepository objects from an API service, a data service and a PersistentStore. The
 * constructor and create only store the three providers. get resolves them in that order and
 * passes them to newInstance, so every get returns a new repository.
 */
package galvito.android.data.repositories;

import com.galvito.api.service.GalvitoApiService;
import com.galvito.data.service.GalvitoService;
import com.galvito.security.store.PersistentStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds OutboundRepository. serviceProvider supplies GalvitoApiService and sourceProvider
 * supplies GalvitoService; the names alone do not show which is which.
 */
public final class OutboundRepository_Factory implements Factory<OutboundRepository> {
  private final Provider<GalvitoApiService> serviceProvider;

  private final Provider<GalvitoService> sourceProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  public OutboundRepository_Factory(Provider<GalvitoApiService> serviceProvider,
      Provider<GalvitoService> sourceProvider,
      Provider<PersistentStore> persistentStoreProvider) {
    this.serviceProvider = serviceProvider;
    this.sourceProvider = sourceProvider;
    this.persistentStoreProvider = persistentStoreProvider;
  }

  @Override
  public OutboundRepository get() {
    // If a provider throws, the ones after it are not asked and no repository is created. Provider
    // values are not cached between calls.
    return newInstance(serviceProvider.get(), sourceProvider.get(), persistentStoreProvider.get());
  }

  public static OutboundRepository_Factory create(Provider<GalvitoApiService> serviceProvider,
      Provider<GalvitoService> sourceProvider,
      Provider<PersistentStore> persistentStoreProvider) {
    return new OutboundRepository_Factory(serviceProvider, sourceProvider, persistentStoreProvider);
  }

  /**
   * Parameter order must match the OutboundRepository constructor. Callers holding resolved
   * objects can use this directly and bypass the providers.
   */
  public static OutboundRepository newInstance(GalvitoApiService service,
      GalvitoService source, PersistentStore persistentStore) {
    return new OutboundRepository(service, source, persistentStore);
  }
}
