/*
 * Holds the one side effect the reducer emits: deleting tenants.
 */
package galvito.android.modules.manageTenants.intents.manageTenants

import com.galvito.mvi.base.SideEffect

sealed class ManageTenantsSideEffect: SideEffect {
    object Delete : ManageTenantsSideEffect()
}
