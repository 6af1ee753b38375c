/*
 * Migration screen state: a loading flag plus error and navigation events.
 */
package galvito.android.modules.migration.intents

import galvito.android.modules.base.SingleEvent

data class MigrationViewState(
    val loading: Boolean = false,
    val errorNotification: SingleEvent<Int> = SingleEvent(),
    val navigation: SingleEvent<Unit> = SingleEvent()
)
