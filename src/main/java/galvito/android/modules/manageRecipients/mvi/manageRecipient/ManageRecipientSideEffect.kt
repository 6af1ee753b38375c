/*
 * Defines the one-off outputs the recipient reducer can emit alongside a new state: a navigation
 * action, or a success or error message referenced by a string resource id.
 */
package galvito.android.modules.manageRecipients.mvi.manageRecipient

import androidx.annotation.StringRes
import com.galvito.mvi.base.SideEffect
import galvito.android.modules.navigation.NavigationEffect

sealed class ManageRecipientSideEffect : SideEffect {
    data class Navigate(
        val navigation: NavigationEffect,
    ) : ManageRecipientSideEffect()

    data class Success(
        @StringRes val messageId: Int,
    ) : ManageRecipientSideEffect()

    data class Error(
        @StringRes val messageId: Int,
    ) : ManageRecipientSideEffect()
}
