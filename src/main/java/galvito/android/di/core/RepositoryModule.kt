/*
 * Provides repository singletons and the tracking service, handing each repository the API source,
 * stores and database it needs. Every dependency comes from other modules in the singleton
 * component, such as NetworkModule and the included database and data modules. Because each
 * binding is a singleton, all screens and workers share one instance of each repository.
 */
package galvito.android.di.core

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import android.content.Context
import com.galvito.api.service.GalvitoApiService
import com.galvito.data.service.GalvitoService
import com.galvito.database.database.AppDatabase
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.imaging.service.ImageService
import com.galvito.security.store.PersistentStore
import com.galvito.tracking.TrackingService
import dagger.Module
import dagger.Provides
import galvito.android.data.repositories.ParcelRepository
import galvito.android.data.repositories.TenantRepository
import galvito.android.data.repositories.UsersRepository
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {
    /**
     * Users repository takes the GalvitoService wrapper, while parcel and tenant repositories
     * take the unqualified GalvitoApiService, not the temporary client.
     */
    @Provides
    @Singleton
    fun provideUsersRepository(
        source: GalvitoService,
        persistentStore: PersistentStore,
        appDatabase: AppDatabase
    ): UsersRepository {
        // Only this repository goes through the GalvitoService wrapper rather than the raw API
        // service.
        return UsersRepository(source, persistentStore, appDatabase)
    }

    @Provides
    @Singleton
    fun provideParcelRepository(
        source: GalvitoApiService,
        s3Source: ImageService,
        persistentStore: PersistentStore,
        appDatabase: AppDatabase,
        featureFlags: FeatureFlags,
    ): ParcelRepository {
        // Parcel repository is the only one here that also needs the image service and feature
        // flags.
        return ParcelRepository(source, s3Source, persistentStore, appDatabase, featureFlags)
    }

    @Provides
    @Singleton
    fun provideTenantRepository(source: GalvitoApiService, appDatabase: AppDatabase): TenantRepository {
        // Tenant repository needs only the API source and the database, with no persistent store.
        return TenantRepository(source, appDatabase)
    }

    @Provides
    @Singleton
    fun provideTrackingService(context: Context): TrackingService {
        // Built directly from Context and scoped as a singleton, so one instance serves the whole
        // app.
        return TrackingService(context)
    }
}
