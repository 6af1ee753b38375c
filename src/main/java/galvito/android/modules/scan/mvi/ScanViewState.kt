/*
 * Immutable scan screen state: scan type, scanning and flash flags, plus SingleEvent-wrapped scan
 * data and error value.
 */
package galvito.android.modules.scan.mvi

import com.galvito.core.mvi.SingleEvent

data class ScanViewState(
    val scanType: ScanType = ScanType.BARCODE,
    val scanning: Boolean = false,
    val isFlashEnabled: Boolean = false,
    val scan: SingleEvent<ScanData>? = null,
    val errorNotification: SingleEvent<Int> = SingleEvent()
)
