/*
 * Asks the repository to migrate the session and turns the outcome into a MigrationResult stream
 * for the migration MVI flow.
 */
package galvito.android.modules.migration.domain

import com.galvito.reporting.crash.reportError
import galvito.android.data.repositories.MigrationRepository
import galvito.android.modules.migration.mvi.MigrationResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class MigrationInteractor @Inject constructor(
    private val migrationRepository: MigrationRepository
) {
    fun runSessionMigrate(): Observable<MigrationResult> {
        Timber.i("Requesting session migration")
        // Success maps to SessionMigrated. Any failure is reported and emitted as Error instead of
        // ending the stream with an error. The work runs on the io scheduler and results arrive on
        // the main thread.
        return migrationRepository.sessionMigration()
            .map<MigrationResult> { MigrationResult.SessionMigrated }
            .doOnSuccess { Timber.i("Session migration successful") }
            .onErrorReturn { reportError(it); MigrationResult.Error }
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
