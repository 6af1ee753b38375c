/*
 * Connects the migration screen to the intent-driven base view model. The single Migrate intent
 * becomes the interactor's session migration stream, and that stream's results go back to the base
 * class, which was given the reducer. The initial state is an all-default view state, and Migrate
 * is also the initial intent.
 */
package galvito.android.modules.migration.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import galvito.android.modules.base.BaseIntentViewModel
import galvito.android.modules.migration.domain.MigrationInteractor
import galvito.android.modules.migration.intents.MigrationIntent
import galvito.android.modules.migration.intents.MigrationReducer
import galvito.android.modules.migration.intents.MigrationResult
import galvito.android.modules.migration.intents.MigrationViewState

import io.reactivex.Observable

import javax.inject.Inject

@HiltViewModel
class MigrationViewModel @Inject constructor(
    private val interactor: MigrationInteractor,
    reducer: MigrationReducer
) : BaseIntentViewModel<MigrationResult, MigrationViewState, MigrationIntent>(reducer) {

    override fun getInitialViewState(): MigrationViewState {
        return MigrationViewState()
    }

    override fun handleIntent(intent: MigrationIntent): Observable<MigrationResult> {
        return when (intent) {
            // The when is exhaustive over the sealed intent, so adding an intent forces a new
            // branch here.
            MigrationIntent.Migrate -> interactor.runSessionMigrate()
        }
    }

    override fun getInitialIntent(): MigrationIntent {
        return MigrationIntent.Migrate
    }
}
