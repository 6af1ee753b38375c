/*
 * Contract for in-app updates: two checks that read an activity's update state, and a call that
 * launches the update flow.
 */
package galvito.android.modules.update

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager

interface IUpdateService {

    fun checkUpdateAvailability(context: Activity)

    fun checkUpdateIncomplete(context: Activity)

    fun startUpdate(appInfo: AppUpdateInfo, manager: AppUpdateManager, context: Activity)

}
