/*
 * Turns each HistoryResult into the next HistoryViewState for the history and session screens.
 * reduce picks one private handler by result type, and every handler returns null when the
 * previous state is null. The selection handlers return a copy with new fields and a navigation
 * event. The three capture handlers instead find a parcel by id, replace it inside the shared
 * parcels list and return the same state object.
 */
package galvito.android.modules.history.intents

import galvito.android.R
import galvito.android.domain.permissions.Permissions
import galvito.android.modules.base.Reducer
import galvito.android.modules.base.SingleEvent
import galvito.android.modules.history.ui.HistoryFragmentDirections
import galvito.android.modules.history.ui.SessionFragmentDirections

import javax.inject.Inject

class HistoryReducer @Inject constructor(): Reducer<HistoryViewState, HistoryResult> {

    override fun reduce(
        prevState: HistoryViewState?,
        result: HistoryResult
    ): HistoryViewState? {
        var nextState: HistoryViewState? = prevState
        // A null prevState gives null from every handler, because each one goes through a safe
        // call.
        nextState = when(result){
            is HistoryResult.UserAccessRetrieved -> onUserAccessRetrieved(nextState, result)
            is HistoryResult.SessionSelected -> onSessionSelected(nextState, result)
            is HistoryResult.ParcelSelected -> onParcelSelected(nextState, result)
            is HistoryResult.Signature -> signature(nextState, result)
            is HistoryResult.ParcelTags -> onParcelTags(nextState, result)
            is HistoryResult.ParcelOCRCapture -> onOcrCapture(nextState, result)
            is HistoryResult.BarcodeCapture -> onBarcodeCapture(nextState,result)
            is HistoryResult.ParcelCapture -> onParcelCapture(nextState, result)
            // Nothing leaves the state as it was.
            HistoryResult.Nothing -> nextState
        }
        return nextState
    }

    private fun onUserAccessRetrieved(prevState: HistoryViewState?, result: HistoryResult.UserAccessRetrieved): HistoryViewState? {
        // Access is allowed only when the user's access type is listed in
        // Permissions.canViewHistory.
        val canManageResidents = Permissions.canViewHistory.contains(result.access.type)
        return prevState?.copy(
            canManageResidents = canManageResidents,
            errorNotification = if (!canManageResidents) {
                SingleEvent(R.string.manage_residents_message_access_level)
            } else {
                prevState.errorNotification
            }
        )
    }

    private fun onSessionSelected(prevState: HistoryViewState?, result: HistoryResult.SessionSelected): HistoryViewState? {
        return prevState?.copy(
            historySessionId = result.sessionId,
            secureCollected = result.parcels?.firstOrNull()?.secureCollected,
            recipientName = result.recipientName,
            recipientRoom = result.recipientRoom,
            sessionStatus = result.status, // store Logged out or still Active
            loggedOutOn = result.loggedOutOn,
            loggedOutBy = result.loggedOutBy,
            store = null,
            parcels = result.parcels,
            navigation = SingleEvent(HistoryFragmentDirections.actionHistoryToSession())
        )
    }

    private fun onParcelSelected(prevState: HistoryViewState?, result: HistoryResult.ParcelSelected): HistoryViewState? {
        // Records the picked parcel's id and moves from the session screen to capture.
        return prevState?.copy(
            selectedLineId = result.parcel.id,
            navigation = SingleEvent(SessionFragmentDirections.actionSessionToCapture())
        )
    }

    /**
     * Records an OCR capture on the matching parcel inside the current state.
     */
    private fun onOcrCapture(
        prevState: HistoryViewState?,
        result: HistoryResult.ParcelOCRCapture
    ): HistoryViewState? {
        prevState?.apply {
            // indexOfFirst returns the position of the parcel whose id matches; for example, id 42
            // sitting third in the list gives index 2.
            val index: Int? = prevState.parcels?.indexOfFirst {
                it.id == result.parcelId
            }
            index?.let {
                // The list is changed in place, so the returned state is the same object holding
                // an updated element, not a new copy.
                prevState.parcels?.set(
                    it,
                    prevState.parcels!![it].copy(
                        ocrCapture = result.capture
                    )
                )
            }
        }
        return prevState
    }

    /**
     * Uses the same lookup as onOcrCapture but stores the result in barcodeCapture.
     */
    private fun onBarcodeCapture(
        prevState: HistoryViewState?,
        result: HistoryResult.BarcodeCapture
    ): HistoryViewState? {
        prevState?.apply {
            val index: Int? = prevState.parcels?.indexOfFirst {
                it.id == result.parcelId
            }
            index?.let {
                prevState.parcels?.set(
                    it,
                    prevState.parcels!![it].copy(
                        barcodeCapture = result.capture
                    )
                )
            }
        }
        return prevState
    }

    /**
     * Uses the same lookup again and stores the image in parcelImage.
     */
    private fun onParcelCapture(
        prevState: HistoryViewState?,
        result: HistoryResult.ParcelCapture
    ): HistoryViewState? {
        prevState?.apply {
            val index: Int? = prevState.parcels?.indexOfFirst {
                it.id == result.parcelId
            }
            index?.let {
                prevState.parcels?.set(
                    it,
                    prevState.parcels!![it].copy(
                        parcelImage = result.capture
                    )
                )
            }
        }
        return prevState
    }

    private fun signature(prevState: HistoryViewState?, result: HistoryResult.Signature): HistoryViewState? {
        // Keeps every other field and replaces only store.
        return prevState?.copy(store = result.store)
    }

    private fun onParcelTags(prevState: HistoryViewState?, result: HistoryResult.ParcelTags): HistoryViewState? {
        // Replaces the whole tag list, with no merging of earlier tags.
        return prevState?.copy(tags = result.tags)
    }
}
