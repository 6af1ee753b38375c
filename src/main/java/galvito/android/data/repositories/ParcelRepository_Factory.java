/*
 * Builds ParcelRepository objects from five dependencies: an API service, an image service, a
 * PersistentStore, an AppDatabase and FeatureFlags. The constructor and create store one provider
 * for each. get resolves all five and newInstance calls the ParcelRepository constructor, so each
 * get returns a new repository.
 */
package galvito.android.data.repositories;

import com.galvito.api.service.GalvitoApiService;
import com.galvito.database.database.AppDatabase;
import com.galvito.feature_flags.flags.FeatureFlags;
import com.galvito.imaging.service.ImageService;
import com.galvito.security.store.PersistentStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParcelRepository_Factory implements Factory<ParcelRepository> {
  /**
   * Supplies GalvitoApiService, passed to the repository as client.
   */
  private final Provider<GalvitoApiService> clientProvider;

  /**
   * Supplies an ImageService, passed to the repository as s3Source; the type, not the name,
   * decides what is injected.
   */
  private final Provider<ImageService> s3SourceProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public ParcelRepository_Factory(Provider<GalvitoApiService> clientProvider,
      Provider<ImageService> s3SourceProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<FeatureFlags> featureFlagsProvider) {
    this.clientProvider = clientProvider;
    this.s3SourceProvider = s3SourceProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public ParcelRepository get() {
    // Providers are asked left to right in field order. An exception from one stops the rest, and
    // nothing is kept for the next call.
    return newInstance(clientProvider.get(), s3SourceProvider.get(), persistentStoreProvider.get(), appDatabaseProvider.get(), featureFlagsProvider.get());
  }

  public static ParcelRepository_Factory create(Provider<GalvitoApiService> clientProvider,
      Provider<ImageService> s3SourceProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<FeatureFlags> featureFlagsProvider) {
    return new ParcelRepository_Factory(clientProvider, s3SourceProvider, persistentStoreProvider, appDatabaseProvider, featureFlagsProvider);
  }

  public static ParcelRepository newInstance(GalvitoApiService client, ImageService s3Source,
      PersistentStore persistentStore, AppDatabase appDatabase, FeatureFlags featureFlags) {
    return new ParcelRepository(client, s3Source, persistentStore, appDatabase, featureFlags);
  }
}
