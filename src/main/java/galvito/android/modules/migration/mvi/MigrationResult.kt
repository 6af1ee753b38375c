/*
 * The results MigrationReducer handles: session migrated, loading, error, or no change.
 */
package galvito.android.modules.migration.mvi

sealed class MigrationResult {
    object SessionMigrated : MigrationResult()

    object Loading : MigrationResult()

    object Error : MigrationResult()

    object Nothing : MigrationResult()
}
