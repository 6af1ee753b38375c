/*
 * Folds each collect result into a new view state through copy, so the incoming state object is
 * never edited. The flow runs from loading couriers and choosing one (navigating to parcel
 * selection), through building a map from tenant id to selected parcel ids, to Collect, which
 * checks that something is selected and navigates to signing; Singed then navigates back to
 * courier selection. Failures set an error notification holding a string resource and clear
 * loading.
 */
package galvito.android.modules.outbounds.mvi.collect

import com.galvito.core.mvi.Reducer
import com.galvito.core.mvi.SingleEvent
import galvito.android.R
import galvito.android.modules.outbounds.ui.collect.OutboundCollectSelectCourierFragmentDirections
import galvito.android.modules.outbounds.ui.collect.OutboundCollectSelectTenantParcelsFragmentDirections
import galvito.android.modules.outbounds.ui.collect.OutboundCollectSignFragmentDirections
import javax.inject.Inject

class OutboundCollectReducer @Inject constructor() :
    Reducer<OutboundCollectViewState, OutboundCollectResult> {

    override fun reduce(
        state: OutboundCollectViewState,
        result: OutboundCollectResult
    ): OutboundCollectViewState {
        // Covers every result. Nothing returns the state unchanged, and only Loading sets
        // loading to true.
        return when (result) {
            is OutboundCollectResult.RetrievedPendingCouriers -> onRetrievedPendingCouriers(state, result)
            is OutboundCollectResult.SelectedCourier -> onSelectedCourier(state, result)
            is OutboundCollectResult.TenantAllParcelsSelected -> onTenantAllParcelsSelected(state, result)
            is OutboundCollectResult.TenantParcelSelected -> onTenantParcelSelected(state, result)
            OutboundCollectResult.Collect -> onCollect(state)
            OutboundCollectResult.GenericError -> onError(state)
            OutboundCollectResult.Loading -> state.copy(loading = true)
            OutboundCollectResult.NetworkError -> onNetworkError(state)
            OutboundCollectResult.Nothing -> state
            OutboundCollectResult.Singed -> onSigned(state)
        }
    }

    /**
     * Replaces the courier list wholesale with the retrieved one.
     */
    private fun onRetrievedPendingCouriers(
        state: OutboundCollectViewState,
        result: OutboundCollectResult.RetrievedPendingCouriers
    ): OutboundCollectViewState {
        return state.copy(
            couriers = result.couriers
        )
    }

    /**
     * Stores the chosen courier and moves from courier selection to parcel selection in the same
     * state update.
     */
    private fun onSelectedCourier(
        state: OutboundCollectViewState,
        result: OutboundCollectResult.SelectedCourier
    ): OutboundCollectViewState {
        return state.copy(
            courier = result.courier,
            navigation = SingleEvent(
                OutboundCollectSelectCourierFragmentDirections.actionSelectCourierToSelectParcels()
            )
        )
    }

    /**
     * Overwrites this tenant's entry with every parcel id from the tenant item rather than
     * toggling, so earlier picks for that tenant are replaced while other tenants' entries are
     * kept. The map is copied first so the previous state's map stays unchanged.
     */
    private fun onTenantAllParcelsSelected(
        state: OutboundCollectViewState,
        result: OutboundCollectResult.TenantAllParcelsSelected
    ): OutboundCollectViewState {
        val currParcels = state.selectedParcels.toMutableMap()
        currParcels[result.tenant.tenantId] = result.tenant.parcels.map { it.outboundParcelId }.toMutableList()

        return state.copy(
            selectedParcels = currParcels
        )
    }

    private fun onTenantParcelSelected(
        state: OutboundCollectViewState,
        result: OutboundCollectResult.TenantParcelSelected
    ): OutboundCollectViewState {
        val tenantId = result.tenant.tenantId
        val currParcels = state.selectedParcels.toMutableMap()

        if (currParcels.contains(tenantId)) {
            // The list is copied before editing so the list held by the previous state stays
            // unchanged; the non-null assertion holds because contains was just checked.
            val tenantParcels = currParcels[tenantId]!!.toMutableList()

            // De/select this parcel for this tenant
            val parcelIndex = tenantParcels.indexOfFirst { it == result.parcel.outboundParcelId }
            // Example: with [p1, p2] selected, tapping p2 removes it giving [p1], and tapping p3
            // appends it giving [p1, p3]. Ids are added only when absent, so this path creates no
            // duplicates, and removing the last id leaves an empty list under the tenant key
            // rather than dropping the key.
            if (parcelIndex >= 0) {
                tenantParcels.removeAt(parcelIndex)
            } else {
                tenantParcels.add(result.parcel.outboundParcelId)
            }

            currParcels[tenantId] = tenantParcels
        } else {
            // A tenant's first pick starts a new single-element list.
            val tenantParcels = mutableListOf(result.parcel.outboundParcelId)
            currParcels[tenantId] = tenantParcels
        }

        return state.copy(
            selectedParcels = currParcels,
            loading = false
        )
    }

    private fun onCollect(state: OutboundCollectViewState): OutboundCollectViewState {
        // Both checks are needed: a map such as {T: []} is not empty, yet flattening its lists
        // yields no parcel ids, and that case must also block collecting.
        return if (state.selectedParcels.isNullOrEmpty() ||
            state.selectedParcels.flatMap { it.value }.isEmpty()
        ) {
            // No navigation is set here, so the user stays on parcel selection and sees the error
            // string.
            state.copy(
                errorNotification = SingleEvent(R.string.outbound_collect_select_parcels_error_selected)
            )
        } else {
            state.copy(
                navigation = SingleEvent(
                    OutboundCollectSelectTenantParcelsFragmentDirections.actionSelectParcelsToSign()
                )
            )
        }
    }

    /**
     * After signing, the flow returns to courier selection and loading ends.
     */
    private fun onSigned(state: OutboundCollectViewState): OutboundCollectViewState {
        return state.copy(
            navigation = SingleEvent(
                OutboundCollectSignFragmentDirections.actionSignToSelectCourier()
            ),
            loading = false
        )
    }

    /**
     * Generic and network failures differ only in the string resource shown; both end the loading
     * state.
     */
    private fun onError(state: OutboundCollectViewState): OutboundCollectViewState {
        return state.copy(
            errorNotification = SingleEvent(R.string.generic_error),
            loading = false
        )
    }

    private fun onNetworkError(state: OutboundCollectViewState): OutboundCollectViewState {
        return state.copy(
            errorNotification = SingleEvent(R.string.generic_network),
            loading = false
        )
    }
}
