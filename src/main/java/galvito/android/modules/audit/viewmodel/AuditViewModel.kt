/*
 * Drives the audit screen by turning outside results into intents and intents into effect flows.
 * Barcode scans and parcel-details callbacks arrive through the two result interfaces and are
 * passed to dispatch as AuditIntent values. handleIntent then maps each intent to a Flow of
 * AuditEffect, most of them built by AuditInteractor. The reducer, analytics service and
 * dispatcher are handed to the DeepViewModel base class.
 */
package galvito.android.modules.audit.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import com.galvito.analytics.AnalyticsService
import com.galvito.mvi.viewmodel.DeepViewModel

import galvito.android.modules.audit.domain.AuditInteractor
import galvito.android.modules.audit.mvi.AuditEffect
import galvito.android.modules.audit.mvi.AuditIntent
import galvito.android.modules.audit.mvi.AuditReducer
import galvito.android.modules.audit.mvi.AuditSideEffect
import galvito.android.modules.audit.mvi.AuditState
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.viewmodel.IParcelDetailsResultViewModel
import galvito.android.modules.scan.mvi.ScanData
import galvito.android.modules.scan.viewmodel.IScanResultViewModel

import javax.inject.Inject

import kotlin.Lazy

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import timber.log.Timber

@HiltViewModel
class AuditViewModel @Inject constructor(
        private val interactor: AuditInteractor,
        reducer: AuditReducer,
        analyticsService: AnalyticsService,
        dispatcher: CoroutineDispatcher
) : DeepViewModel<AuditState, AuditIntent, AuditEffect, AuditSideEffect>(reducer, analyticsService, dispatcher), IScanResultViewModel, IParcelDetailsResultViewModel {

    /**
     * The starting state is built only on first access and then reused.
     */
    override val initialState: Lazy<AuditState> = lazy {
        AuditState()
    }

    /**
     * OpenParcelDetails passes the parcels currently in state along with the id, so what it finds
     * depends on the last barcode result. ParcelSubmitted needs no interactor call and emits a
     * single effect.
     */
    override suspend fun handleIntent(intent: AuditIntent): Flow<AuditEffect> {
        return when (intent) {
            is AuditIntent.ProcessBarcodes -> interactor.getParcelAudit(intent.barcodes)
            is AuditIntent.OpenParcelDetails -> interactor.openParcelItem(intent.parcelId, state.parcels)
            AuditIntent.ParcelSubmitted -> flowOf(AuditEffect.ParcelSubmitted)
        }
    }

    override fun onScanResult(scan: ScanData) {
        // Only barcode scans start an audit lookup, and capture results are ignored.
        when (scan) {
            is ScanData.Barcode -> dispatch(AuditIntent.ProcessBarcodes(scan.barcodes))
            is ScanData.Capture -> {}
        }
    }

    /**
     * A parcel update reported from the details screen becomes a ParcelSubmitted intent.
     */
    override fun onParcelUpdated() {
        dispatch(AuditIntent.ParcelSubmitted)
    }

    override fun onParcelDetailsSubmit(parcel: ParcelModel) {

    }

    /**
     * Errors reported here are only logged through Timber at error level.
     */
    override fun reporter(error: Throwable) {
        Timber.e(error)
    }

}
