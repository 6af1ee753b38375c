/*
 * Immutable state for the recipients management screen: the selected tenant strings, flags for
 * viewing, editing, deletion mode and loading, plus notification, error and navigation payloads.
 */
package galvito.android.modules.manageRecipients.mvi.manageRecipients

import com.galvito.core.mvi.SingleEvent
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.mvi.base.State

/**
 * The defaults describe the first frame: nothing selected, viewing and editing on, deletion and
 * loading off, and empty event holders.
 */
data class ManageRecipientsViewState(
    val selectedTenants: Set<String> = emptySet(),
    val isTenantViewEnabled: Boolean = true,
    val isTenantEditEnabled: Boolean = true,
    val deletionMode: Boolean = false,
    val loading: Boolean = false,
    val notification: SingleEvent<Int> = SingleEvent(),
    val errorNotification: SingleEvent<Int> = SingleEvent(),
    val navigation: SingleEvent<TenantEntity> = SingleEvent()
) : State
