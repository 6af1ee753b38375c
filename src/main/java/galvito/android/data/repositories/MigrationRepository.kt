/*
 * Moves stored sessions into parcels and then wipes the sessions. requiresMigration reports
 * whether any sessions exist, so callers can check it before migrating.
 */
package galvito.android.data.repositories

import com.galvito.database.database.AppDatabase
import io.reactivex.Single
import javax.inject.Inject

class MigrationRepository @Inject constructor(
    private val appDatabase: AppDatabase
) {

    fun requiresMigration(): Single<Boolean> = appDatabase.sessionDao().sessionsExist()

    fun sessionMigration(): Single<Unit> = appDatabase.parcelDao().migrateSessions()
        .toSingleDefault(Unit)
        // Wipe the sessions once they are migrated
        .flatMap { appDatabase.sessionDao().wipeX().toSingleDefault(Unit) }
}
