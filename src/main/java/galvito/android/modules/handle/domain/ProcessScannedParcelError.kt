/*
 * Passes a scan-processing failure to reportError, then emits GenericError to the collector.
 */
package galvito.android.modules.handle.domain

import com.galvito.reporting.crash.reportError
import galvito.android.modules.handle.mvi.handle.HandleEffect
import kotlinx.coroutines.flow.FlowCollector

class ProcessScannedParcelError {

    suspend operator fun invoke(collector: FlowCollector<HandleEffect>, e: Throwable){
        reportError(e)
        collector.emit(HandleEffect.GenericError)
    }

}
