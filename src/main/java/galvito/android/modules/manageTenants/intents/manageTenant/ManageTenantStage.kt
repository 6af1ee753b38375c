/*
 * The four stages of the tenant edit and create flows, used as navigation values.
 */
package galvito.android.modules.manageTenants.intents.manageTenant

enum class ManageTenantStage {
    EDIT, EDITED, CREATE, CREATED
}
