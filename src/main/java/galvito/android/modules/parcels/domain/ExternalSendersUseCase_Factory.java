/*
 * Builds ExternalSendersUseCase objects from three injected dependencies. The constructor stores
 * the providers for the API client, persistent store and analytics service without resolving them.
 * get() queries each provider once, in that order, and hands the values to newInstance.
 * newInstance calls the use case constructor with the same argument order. create() wraps the
 * providers in a new factory.
 */
package galvito.android.modules.parcels.domain;

import com.galvito.analytics.AnalyticsService;
import com.galvito.api.service.GalvitoApiService;
import com.galvito.security.store.PersistentStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalSendersUseCase_Factory implements Factory<ExternalSendersUseCase> {
  private final Provider<GalvitoApiService> clientProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ExternalSendersUseCase_Factory(Provider<GalvitoApiService> clientProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.clientProvider = clientProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public ExternalSendersUseCase get() {
    // Every call resolves all three providers anew. If any provider throws, the exception
    // propagates and no use case is built.
    return newInstance(clientProvider.get(), persistentStoreProvider.get(), analyticsServiceProvider.get());
  }

  public static ExternalSendersUseCase_Factory create(Provider<GalvitoApiService> clientProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ExternalSendersUseCase_Factory(clientProvider, persistentStoreProvider, analyticsServiceProvider);
  }

  /**
   * Callers holding already resolved dependencies can use this directly. The argument order must
   * match the use case constructor.
   */
  public static ExternalSendersUseCase newInstance(GalvitoApiService client,
      PersistentStore persistentStore, AnalyticsService analyticsService) {
    return new ExternalSendersUseCase(client, persistentStore, analyticsService);
  }
}
