/*
 * Starts sign-in from an e-mail address. A tap on the button or the keyboard's done action
 * validates the trimmed text, checks the network, disables the form and dispatches InitiateLogin
 * to the view model shared across the onboarding graph. The answer comes back as a side effect:
 * PasswordMode navigates to the login screen, SSOMode opens a sign-in url with the e-mail
 * appended, and LoginFailure shows an error under the field or a snackbar. The idling counter
 * started on each dispatch is ended in those three branches, so UI tests wait for the server's
 * answer.
 */
package galvito.android.modules.onboarding.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.galvito.api.utils.NetworkUtils
import com.galvito.core.ui.base.hideKeyboard
import com.galvito.core.ui.base.viewBinding
import com.galvito.mobile_utils.ui.SimpleCountingIdlingResource
import com.galvito.mobile_utils.ui.SnackbarUtils
import com.galvito.mobile_utils.ui.danger
import com.galvito.mobile_utils.ui.margins
import com.galvito.mobile_utils.ui.messageCenter
import com.galvito.mobile_utils.ui.radius
import com.galvito.mvi.extension.observe
import com.wajahatkarim3.easyvalidation.core.view_ktx.validator

import dagger.hilt.android.AndroidEntryPoint

import galvito.android.R
import galvito.android.databinding.FragmentAuthenticationBinding
import galvito.android.modules.onboarding.mvi.LoginFailureType
import galvito.android.modules.onboarding.mvi.OnboardingIntent
import galvito.android.modules.onboarding.mvi.OnboardingSideEffect
import galvito.android.modules.onboarding.viewmodel.OnboardingViewModel

import timber.log.Timber

/**
 * Start of onboarding: the user enters an e-mail, the server says how that user signs in, and the
 * screen moves on to the password screen or opens the SSO page in the browser.
 */
@AndroidEntryPoint(Fragment::class)
class AuthenticationFragment : Hilt_AuthenticationFragment() {

    /**
     * Shared with the login and reset screens through the onboarding nav graph.
     */
    private val viewModel: OnboardingViewModel by hiltNavGraphViewModels(R.id.nav_graph_onboarding)
    private val binding by viewBinding(AuthenticationBindingFunction)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentAuthenticationBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupView()
    }

    private fun setupView() {
        binding.buttonLogin.setOnClickListener {
            onContinueClicked()
        }
        binding.inputEditUsername.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onContinueClicked()
            }
            // Returning false leaves the event unconsumed, so the keyboard's own handling of the
            // action still runs after the tap is handled.
            false
        }
        binding.inputEditUsername.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Focusing the field hides any earlier error, whether it came from validation or
                // from showFailure.
                binding.inputLayoutUsername.isErrorEnabled = false
            }
        }
        binding.textViewForgotten.setOnClickListener {
            navigate(AuthenticationFragmentDirections.actionAuthenticationToReset())
        }
        // Support entry: a long press on the logo opens the network diagnostics.
        binding.imageViewIcon.setOnLongClickListener {
            // Returning true consumes the long press, so no ordinary click follows it.
            navigate(AuthenticationFragmentDirections.actionAuthenticationToDiagnostics())
            true
        }
    }

    private fun onContinueClicked() {
        // Focus is cleared first, so the focus listener above hides the error again when the user
        // next taps into the field.
        activity?.currentFocus?.clearFocus()
        hideKeyboard()

        // A null text becomes an empty string and surrounding spaces are dropped, so a field
        // holding only spaces fails nonEmpty.
        val email = binding.inputEditUsername.text?.toString().orEmpty().trim()
        val valid = email.validator().nonEmpty().addErrorCallback {
            binding.inputLayoutUsername.isErrorEnabled = true
            binding.inputLayoutUsername.error = it
        }.addSuccessCallback {
            binding.inputLayoutUsername.isErrorEnabled = false
            binding.inputLayoutUsername.error = null
        }.check()
        // Nothing is sent for an empty address; the error callback has already put the message on
        // the field.
        if (!valid) return

        // Without a connection only a snackbar is shown; the form stays enabled and no idling
        // process is started.
        if (!NetworkUtils.isNetworkConnected(requireContext())) {
            showNoNetwork()
            return
        }

        // The form is disabled right away; after that, each new state sets it from state.loading.
        toggleLoading(true)
        viewModel.dispatch(OnboardingIntent.InitiateLogin(email))
        // Counted after the dispatch; the PasswordMode, SSOMode and LoginFailure branches below
        // each end one count.
        SimpleCountingIdlingResource.startIdleProcess()
    }

    private fun setupObservers() {
        // The first lambda gets each view state and the second each side effect, with
        // viewLifecycleOwner as owner.
        viewModel.observe(viewLifecycleOwner, { state ->
            toggleLoading(state.loading)
            // The e-mail of an earlier attempt is offered again, but typing is never overwritten.
            if (binding.inputEditUsername.text.isNullOrEmpty() && !state.email.isNullOrEmpty()) {
                binding.inputEditUsername.setText(state.email)
            }
        }, { sideEffect ->
            when (sideEffect) {
                OnboardingSideEffect.PasswordMode -> {
                    SimpleCountingIdlingResource.endIdleProcess()
                    // The e-mail is read from the view model's state, not from the field; a null
                    // address becomes an empty string.
                    navigate(
                        AuthenticationFragmentDirections.actionAuthenticationToLogin(
                            email = viewModel.state.email.orEmpty()
                        )
                    )
                }
                is OnboardingSideEffect.SSOMode -> {
                    SimpleCountingIdlingResource.endIdleProcess()
                    // The regional sign-in page returns to the app through the sso deep link of
                    // the login screen.
                    val (_, url, email) = sideEffect
                    // appendQueryParameter encodes the address and joins it with ? or &, depending
                    // on whether the url already has a query, so a url ending in ?lang=en gets
                    // &email=... after it.
                    val signInUrl = Uri.parse(url).buildUpon()
                        .appendQueryParameter("email", email)
                        .build()
                        .toString()
                    viewModel.launchBrowser(signInUrl, requireContext())
                }
                is OnboardingSideEffect.LoginFailure -> {
                    SimpleCountingIdlingResource.endIdleProcess()
                    showFailure(sideEffect.error)
                }
                else -> Unit
            }
        })
    }

    /**
     * Four failure types put their text under the e-mail field through showMessage;
     * RESTRICTED_ACCESS instead shows a long, centred snackbar with rounded corners and wider
     * margins.
     */
    private fun showFailure(error: LoginFailureType) {
        when (error) {
            LoginFailureType.NETWORK -> showMessage(resources.getString(R.string.generic_network))
            LoginFailureType.INCORRECT -> showMessage(resources.getString(R.string.onboarding_login_error_incorrect_cred))
            LoginFailureType.LOCKED -> showMessage(resources.getString(R.string.onboarding_login_error_locked))
            LoginFailureType.OTHER -> showMessage(resources.getString(R.string.onboarding_login_error_failed))
            LoginFailureType.RESTRICTED_ACCESS -> {
                SnackbarUtils.long_(
                    binding.root,
                    resources.getString(R.string.onboarding_login_error_development_blocked)
                )
                    .danger()
                    .radius(20f)
                    .margins(100, 0, 100, 50)
                    .messageCenter()
                    .show()
            }
        }
    }

    /**
     * Navigation failures are logged instead of thrown, so a repeated tap or a late side effect
     * does not crash the screen.
     */
    private fun navigate(directions: NavDirections) {
        try {
            // Throws when the action is not available from the current destination, e.g. after a
            // second tap.
            findNavController().navigate(directions)
        } catch (exc: IllegalArgumentException) {
            Timber.e(exc, "Navigation error")
        }
    }

    /**
     * Disables the button, the field and the reset link together; the logo's long press to
     * diagnostics stays active.
     */
    private fun toggleLoading(isLoading: Boolean) {
        binding.buttonLogin.isEnabled = !isLoading
        binding.inputLayoutUsername.isEnabled = !isLoading
        binding.textViewForgotten.isEnabled = !isLoading
    }

    /**
     * The message stays until the field gets focus again or the next validation succeeds.
     */
    private fun showMessage(message: String) {
        binding.inputLayoutUsername.apply {
            isErrorEnabled = true
            error = message
        }
    }

    private fun showNoNetwork() {
        SnackbarUtils.short_(binding.root, resources.getString(R.string.snackbar_no_network))
            .margins(100, 0, 100, 100)
            .radius(20f)
            .show()
    }
}
