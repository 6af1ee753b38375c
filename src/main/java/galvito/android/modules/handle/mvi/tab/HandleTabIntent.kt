/*
 * Intents the handle tab accepts: a one-time Setup and a Refresh.
 */
package galvito.android.modules.handle.mvi.tab

import com.galvito.mvi.base.Intent

sealed class HandleTabIntent : Intent {
    data object Setup : HandleTabIntent()

    data object Refresh : HandleTabIntent()
}
