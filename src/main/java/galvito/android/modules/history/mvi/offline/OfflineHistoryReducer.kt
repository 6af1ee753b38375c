/*
 * Turns offline history effects into the next screen state, plus an optional one-off side effect.
 * reduce sends each OfflineHistoryEffect to one handler. Each handler builds the new
 * OfflineHistoryState by copying the state it was given rather than changing it. Picking a session
 * or a parcel also emits a Navigation side effect: history to session, or session to capture. A
 * missing history permission emits an ErrorNotification with a localized message. Captures,
 * signature and tags effects only update state, filling in data for the session already selected.
 */
package galvito.android.modules.history.mvi.offline

import android.content.Context
import com.galvito.database.entities.parcel.LogMode
import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer
import galvito.android.R
import galvito.android.domain.permission.Permissions
import galvito.android.modules.history.model.offline.OfflineParcelItem
import galvito.android.modules.history.mvi.offline.OfflineHistorySideEffect.ErrorNotification
import galvito.android.modules.history.mvi.offline.OfflineHistorySideEffect.Navigation
import galvito.android.modules.history.ui.offline.OfflineHistoryFragmentDirections
import galvito.android.modules.history.ui.offline.OfflineSessionFragmentDirections
import javax.inject.Inject

class OfflineHistoryReducer @Inject constructor(
    private val context: Context,
) : Reducer<OfflineHistoryState, OfflineHistoryEffect, OfflineHistorySideEffect>() {

    /**
     * The when is exhaustive over the effect types, so a new effect will not compile until it gets
     * a branch here.
     */
    override suspend fun reduce(
        state: OfflineHistoryState,
        effect: OfflineHistoryEffect,
    ): ReduceResult<OfflineHistoryState, OfflineHistorySideEffect> =
        when (effect) {
            is OfflineHistoryEffect.UserAccessRetrieved -> onUserAccessRetrieved(state, effect)
            is OfflineHistoryEffect.SessionSelected -> onSessionSelected(state, effect)
            is OfflineHistoryEffect.ParcelSelected -> onParcelSelected(state, effect)
            is OfflineHistoryEffect.Signature -> signature(state, effect)
            is OfflineHistoryEffect.ParcelTags -> onParcelTags(state, effect)
            is OfflineHistoryEffect.ParcelCaptures -> onParcelCaptures(state, effect)
            // Nothing returns an unchanged copy of the state with no side effect.
            OfflineHistoryEffect.Nothing -> reduce(state.copy())
        }

    private fun onUserAccessRetrieved(
        state: OfflineHistoryState,
        result: OfflineHistoryEffect.UserAccessRetrieved,
    ): ReduceResult<OfflineHistoryState, OfflineHistorySideEffect> {
        // Access is allowed only when the user's access type is in the Permissions.canViewHistory
        // set.
        val canViewHistory = Permissions.canViewHistory.contains(result.access.type)
        val interim = state.copy(canViewHistory = canViewHistory)

        // When access is denied, the state still records canViewHistory = false alongside the
        // error notification.
        return if (!canViewHistory) {
            reduceEffect(
                interim, ErrorNotification(
                    context.getString(R.string.permissions_access_level)
                )
            )
        } else {
            reduce(interim)
        }
    }

    private fun onSessionSelected(
        state: OfflineHistoryState,
        result: OfflineHistoryEffect.SessionSelected,
    ): ReduceResult<OfflineHistoryState, OfflineHistorySideEffect> {
        // secureCollected comes from the first parcel and is null when parcels is null or empty.
        // manuallyCollected is true only if every parcel was logged out via WEB, KIOSK or EMAIL,
        // or has collection notes. A null list gives false, and an empty list gives true because
        // all() holds on empty input. The signature is cleared so one loaded for an earlier
        // session does not carry over.
        var interim = state.copy(
            sessionId = result.sessionId,
            secureCollected = result.parcels?.firstOrNull()?.secureCollected,
            manuallyCollected = (result.parcels?.all { it.collectionMode == LogMode.WEB ||
                    it.collectionMode == LogMode.KIOSK ||
                    it.collectionMode == LogMode.EMAIL ||
                    it.collectionNotes != null
            }) ?: false,
            recipientName = result.recipientName,
            recipientRoom = result.recipientRoom,
            status = result.status,
            loggedOutOnDate = result.loggedOutOnDate,
            loggedOutOnTime = result.loggedOutOnTime,
            loggedOutBy = result.loggedOutBy,
            collectionNotes = result.parcels?.firstOrNull {it.collectionNotes != null}?.collectionNotes,
            signature = null,
            parcels = result.parcels,
        )

        return reduceEffect(
            interim,
            Navigation(
                OfflineHistoryFragmentDirections.actionHistoryToSession(),
            )
        )
    }

    private fun onParcelSelected(
        state: OfflineHistoryState,
        result: OfflineHistoryEffect.ParcelSelected
    ): ReduceResult<OfflineHistoryState, OfflineHistorySideEffect> =
        reduceEffect(
            state.copy(
                selectedParcelId = result.parcel.id,
            ), Navigation(
                OfflineSessionFragmentDirections.actionSessionToCapture()
            )
        )

    private fun onParcelCaptures(
        state: OfflineHistoryState,
        result: OfflineHistoryEffect.ParcelCaptures,
    ): ReduceResult<OfflineHistoryState, OfflineHistorySideEffect> {
        val parcels = state.parcels
        // With no parcels loaded, the captures are dropped and the state is returned unchanged.
        parcels ?: return reduce(state.copy())
        var updatedParcels: MutableList<OfflineParcelItem> = parcels.toMutableList()

        result.captures.forEach { captured ->
            val index = updatedParcels.indexOfFirst { it.id == captured.entityId }
            if (index >= 0) {
                // All four image fields are replaced together, so a capture whose stores is null
                // clears the parcel's existing images.
                updatedParcels[index] = updatedParcels[index].copy(
                    previewImage = captured.stores?.preview,
                    ocrImage = captured.stores?.ocr,
                    barcodeImage = captured.stores?.barcode,
                    captureImage = captured.stores?.capture,
                )
            }
        }

        return reduce(
            state.copy(
                parcels = updatedParcels,
            )
        )
    }

    private fun signature(
        state: OfflineHistoryState,
        result: OfflineHistoryEffect.Signature
    ): ReduceResult<OfflineHistoryState, OfflineHistorySideEffect> {
        val interim = state.copy(
            signature = result.store,
        )

        return reduce(interim)
    }

    private fun onParcelTags(
        state: OfflineHistoryState,
        result: OfflineHistoryEffect.ParcelTags,
    ): ReduceResult<OfflineHistoryState, OfflineHistorySideEffect> {
        val interim = state.copy(
            tags = result.tags,
        )

        return reduce(interim)
    }
}
