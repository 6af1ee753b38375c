/*
 * Passes a scan-setup failure to reportError, then emits an effect chosen by the throwable's type.
 */
package galvito.android.modules.handle.domain

import com.galvito.reporting.crash.reportError
import galvito.android.modules.handle.mvi.handle.HandleEffect
import java.net.UnknownHostException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

class SetupScanFlowError {

    suspend operator fun invoke(collector: FlowCollector<HandleEffect>, e: Throwable){
        reportError(e)
        // Unresolved hosts and Retrofit HTTP error responses become ConnectivityError, and any
        // other throwable becomes GenericError.
        if (e is UnknownHostException || e is HttpException)
            collector.emit(HandleEffect.ConnectivityError)
        else
            collector.emit(HandleEffect.GenericError)
    }

}
