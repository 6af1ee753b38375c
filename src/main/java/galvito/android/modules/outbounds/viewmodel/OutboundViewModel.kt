/*
 * A Hilt-injected view model for the outbound tab that reports screen views through the injected
 * analytics service.
 */
package galvito.android.modules.outbounds.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import com.galvito.analytics.AnalyticsService
import com.galvito.core.viewmodel.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class OutboundViewModel @Inject constructor(
    private val analyticsHelper: AnalyticsService,
) : BaseViewModel() {

    /**
     * Sends a fixed screen name on every call, so callers decide when a view is logged.
     */
    fun trackScreen() {
        analyticsHelper.trackScreen("screen_tab_outbound")
    }
}
