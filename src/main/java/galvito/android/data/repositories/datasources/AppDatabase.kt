/*
 * Gathers the app's Room DAOs behind one database type, one abstract accessor per table group:
 * parcels, sessions, users, tenants, accounts, SMTP, couriers, parcel tags, mail, and the request,
 * mail and image queues. Callers obtain the database and then reach each table's queries through
 * its DAO.
 */
package galvito.android.data.repositories.datasources

import androidx.room.RoomDatabase
import galvito.android.data.entities.room.AccountDao
import galvito.android.data.entities.room.CourierDao
import galvito.android.data.entities.room.ImageQueueDao
import galvito.android.data.entities.room.MailDao
import galvito.android.data.entities.room.MailQueueDao
import galvito.android.data.entities.room.ParcelDao
import galvito.android.data.entities.room.ParcelTagDao
import galvito.android.data.entities.room.RequestQueueDao
import galvito.android.data.entities.room.SessionDao
import galvito.android.data.entities.room.SmtpDao
import galvito.android.data.entities.room.TenantDao
import galvito.android.data.entities.room.UsersDao
import javax.inject.Singleton

@Singleton
abstract class AppDatabase : RoomDatabase() {
    abstract fun parcelDao(): ParcelDao
    abstract fun sessionDao(): SessionDao
    abstract fun usersDao(): UsersDao
    abstract fun tenantDao(): TenantDao
    abstract fun accountDao(): AccountDao
    abstract fun smtpDao(): SmtpDao
    abstract fun requestQueueDao(): RequestQueueDao
    abstract fun mailQueueDao(): MailQueueDao
    abstract fun imageQueueDao(): ImageQueueDao
    abstract fun mailDao(): MailDao
    abstract fun courierDao(): CourierDao
    abstract fun parcelTagDao(): ParcelTagDao
}
