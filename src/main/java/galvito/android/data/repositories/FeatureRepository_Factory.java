/*
 * Builds FeatureRepository objects from a PersistentStore and a GalvitoService. The constructor
 * and create store the two providers; get resolves them and newInstance constructs a new
 * repository on every call.
 */
package galvito.android.data.repositories;

import com.galvito.data.service.GalvitoService;
import com.galvito.security.store.PersistentStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureRepository_Factory implements Factory<FeatureRepository> {
  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<GalvitoService> datasourceProvider;

  public FeatureRepository_Factory(Provider<PersistentStore> persistentStoreProvider,
      Provider<GalvitoService> datasourceProvider) {
    this.persistentStoreProvider = persistentStoreProvider;
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public FeatureRepository get() {
    // The persistent store is resolved before the data source, matching the FeatureRepository
    // constructor order. newInstance can be called directly with both objects already in hand.
    return newInstance(persistentStoreProvider.get(), datasourceProvider.get());
  }

  public static FeatureRepository_Factory create(
      Provider<PersistentStore> persistentStoreProvider,
      Provider<GalvitoService> datasourceProvider) {
    return new FeatureRepository_Factory(persistentStoreProvider, datasourceProvider);
  }

  public static FeatureRepository newInstance(PersistentStore persistentStore,
      GalvitoService datasource) {
    return new FeatureRepository(persistentStore, datasource);
  }
}
