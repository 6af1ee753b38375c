/*
 * Separates company tenants from individual ones; NavigateToCreate carries one of them.
 */
package galvito.android.modules.manageTenants.intents.manageTenant

enum class ManageTenantType {
    COMPANY, INDIVIDUAL
}
