/*
 * Whether the tenant screen creates a tenant or manages one.
 */
package galvito.android.modules.manageTenants.intents.manageTenant

enum class ManageTenantMode {
    CREATE,
    MANAGE
}
