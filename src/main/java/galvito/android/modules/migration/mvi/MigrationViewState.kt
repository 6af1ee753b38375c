/*
 * Migration screen state: a loading flag plus error and navigation SingleEvents that the reducer
 * replaces.
 */
package galvito.android.modules.migration.mvi

import com.galvito.core.mvi.SingleEvent

data class MigrationViewState(
    val loading: Boolean = false,
    val errorNotification: SingleEvent<Int> = SingleEvent(),
    val navigation: SingleEvent<Unit> = SingleEvent()
)
