/*
 * Immutable state for the user-switching screen.
 */
package galvito.android.modules.main.mvi.switchUsers

import androidx.paging.PagingData

import com.galvito.mvi.base.State

import galvito.android.modules.main.ui.adapters.UserSelectionItem

/**
 * All defaults together give the start state: an empty page stream, no selected user, and nothing
 * loading.
 */
data class SwitchUserViewState(val users : PagingData<UserSelectionItem> = PagingData.empty(), val selectedUser : String? = null, val authenticationLoading : Boolean = false, val loading : Boolean = false) : State
