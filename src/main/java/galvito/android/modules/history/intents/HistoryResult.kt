/*
 * Defines a closed set of result variants, each a data class or object carrying the values for one
 * outcome: user access, a selected session or parcel, photo captures tied to a parcel id, parcel
 * tags, or a signature.
 */
package galvito.android.modules.history.intents

import com.galvito.database.entities.parcel.ParcelTagEntity
import galvito.android.domain.model.users.UserAccessLevelModel
import galvito.android.modules.base.state.PhotoStore
import galvito.android.modules.history.model.ParcelItem
import galvito.android.modules.history.mvi.offline.Name
import galvito.android.modules.history.mvi.offline.SessionStatus

sealed class HistoryResult{
    data class UserAccessRetrieved (
        val access : UserAccessLevelModel
    ) : HistoryResult()

    /**
     * Every field defaults to null, so SessionSelected() can be built with nothing set; a null
     * parcels list stays distinct from an empty one.
     */
    data class SessionSelected(
        val sessionId: String? =null,
        val recipientName: Name? =null,
        val recipientRoom: String? =null,
        val status: SessionStatus? =null,
        val loggedOutOn: String? =null,
        val loggedOutBy: Name? =null,
        val parcels: List<ParcelItem>? = null
    ) : HistoryResult()

    data class ParcelSelected(
        val parcel: ParcelItem
    ) : HistoryResult()

    /**
     * This and the next two variants share the same fields and differ only by type, so equal
     * values in different variants never compare equal.
     */
    data class ParcelOCRCapture(
        val parcelId: String,
        val capture: PhotoStore
    ) : HistoryResult()

    data class BarcodeCapture(
        val parcelId: String,
        val capture: PhotoStore
    ) : HistoryResult()

    data class ParcelCapture(
        val parcelId: String,
        val capture: PhotoStore
    ) : HistoryResult()

    /**
     * Inside this class, an unqualified Nothing refers to this data-free singleton rather than
     * Kotlin's Nothing type.
     */
    object Nothing : HistoryResult()

    data class ParcelTags(
        val tags : List<ParcelTagEntity>
    ) : HistoryResult()

    data class Signature(
        val store : PhotoStore
    ) : HistoryResult()
}
