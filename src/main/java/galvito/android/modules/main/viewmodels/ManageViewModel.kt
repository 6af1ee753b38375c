/*
 * Reports the manage tab's screen to analytics; trackScreen has no guard, so each call reports it
 * again.
 */
package galvito.android.modules.main.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import galvito.android.data.repositories.analytics.AnalyticsHelper
import galvito.android.modules.base.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class ManageViewModel @Inject constructor(
        private val analyticsHelper: AnalyticsHelper
): BaseViewModel() {

    fun trackScreen() {
        analyticsHelper.trackScreen("screen_tab_manage")
    }
}
