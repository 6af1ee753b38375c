package galvito.android.modules.onboarding.ui

import android.view.View

import galvito.android.databinding.FragmentAuthenticationBinding

/** Binds a view of the authentication screen to [FragmentAuthenticationBinding]. */
internal object AuthenticationBindingFunction : (View) -> FragmentAuthenticationBinding {
    /**
     * bind() needs the root of the inflated authentication layout; other views lack its ids and
     * throw.
     */
    override fun invoke(view: View): FragmentAuthenticationBinding =
        FragmentAuthenticationBinding.bind(view)
}
