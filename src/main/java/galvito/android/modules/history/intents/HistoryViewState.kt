/*
 * Holds the history screen's state as one immutable data class value. Every property has a
 * default, so HistoryViewState() is a valid empty starting state, and changed states can be
 * derived with copy().
 */
package galvito.android.modules.history.intents

import androidx.navigation.NavDirections
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.core.mvi.SingleEvent
import galvito.android.modules.base.state.PhotoStore
import galvito.android.modules.history.model.ParcelItem
import galvito.android.modules.history.mvi.offline.Name
import galvito.android.modules.history.mvi.offline.SessionStatus

/**
 * Navigation directions and the nullable Int error value are wrapped in SingleEvent, apart from
 * the displayed fields, and each default-built state gets its own fresh SingleEvent.
 */
data class HistoryViewState(
    val canViewHistory: Boolean = false,
    val sessionId: String? = null,
    val secureCollected: Boolean? = null,
    val recipientName: Name? = null,
    val recipientRoom: String? = null,
    val status: SessionStatus? = null,
    val loggedOutOn: String? = null,
    val loggedOutBy: Name? = null,
    val signature: PhotoStore? = null,
    val tags: List<ParcelTagEntity> = emptyList(),
    val parcels: List<ParcelItem>? = null,
    val selectedParcelId: String? = null,

    val navigation: SingleEvent<NavDirections?> = SingleEvent(),
    val errorNotification: SingleEvent<Int?> = SingleEvent()
)
