/*
 * Immutable state for the offline history view of a parcel collection session, marked as an MVI
 * State. Every property has a default, so a bare constructor call gives viewing disabled, no
 * session details, no tags and null parcels.
 */
package galvito.android.modules.history.mvi.offline

import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.imaging.models.ImageStore
import com.galvito.mvi.base.State

import galvito.android.modules.history.model.offline.OfflineParcelItem

/**
 * All properties are val, so each change is a copy() that makes a new state. Nullable fields such
 * as secureCollected and parcels stay null until a value is set.
 */
data class OfflineHistoryState(
    val canViewHistory: Boolean = false,
    val sessionId: String? = null,
    val secureCollected: Boolean? = null,
    val manuallyCollected: Boolean = false,
    val recipientName: Name? = null,
    val recipientRoom: String? = null,
    val status: SessionStatus? = null,
    val loggedOutOnDate: String? = null,
    val loggedOutOnTime: String? = null,
    val loggedOutBy: Name? = null,
    val collectionNotes: String? = null,
    val signature: ImageStore? = null,
    val tags: List<ParcelTagEntity> = emptyList(),
    val parcels: List<OfflineParcelItem>? = null,
    val selectedParcelId: String? = null
) : State
