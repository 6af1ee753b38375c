/*
 * The migration screen's only intent is a request to start migrating.
 */
package galvito.android.modules.migration.mvi

sealed class MigrationIntent {
    object Migrate : MigrationIntent()
}
