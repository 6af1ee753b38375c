/*
 * Sealed hierarchy of exactly three field kinds, each carrying one string.
 */
package galvito.android.modules.manageRecipients.mvi.manageRecipient

/**
 * Locations and sites are referenced by id, emails by raw address.
 */
sealed class RecipientField {
    data class DropoffLocation(val id: String) : RecipientField()
    data class AdditionalSite(val id: String) : RecipientField()
    data class AdditionalEmail(val email: String) : RecipientField()
}
