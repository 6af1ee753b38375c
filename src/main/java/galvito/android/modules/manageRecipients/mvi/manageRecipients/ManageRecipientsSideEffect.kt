/*
 * Side effect the reducer emits for DeleteRecipientsRequest to start deleting recipients.
 */
package galvito.android.modules.manageRecipients.mvi.manageRecipients

import com.galvito.mvi.base.SideEffect

sealed class ManageRecipientsSideEffect : SideEffect {
    object Delete : ManageRecipientsSideEffect()
}
