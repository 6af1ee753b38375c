/*
 * Two parcel history search choices: recipient name and last modified.
 */
package galvito.android.modules.history.model

enum class ParcelHistorySearchByModel {
    RECIPIENT_NAME,
    LAST_MODIFIED,
}
