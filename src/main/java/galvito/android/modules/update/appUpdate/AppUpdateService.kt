/*
 * Checks the Google Play in-app update state for an activity and opens an immediate update flow
 * when a check passes. Each check creates its own AppUpdateManager and requests the update info
 * asynchronously. The success listener then passes that manager and info to startUpdate, so no
 * state is kept between calls.
 */
package galvito.android.modules.update.appUpdate

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import galvito.android.modules.update.IUpdateService
import javax.inject.Inject

class AppUpdateService @Inject constructor() : IUpdateService {

    override fun checkUpdateAvailability(context: Activity) {
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        // Only a success listener is attached, so a failed info request starts nothing. Both
        // conditions must hold before the flow opens.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                startUpdate(appUpdateInfo, appUpdateManager, context)
            }
        }
    }

    override fun checkUpdateIncomplete(context: Activity) {
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startUpdate(appUpdateInfo, appUpdateManager, context)
            }
        }
    }

    override fun startUpdate(appInfo: AppUpdateInfo, manager: AppUpdateManager, context: Activity) {
            manager.startUpdateFlowForResult(
                appInfo,
                AppUpdateType.IMMEDIATE,
                context,
                REQUEST_CODE_UPDATE
            )
    }

    companion object {
        /**
         * The activity's result callback receives this code when the update flow returns.
         */
        private const val REQUEST_CODE_UPDATE = 1924
    }
}
