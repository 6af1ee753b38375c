/*
 * Exposes the migration-to-main action id as argument-free NavDirections; the private constructor
 * leaves only the companion factory.
 */
package galvito.android.modules.migration.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class MigrationFragmentDirections private constructor() {
    companion object {
        fun actionMigrationToMain(): NavDirections = ActionOnlyNavDirections(R.id.action_migration_to_main)
    }
}
