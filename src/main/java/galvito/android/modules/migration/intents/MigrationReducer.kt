/*
 * Folds each migration result into a new view state by copying the previous one.
 */
package galvito.android.modules.migration.intents

import galvito.android.modules.base.Reducer
import galvito.android.modules.base.SingleEvent

import javax.inject.Inject

class MigrationReducer @Inject constructor() : Reducer<MigrationViewState, MigrationResult> {

    override fun reduce(
        prevState: MigrationViewState?,
        result: MigrationResult
    ): MigrationViewState? {
        // With a null previous state every branch yields null, since copy is reached through a
        // safe call.
        return when (result) {
            MigrationResult.Loading -> {
                prevState?.copy(loading = true)
            }

            MigrationResult.Error -> {
                prevState?.copy(
                    loading = false,
                    errorNotification = SingleEvent()
                )
            }

            MigrationResult.SessionMigrated -> {
                prevState?.copy(
                    loading = false,
                    navigation = SingleEvent(Unit)
                )
            }

            MigrationResult.Nothing -> prevState
        }
    }
}
