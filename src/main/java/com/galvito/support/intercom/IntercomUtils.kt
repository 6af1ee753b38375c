/*
 * Opens Intercom screens, either the messenger home or the help center. Both calls go through
 * Intercom.client(), so they depend on the SDK having been initialized, and neither catches
 * errors.
 */
package com.galvito.support.intercom

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

object IntercomUtils {

    fun startContactActivity() {
        Intercom.client().present(IntercomSpace.Home)
    }

    fun startSupportActivity() {
        Intercom.client().present(IntercomSpace.HelpCenter)
    }
}
