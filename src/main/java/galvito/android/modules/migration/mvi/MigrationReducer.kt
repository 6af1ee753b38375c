/*
 * Folds each MigrationResult into a copy of the previous MigrationViewState, so fields a result
 * doesn't touch carry over.
 */
package galvito.android.modules.migration.mvi

import com.galvito.core.mvi.Reducer
import com.galvito.core.mvi.SingleEvent
import javax.inject.Inject

class MigrationReducer @Inject constructor() : Reducer<MigrationViewState, MigrationResult> {
    /**
     * Error and SessionMigrated both clear loading. Error sets a payload-free error event, and
     * SessionMigrated sets a navigation event. Nothing leaves the state unchanged.
     */
    override fun reduce(state: MigrationViewState, result: MigrationResult): MigrationViewState =
        when (result) {
            is MigrationResult.Error -> state.copy(
                loading = false,
                errorNotification = SingleEvent()
            )

            is MigrationResult.Loading -> state.copy(loading = true)
            is MigrationResult.SessionMigrated -> state.copy(
                loading = false,
                navigation = SingleEvent(Unit)
            )

            is MigrationResult.Nothing -> state
        }
}
