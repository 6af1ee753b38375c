/*
 * Outcomes of a session migration that the reducer turns into view state.
 */
package galvito.android.modules.migration.intents

sealed class MigrationResult {

    object Loading : MigrationResult()

    object SessionMigrated : MigrationResult()

    object Error : MigrationResult()

    object Nothing : MigrationResult()
}
