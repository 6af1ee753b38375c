/*
 * Maps the migration screen's only intent to the interactor's session migration and leaves the
 * rest to the intent view model base class. That base class gets the reducer, analytics service
 * and dispatcher as they are, plus an empty initial state built lazily and Migrate as the initial
 * intent.
 */
package galvito.android.modules.migration.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.BaseIntentViewModel
import galvito.android.modules.migration.domain.MigrationInteractor
import galvito.android.modules.migration.mvi.MigrationIntent
import galvito.android.modules.migration.mvi.MigrationIntent.Migrate
import galvito.android.modules.migration.mvi.MigrationReducer
import galvito.android.modules.migration.mvi.MigrationResult
import galvito.android.modules.migration.mvi.MigrationViewState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import javax.inject.Inject

@HiltViewModel
class MigrationViewModel @Inject constructor(
  private val interactor: MigrationInteractor,
  reducer: MigrationReducer,
  analyticsService: AnalyticsService,
  dispatcher: CoroutineDispatcher
) : BaseIntentViewModel<MigrationResult, MigrationViewState, MigrationIntent>(
  reducer, analyticsService, dispatcher){

  override val initialState = lazy {
    MigrationViewState()
  }

  override fun handleIntent(intent: MigrationIntent): Flow<MigrationResult> = when (intent) {
    // asFlow turns the Rx stream into a cold Flow, so the migration subscribes only when the
    // returned Flow is collected.
    Migrate -> interactor.runSessionMigrate().asFlow()
  }

  override val initialIntent: MigrationIntent = Migrate

}
