/*
 * Turns each OutboundCollectResult into the next OutboundCollectViewState for the collection flow.
 * Choosing a courier moves to parcel selection, Collect moves to signing once at least one parcel
 * id is selected, and signing returns to courier selection, with each navigation and message
 * wrapped in a SingleEvent. The selected-parcels map is edited in place inside the previous state
 * before a copy is returned. Every handler returns null when there is no previous state.
 */
package galvito.android.modules.outbounds.intents.collect

import galvito.android.R
import galvito.android.modules.base.Reducer
import galvito.android.modules.base.SingleEvent
import galvito.android.modules.outbounds.model.PendingCollectionParcelItem
import galvito.android.modules.outbounds.ui.collect.OutboundCollectSelectCourierFragmentDirections
import galvito.android.modules.outbounds.ui.collect.OutboundCollectSelectTenantParcelsFragmentDirections
import galvito.android.modules.outbounds.ui.collect.OutboundCollectSignFragmentDirections

import javax.inject.Inject

class OutboundCollectReducer @Inject constructor() :
    Reducer<OutboundCollectViewState, OutboundCollectResult> {
    /**
     * This when is the return value and has no else branch, so adding a result case means adding a
     * branch here.
     */
    override fun reduce(
        prevState: OutboundCollectViewState?,
        result: OutboundCollectResult
    ): OutboundCollectViewState? {
        return when (result) {
            OutboundCollectResult.Collect -> onCollect(prevState)
            OutboundCollectResult.GenericError -> onError(prevState)
            // Loading only raises isLoading; in this reducer, only onSigned, onError and
            // onNetworkError set it back to false.
            OutboundCollectResult.Loading -> when (prevState) {
                null -> null
                else -> prevState.copy(isLoading = true)
            }

            // Returns the same state instance, not a copy.
            OutboundCollectResult.Nothing -> prevState
            OutboundCollectResult.NetworkError -> onNetworkError(prevState)
            OutboundCollectResult.Singed -> onSigned(prevState)
            is OutboundCollectResult.RetrievedPendingCouriers -> onRetrievedPendingCouriers(
                prevState = prevState,
                result = result
            )

            is OutboundCollectResult.SelectedCourier -> onSelectedCourier(
                prevState = prevState,
                result = result
            )

            is OutboundCollectResult.TenantAllParcelsSelected -> onTenantAllParcelsSelected(
                prevState = prevState,
                result = result
            )

            is OutboundCollectResult.TenantParcelSelected -> onTenantParcelSelected(
                prevState = prevState,
                result = result
            )
        }
    }

    /**
     * Replaces the courier list and keeps every other field, including isLoading, as it was.
     */
    private fun onRetrievedPendingCouriers(
        prevState: OutboundCollectViewState?,
        result: OutboundCollectResult.RetrievedPendingCouriers
    ): OutboundCollectViewState? {
        return when (prevState) {
            null -> null
            else -> prevState.copy(
                couriers = result.couriers,
            )
        }
    }

    /**
     * Stores the chosen courier and emits a navigation from courier selection to parcel selection.
     */
    private fun onSelectedCourier(
        prevState: OutboundCollectViewState?,
        result: OutboundCollectResult.SelectedCourier
    ): OutboundCollectViewState? {
        return when (prevState) {
            null -> null
            else -> prevState.copy(
                selectedCourier = result.courier,
                navigator = SingleEvent(
                    OutboundCollectSelectCourierFragmentDirections
                        .actionSelectCourierToSelectParcels()
                ),
            )
        }
    }

    /**
     * Overwrites the tenant's entry with all of its parcel ids instead of toggling it. For
     * example, tenant T1 with parcels P1 and P2 and a prior selection of [P1] ends with [P1, P2],
     * and repeating the action gives the same list. The write goes straight into prevState's map,
     * and copy() then returns a new state object.
     */
    private fun onTenantAllParcelsSelected(
        prevState: OutboundCollectViewState?,
        result: OutboundCollectResult.TenantAllParcelsSelected
    ): OutboundCollectViewState? {
        val tenantParcelIds = result.tenant.parcels.map(PendingCollectionParcelItem::outboundParcelId)
        val selectedParcels = prevState?.selectedParcels
        if (selectedParcels != null) {
            selectedParcels[result.tenant.tenantId] =
                result.tenant.parcels.map(PendingCollectionParcelItem::outboundParcelId)
                    .toMutableList()
        }

        return when (prevState) {
            null -> null
            else -> prevState.copy()
        }
    }

    // Toggles the parcel's selection within its tenant's selected list.
    private fun onTenantParcelSelected(
        prevState: OutboundCollectViewState?,
        result: OutboundCollectResult.TenantParcelSelected
    ): OutboundCollectViewState? {
        return when (prevState) {
            null -> null
            else -> {
                val tenantId = result.tenant.tenantId
                val selectedParcelsMap: LinkedHashMap<String, MutableList<String>> =
                    prevState.selectedParcels
                when {
                    // Example: if T1 holds [P1, P2], choosing P1 leaves [P2] and choosing P3 gives
                    // [P2, P3]; if T2 is not in the map yet, choosing P3 creates [P3] for it.
                    selectedParcelsMap.contains(tenantId) -> {
                        val selectedParcelsForTenant: MutableList<String> =
                            selectedParcelsMap[tenantId]!!
                        // indexOfFirst returns -1 when the id is absent, and removeAt drops only
                        // that first match.
                        val parcelIdIndex =
                            selectedParcelsForTenant.indexOfFirst { it == result.parcel.outboundParcelId }
                        when {
                            parcelIdIndex >= 0 -> {
                                selectedParcelsForTenant.removeAt(parcelIdIndex)
                            }

                            else -> {
                                selectedParcelsForTenant.add(result.parcel.outboundParcelId)
                            }
                        }
                    }

                    else -> selectedParcelsMap[tenantId] = mutableListOf(
                        result.parcel.outboundParcelId
                    )
                }

                // The map was changed in place above, so this returns a new state object that
                // carries the updated selection.
                prevState.copy()
            }
        }
    }

    private fun onCollect(
        prevState: OutboundCollectViewState?
    ): OutboundCollectViewState? {
        // Counts as empty when the state is null, when the map has no entries, or when every
        // tenant's list is empty. For example, a map of T1 to an empty list flattens to no ids and
        // so triggers the error message.
        val isEmpty = prevState?.selectedParcels.isNullOrEmpty()
                || prevState?.selectedParcels
            ?.entries
            ?.flatMap(Map.Entry<String, MutableList<String>>::value)
            .isNullOrEmpty()

        return when {
            isEmpty -> when (prevState) {
                null -> null
                else -> prevState.copy(
                    notifier = SingleEvent(
                        R.string.outbound_collect_select_parcels_error_selected
                    )
                )
            }

            else -> when (prevState) {
                null -> null
                else -> prevState.copy(
                    navigator = SingleEvent(
                        OutboundCollectSelectTenantParcelsFragmentDirections
                            .actionSelectParcelsToSign()
                    ),
                )
            }
        }
    }

    /**
     * Clears loading and navigates from signing back to courier selection; the selected courier
     * and parcels are left in the state.
     */
    private fun onSigned(
        prevState: OutboundCollectViewState?
    ): OutboundCollectViewState? {
        return when (prevState) {
            null -> null
            else -> prevState.copy(
                isLoading = false,
                navigator = SingleEvent(
                    OutboundCollectSignFragmentDirections
                        .actionSignToSelectCourier()
                ),
            )
        }
    }

    /**
     * Clears loading and shows the generic error string.
     */
    private fun onError(
        prevState: OutboundCollectViewState?
    ): OutboundCollectViewState? {
        return when (prevState) {
            null -> null
            else -> prevState.copy(
                isLoading = false,
                notifier = SingleEvent(
                    R.string.generic_error
                ),
            )
        }
    }

    /**
     * Same as onError, except that it shows the network error string.
     */
    private fun onNetworkError(
        prevState: OutboundCollectViewState?
    ): OutboundCollectViewState? {
        return when (prevState) {
            null -> null
            else -> prevState.copy(
                isLoading = false,
                notifier = SingleEvent(
                    R.string.generic_network
                ),
            )
        }
    }
}
