/*
 * Declares a single callback that receives a finished ScanData result.
 */
package galvito.android.modules.scan.viewmodel

import galvito.android.modules.scan.mvi.ScanData

interface IScanResultViewModel {
    fun onScanResult(scan: ScanData)
}
