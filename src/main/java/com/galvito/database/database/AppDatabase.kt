package com.galvito.database.database

import androidx.room.Database
import androidx.room.RoomDatabase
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
import com.galvito.database.entities.account.AccountDevelopmentEntity
import com.galvito.database.entities.account.AccountEntity
import com.galvito.database.entities.account.SiteEntity
import com.galvito.database.entities.billing.BillingEntity
import com.galvito.database.entities.billing.InvoiceQueueEntity
import com.galvito.database.entities.courier.CourierEntity
import com.galvito.database.entities.image.ImageQueueEntity
import com.galvito.database.entities.location.DropoffLocationEntity
import com.galvito.database.entities.location.LocationEntity
import com.galvito.database.entities.mail.MailEntity
import com.galvito.database.entities.mail.MailErrorEntity
import com.galvito.database.entities.mail.MailQueueEntity
import com.galvito.database.entities.mail.SmtpEntity
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.parcel.ParcelNotificationOptionEntity
import com.galvito.database.entities.parcel.ParcelRoomEntity
import com.galvito.database.entities.parcel.ParcelSizeEntity
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.database.entities.parcel.ParcelTagLinkEntity
import com.galvito.database.entities.request.RequestQueueEntity
import com.galvito.database.entities.statistics.StatisticsQueueEntity
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.database.entities.user.UserEntity
import com.galvito.database.entities.user.UserOfflineLoginEntity
import com.galvito.database.entities.user.UserSessionAccountEntity
import com.galvito.database.entities.user.UserSessionEntity
import javax.inject.Singleton

/**
 * Each entity listed here is a table. Adding, removing or changing one alters the schema, so
 * version must be raised and a matching migration added to DatabaseModule. exportSchema lets Room
 * write each version's schema to a file when a schema location is configured, which helps when
 * writing those migrations.
 */
@Singleton
@Database(
    entities = [
        AccountEntity::class,
        AccountDevelopmentEntity::class,
        SiteEntity::class,
        UserEntity::class,
        UserSessionEntity::class,
        UserSessionAccountEntity::class,
        UserOfflineLoginEntity::class,
        ImageQueueEntity::class,
        BillingEntity::class,
        InvoiceQueueEntity::class,
        TenantEntity::class,
        ParcelEntity::class,
        ParcelRoomEntity::class,
        CourierEntity::class,
        ParcelTagEntity::class,
        ParcelTagLinkEntity::class,
        ParcelSizeEntity::class,
        DropoffLocationEntity::class,
        LocationEntity::class,
        MailEntity::class,
        MailErrorEntity::class,
        SmtpEntity::class,
        MailQueueEntity::class,
        RequestQueueEntity::class,
        ParcelNotificationOptionEntity::class,
        StatisticsQueueEntity::class
    ],
    version = 17, exportSchema = true
)
/**
 * Room generates the implementation of this class and of every DAO returned below. All DAOs share
 * the one underlying database, so writes made through one are seen by queries in another.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun usersDao(): UsersDao
    abstract fun tenantDao(): TenantDao
    /**
     * The Tenant and Users search queries join Parcel and UserSession, so those tables must stay
     * in the entity list above.
     */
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
}
