/*
 * Hilt module that gives the singleton component one AppDatabase, stored in the file offlineDB,
 * with migrations registered from version 1 up to the current schema.
 */
package com.galvito.database.di

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import android.content.Context
import androidx.room.Room
import com.galvito.database.database.AppDatabase
import com.galvito.database.migration.MIGRATION_10_11
import com.galvito.database.migration.MIGRATION_11_12
import com.galvito.database.migration.MIGRATION_12_13
import com.galvito.database.migration.MIGRATION_13_14
import com.galvito.database.migration.MIGRATION_14_15
import com.galvito.database.migration.MIGRATION_15_16
import com.galvito.database.migration.MIGRATION_16_17
import com.galvito.database.migration.MIGRATION_1_2
import com.galvito.database.migration.MIGRATION_2_3
import com.galvito.database.migration.MIGRATION_3_4
import com.galvito.database.migration.MIGRATION_4_5
import com.galvito.database.migration.MIGRATION_5_6
import com.galvito.database.migration.MIGRATION_6_7
import com.galvito.database.migration.MIGRATION_7_8
import com.galvito.database.migration.MIGRATION_8_9
import com.galvito.database.migration.MIGRATION_9_10
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    @Singleton
    @Provides
    internal fun provideAppDatabase(context: Context): AppDatabase {
        // Steps named 1_2 through 35_36 are registered, and no destructive fallback is set. If
        // Room finds no path from a stored version to 36, the first open throws instead of wiping
        // data. Room opens the file at the first DAO call, not here.
        return Room.databaseBuilder(context, AppDatabase::class.java, "offlineDB")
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
            )
            .addMigrations(*AppDatabase.autoMigrations())
            .build()
    }

}
