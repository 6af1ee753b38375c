/*
 * Hilt-injected view model for the outbound tab that passes a screen-view event to the analytics
 * helper.
 */
package galvito.android.modules.outbounds.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import galvito.android.data.repositories.analytics.AnalyticsHelper
import galvito.android.modules.base.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class OutboundViewModel @Inject constructor(
    private val analyticsHelper: AnalyticsHelper
) : BaseViewModel() {
    /**
     * Always sends the same fixed screen key, so the caller decides when a view is logged.
     */
    fun trackScreen() {
        analyticsHelper.trackScreen("screen_tab_outbound")
    }
}
