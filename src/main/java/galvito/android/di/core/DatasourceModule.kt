/*
 * Dagger module that builds the app's shared data sources: the Room database, a Firestore client
 * with offline persistence, and the two datasources that wrap the service clients. Every provider
 * here is @Singleton, so the component creates each object once and injects that same instance
 * everywhere. The Context, GalvitoService and GalvitoS3Api parameters have to be bound by other
 * providers in the graph.
 */
package galvito.android.di.core

import android.content.Context
import androidx.room.Room
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import dagger.Module
import dagger.Provides
import galvito.android.api.GalvitoS3Api
import galvito.android.api.GalvitoService
import galvito.android.data.entities.room.migrations.MIGRATION_10_11
import galvito.android.data.entities.room.migrations.MIGRATION_11_12
import galvito.android.data.entities.room.migrations.MIGRATION_12_13
import galvito.android.data.entities.room.migrations.MIGRATION_13_14
import galvito.android.data.entities.room.migrations.MIGRATION_14_15
import galvito.android.data.entities.room.migrations.MIGRATION_15_16
import galvito.android.data.entities.room.migrations.MIGRATION_16_17
import galvito.android.data.entities.room.migrations.MIGRATION_1_2
import galvito.android.data.entities.room.migrations.MIGRATION_2_3
import galvito.android.data.entities.room.migrations.MIGRATION_3_4
import galvito.android.data.entities.room.migrations.MIGRATION_4_5
import galvito.android.data.entities.room.migrations.MIGRATION_5_6
import galvito.android.data.entities.room.migrations.MIGRATION_6_7
import galvito.android.data.entities.room.migrations.MIGRATION_7_8
import galvito.android.data.entities.room.migrations.MIGRATION_8_9
import galvito.android.data.entities.room.migrations.MIGRATION_9_10
import galvito.android.data.repositories.datasources.AppDatabase
import galvito.android.data.repositories.datasources.GalvitoDatasource
import galvito.android.data.repositories.datasources.GalvitoS3Datasource
import javax.inject.Singleton

@Module
class DatasourceModule {

    @Provides
    @Singleton
    internal fun provideAppDatabase(context: Context): AppDatabase {
        // Opens the database file "offlineDB". Room chains the listed migrations by their start
        // and end versions to upgrade an older file step by step. No destructive fallback is set,
        // so Room throws when it opens a file whose version has no complete migration path.
        return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "offlineDB"
        )
                .addMigrations(
                        MIGRATION_1_2,
                        MIGRATION_2_3,
                        MIGRATION_3_4,
                        MIGRATION_4_5,
                        MIGRATION_5_6,
                        MIGRATION_6_7,
                        MIGRATION_7_8,
                        MIGRATION_8_9,
                        MIGRATION_9_10,
                        MIGRATION_10_11,
                        MIGRATION_11_12,
                        MIGRATION_12_13,
                        MIGRATION_13_14,
                        MIGRATION_14_15,
                        MIGRATION_15_16,
                        MIGRATION_16_17
                ).build()
    }


    @Singleton
    @Provides
    internal fun provideFirestore(): FirebaseFirestore {
        // Persistence keeps documents on disk so reads work offline. The unlimited cache size
        // stops Firestore from evicting cached documents.
        val persistenceSettings = FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .setCacheSizeBytes(FirebaseFirestoreSettings.CACHE_SIZE_UNLIMITED)
                .setSslEnabled(true)
                .build()

        // Settings on the shared Firestore instance must be applied before it is used for anything
        // else; assigning them after it has started throws.
        val firestore = FirebaseFirestore.getInstance().apply {
            firestoreSettings = persistenceSettings
        }

        return firestore
    }

    @Singleton
    @Provides
    fun provideGalvitoDatasource(client : GalvitoService): GalvitoDatasource {
        return GalvitoDatasource(client)
    }

    @Singleton
    @Provides
    fun provideGalvitoS3Datasource(client : GalvitoS3Api): GalvitoS3Datasource {
        return GalvitoS3Datasource(client)
    }
}
