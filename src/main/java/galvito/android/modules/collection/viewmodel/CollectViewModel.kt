/*
 * Declares the shared contract of the collection view models on top of the scan base class,
 * passing false as its fourth argument. It adds bottom-sheet menu and scan-result behaviour
 * through two interfaces. Collecting, moving, capture, signing and signature-type switching are
 * left to subclasses, whose view state must extend CollectViewState.
 */
package galvito.android.modules.collection.viewmodel

import android.graphics.Bitmap
import androidx.paging.PagingData
import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.Reducer
import galvito.android.modules.parcels.model.SelectItem
import galvito.android.modules.scan.viewmodel.BaseScanViewModel
import galvito.android.modules.scan.viewmodel.IScanResultViewModel
import galvito.android.modules.ui.molecules.menuBottomSheet.IMenuBottomSheetViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

abstract class CollectViewModel<Result : Any, ViewState: CollectViewState, Intent : Any>(
    reducer: Reducer<ViewState, Result>,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher
) : BaseScanViewModel<Result, ViewState, Intent>(reducer, analyticsService, dispatcher, false),
    IMenuBottomSheetViewModel, IScanResultViewModel {

    /**
     * Wrapped in Kotlin's Lazy, so the paged flow is built only on its first access.
     */
    abstract val selectedParcels: Lazy<Flow<PagingData<SelectItem>>>

    abstract fun collect()
    abstract fun move()
    abstract fun confirmMove()
    abstract fun requestCapture()
    abstract fun toggleSignatureType()
    abstract fun sign(
        signature: Bitmap?,
        notes: String?,
        sendNotifications: Boolean
    )
}
