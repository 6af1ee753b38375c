package galvito.android.modules.outbounds.ui.collect

import com.galvito.core.mvi.SingleEvent
import com.galvito.core.ui.base.BaseActivity

/**
 * Base of the collect flow's activity: shows the flow's error events on the view set by setRoot.
 */
abstract class BaseSlipActivity : BaseActivity() {

    protected fun SingleEvent<Int>.handleErrorNotification() {
        getNotHandledEventOrNull()?.let { showErrorMessage(it) }
    }
}
