/*
 * Screen state: by default no email is known and nothing is loading.
 */
package galvito.android.modules.onboarding.mvi

import com.galvito.mvi.base.State

data class OnboardingViewState(val email: String? = null, val loading: Boolean = false) :
    State
