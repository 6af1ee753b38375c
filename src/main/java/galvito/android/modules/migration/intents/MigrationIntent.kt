/*
 * Names the single user action the migration screen can request.
 */
package galvito.android.modules.migration.intents

sealed class MigrationIntent {

    object Migrate : MigrationIntent()
}
