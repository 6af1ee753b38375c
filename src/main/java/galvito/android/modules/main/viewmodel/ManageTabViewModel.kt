/*
 * Records a screen view for the manage tab through AnalyticsService when trackScreen is called; it
 * holds no state.
 */
package galvito.android.modules.main.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import com.galvito.analytics.AnalyticsService
import com.galvito.core.viewmodel.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class ManageTabViewModel @Inject constructor(
  private val analyticsHelper: AnalyticsService
) : BaseViewModel() {

  fun trackScreen() {
    analyticsHelper.trackScreen("screen_tab_manage")
  }
}
