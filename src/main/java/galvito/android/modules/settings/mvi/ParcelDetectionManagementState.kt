/*
 * Immutable pair of settings flags: isDuplicationEnabled and isDuplicationRecipientScoped.
 */
package galvito.android.modules.settings.mvi

data class ParcelDetectionManagementState(
    val isDuplicationEnabled: Boolean,
    val isDuplicationRecipientScoped: Boolean,
)
