/*
 * Declares the app's Room database: the entity classes that become its tables, the converters that
 * store non-primitive column types, schema version 36, and abstract DAO getters that Room
 * implements. Callers get one instance from DatabaseModule and reach every table through these
 * getters. A new table needs its entity in the list below and a DAO getter in the class body.
 * Migrations come in two sets: numbered MIGRATION objects up to version 17, then the step classes
 * returned by autoMigrations() up to 36.
 */
package com.galvito.database.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import com.galvito.database.converter.BillingConverters
import com.galvito.database.converter.DateTimeConverters
import com.galvito.database.converter.ImageQueueConverters
import com.galvito.database.converter.ListConverter
import com.galvito.database.converter.LogModeConverters
import com.galvito.database.converter.ParcelActionListConverter
import com.galvito.database.converter.ParcelConverters
import com.galvito.database.converter.RequestQueueConverters
import com.galvito.database.converter.SmtpSecurityConverters
import com.galvito.database.converter.TenantConverters
import com.galvito.database.converter.UserTypeConverters
import com.galvito.database.entities.account.AccountEntity
import com.galvito.database.entities.account.SiteEntity
import com.galvito.database.entities.billing.BillingEntity
import com.galvito.database.entities.courier.CourierEntity
import com.galvito.database.entities.mail.MailEntity
import com.galvito.database.entities.mail.MailQueueEntity
import com.galvito.database.entities.mail.SmtpEntity
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.parcel.ParcelLocationEntity
import com.galvito.database.entities.parcel.ParcelNotificationEntity
import com.galvito.database.entities.parcel.ParcelSizeEntity
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.database.entities.parcel.SessionEntity
import com.galvito.database.entities.statistic.StatisticEntity
import com.galvito.database.entities.sync.ImageQueueEntity
import com.galvito.database.entities.sync.RequestQueueEntity
import com.galvito.database.entities.tenant.DropoffLocationEntity
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.database.entities.user.UserEntity
import com.galvito.database.dao.AccountDao
import com.galvito.database.dao.BillingDao
import com.galvito.database.dao.CourierDao
import com.galvito.database.dao.DropoffLocationDao
import com.galvito.database.dao.ImageQueueDao
import com.galvito.database.dao.LocationDao
import com.galvito.database.dao.MailDao
import com.galvito.database.dao.MailQueueDao
import com.galvito.database.dao.ParcelDao
import com.galvito.database.dao.ParcelNotificationDao
import com.galvito.database.dao.ParcelSizeDao
import com.galvito.database.dao.ParcelTagDao
import com.galvito.database.dao.RequestQueueDao
import com.galvito.database.dao.SessionDao
import com.galvito.database.dao.SiteDao
import com.galvito.database.dao.SmtpDao
import com.galvito.database.dao.StatisticsDao
import com.galvito.database.dao.TenantDao
import com.galvito.database.dao.UsersDao
import javax.inject.Singleton

/**
 * These converters apply to every entity and DAO in this database. Each non-primitive column or
 * query parameter type, such as Instant or TenantTypeEntity, must be handled by one of them, or
 * Room rejects the build.
 */
@Singleton
@TypeConverters(
    BillingConverters::class,
    DateTimeConverters::class,
    ImageQueueConverters::class,
    ListConverter::class,
    LogModeConverters::class,
    ParcelActionListConverter::class,
    ParcelConverters::class,
    RequestQueueConverters::class,
    SmtpSecurityConverters::class,
    TenantConverters::class,
    UserTypeConverters::class
)
/**
 * Raising version needs a migration from 36 to the new number added to the builder. DatabaseModule
 * sets no destructive fallback, so without one, opening an existing database throws.
 */
@Database(
    entities = [
        AccountEntity::class,
        SiteEntity::class,
        UserEntity::class,
        ImageQueueEntity::class,
        BillingEntity::class,
        TenantEntity::class,
        ParcelEntity::class,
        ParcelLocationEntity::class,
        CourierEntity::class,
        ParcelTagEntity::class,
        ParcelSizeEntity::class,
        DropoffLocationEntity::class,
        MailEntity::class,
        SmtpEntity::class,
        MailQueueEntity::class,
        RequestQueueEntity::class,
        ParcelNotificationEntity::class,
        StatisticEntity::class,
        SessionEntity::class
    ],
    version = 36, exportSchema = true
)
/**
 * Abstract because Room supplies the implementation; build it through Room.databaseBuilder, as
 * DatabaseModule does.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * All DAOs come from, and query through, this one database instance.
     */
    abstract fun usersDao(): UsersDao
    abstract fun tenantDao(): TenantDao
    abstract fun parcelDao(): ParcelDao
    abstract fun parcelTagDao(): ParcelTagDao
    abstract fun parcelSizeDao(): ParcelSizeDao
    abstract fun dropoffLocationDao(): DropoffLocationDao
    abstract fun accountDao(): AccountDao
    abstract fun courierDao(): CourierDao
    abstract fun locationDao(): LocationDao
    abstract fun sessionDao(): SessionDao
    abstract fun imageQueueDao(): ImageQueueDao
    abstract fun billingDao(): BillingDao
    abstract fun mailDao(): MailDao
    abstract fun smtpDao(): SmtpDao
    abstract fun mailQueueDao(): MailQueueDao
    abstract fun requestQueueDao(): RequestQueueDao
    abstract fun parcelNotificationDao(): ParcelNotificationDao
    abstract fun statisticsDao(): StatisticsDao
    abstract fun siteDao(): SiteDao

    /**
     * Room picks migrations by the start and end versions each step reports, not by array
     * position. A database at 20 runs the 20_21 step and then each later one through 35_36. One at
     * 10 first runs MIGRATION_10_11 through MIGRATION_16_17, then this whole chain. A new array is
     * built on every call.
     */
    companion object {
        /**
         * The schema steps from 17 to 36. They are plain migrations, so DatabaseModule adds them
         * after MIGRATION_16_17.
         */
        fun autoMigrations(): Array<Migration> = arrayOf(
            AppDatabase_AutoMigration_17_18_Impl(),
            AppDatabase_AutoMigration_18_19_Impl(),
            AppDatabase_AutoMigration_19_20_Impl(),
            AppDatabase_AutoMigration_20_21_Impl(),
            AppDatabase_AutoMigration_21_22_Impl(),
            AppDatabase_AutoMigration_22_23_Impl(),
            AppDatabase_AutoMigration_23_24_Impl(),
            AppDatabase_AutoMigration_24_25_Impl(),
            AppDatabase_AutoMigration_25_26_Impl(),
            AppDatabase_AutoMigration_26_27_Impl(),
            AppDatabase_AutoMigration_27_28_Impl(),
            AppDatabase_AutoMigration_28_29_Impl(),
            AppDatabase_AutoMigration_29_30_Impl(),
            AppDatabase_AutoMigration_30_31_Impl(),
            AppDatabase_AutoMigration_31_32_Impl(),
            AppDatabase_AutoMigration_32_33_Impl(),
            AppDatabase_AutoMigration_33_34_Impl(),
            AppDatabase_AutoMigration_34_35_Impl(),
            AppDatabase_AutoMigration_35_36_Impl()
        )
    }
}
