/*
 * Enumerates exactly two modes, CREATE and MANAGE, for ManageTenantViewState.mode.
 */
package galvito.android.modules.manageRecipients.mvi.manageRecipient

enum class ManageTenantMode {
    CREATE,
    MANAGE
}
