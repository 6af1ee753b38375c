/*
 * Defines the one-shot outcomes the audit flow hands to the view: an error message id to show, a
 * navigation instruction to run, or success.
 */
package galvito.android.modules.audit.mvi

import com.galvito.mvi.base.SideEffect

import galvito.android.modules.navigation.NavigationEffect

sealed class AuditSideEffect: SideEffect {
    data class Error(
        val messageId: Int
    ): AuditSideEffect()

    data class Navigate(
        val navigation: NavigationEffect
    ): AuditSideEffect()

    data object Success: AuditSideEffect()
}
