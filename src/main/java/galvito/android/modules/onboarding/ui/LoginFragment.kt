/*
 * Shows a password login screen whose view model is shared across the onboarding navigation graph.
 * On view creation it subscribes to state and side effects, then wires the buttons and keyboard
 * action, then dispatches an SSO login when both deep-link arguments are present. A login attempt
 * validates the password, checks connectivity, dispatches the intent and starts an idling counter.
 * The LoggedIn or LoginFailure side effect ends that counter, then either navigates to the main
 * screen or shows an error. Each state update sets the enabled state of the inputs and buttons and
 * fills the username field.
 */
package galvito.android.modules.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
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
import com.galvito.reporting.crash.reportError
import com.wajahatkarim3.easyvalidation.core.view_ktx.validator

import dagger.hilt.android.AndroidEntryPoint

import galvito.android.R
import galvito.android.databinding.FragmentLoginBinding
import galvito.android.modules.onboarding.mvi.LoginFailureType
import galvito.android.modules.onboarding.mvi.OnboardingIntent
import galvito.android.modules.onboarding.mvi.OnboardingSideEffect
import galvito.android.modules.onboarding.viewmodel.OnboardingViewModel

import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Scoped to the onboarding navigation graph, so other fragments in that graph get the same
     * view model instance and state.
     */
    private val viewModel: OnboardingViewModel by hiltNavGraphViewModels(R.id.nav_graph_onboarding)
    private val binding by viewBinding(FragmentLoginBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are set up before handleDeeplink, so the fragment is already listening when an
        // SSO intent is dispatched.
        setupObservers()
        setupView()
        handleDeeplink()
    }

    /**
     * setup view
     */
    private fun setupView() {
        setupFocusListeners()
        binding.buttonLogin.setOnClickListener {
            onLoginClicked()
        }

        // Returning false leaves the action unconsumed, so default IME handling still runs after
        // the login attempt starts.
        binding.inputEditPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onLoginClicked()
            }
            false
        }

        binding.buttonCancel.setOnClickListener {
            // navigate throws IllegalArgumentException when the action is not reachable from the
            // current destination; this is logged instead of crashing.
            try {
                findNavController().navigate(R.id.action_login_to_authentication)
            } catch (exc: IllegalArgumentException) {
                Timber.e(exc, "Navigation error")
            }
        }

    }

    private fun onLoginClicked() {
        // Focus is cleared and the keyboard hidden before the loading state disables the inputs.
        activity?.currentFocus?.clearFocus()
        hideKeyboard()
        toggleLoading(true)

        // A null Editable becomes an empty string, which fails the minLength(1) check and shows
        // the validator's error.
        val password: String = binding.inputEditPassword.text?.toString().orEmpty()
        // Only the error callback sets this to false; the branches below read it after check() has
        // run the callbacks.
        var valid = true
        password.validator().minLength(1).addErrorCallback {
            binding.inputLayoutPassword.isErrorEnabled = true
            binding.inputLayoutPassword.error = it
            valid = false
        }.addSuccessCallback {
            binding.inputLayoutPassword.isErrorEnabled = false
            binding.inputLayoutPassword.error = null
        }.check()

        // A valid password with no connection shows a snackbar and undoes the loading state set
        // above.
        if (valid && (!NetworkUtils.isNetworkConnected(requireContext()))) {
            // show network warning
            showNoNetwork()
            toggleLoading(false)
            return
        }

        if (valid) {
            // The idling count started here is ended by the LoggedIn or LoginFailure side effect
            // handled in setupObservers.
            viewModel.dispatch(OnboardingIntent.Login(password))
            // run idle resource
            SimpleCountingIdlingResource.startIdleProcess()
        } else {
            // mark ui
            toggleLoading(false)
        }
    }

    private fun setupFocusListeners() {
        // Focusing the password field hides any error text left from a previous attempt.
        binding.inputEditPassword.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.inputLayoutPassword.isErrorEnabled = false
            }
        }
        binding.inputLayoutUsername.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.inputLayoutUsername.isErrorEnabled = false
            }
        }
    }


    private fun setupObservers() {
        // The first lambda receives each state, the second each side effect.
        viewModel.observe(this.viewLifecycleOwner, {
            toggleLoading(it.loading)
            // The username is rewritten from the state's email on every update, and its layout is
            // disabled right after toggleLoading, so it stays disabled whether or not loading.
            binding.inputEditUsername.setText(it.email)
            binding.inputLayoutUsername.apply {
                isEnabled = false
            }
        }, {
            when (it) {
                OnboardingSideEffect.LoggedIn -> {
                    SimpleCountingIdlingResource.endIdleProcess()
                    try {
                        // A navigation failure is reported rather than crashing the screen.
                        findNavController().navigate(R.id.action_login_to_main)
                    } catch (exc: IllegalArgumentException) {
                        exc.reportError()
                    }
                }
                is OnboardingSideEffect.LoginFailure -> {
                    SimpleCountingIdlingResource.endIdleProcess()
                    when (it.error) {
                        LoginFailureType.NETWORK -> {
                            showMessage(resources.getString(R.string.generic_network))
                        }
                        LoginFailureType.INCORRECT -> {
                            showMessage(resources.getString(R.string.onboarding_login_error_incorrect_cred))
                        }
                        LoginFailureType.LOCKED -> {
                            showMessage(resources.getString(R.string.onboarding_login_error_locked))
                        }
                        LoginFailureType.OTHER -> {
                            showMessage(resources.getString(R.string.onboarding_login_error_failed))
                        }
                        // Restricted access gets a styled long snackbar, while the other failure
                        // types put their message on the password field.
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
                else -> Unit
            }
        })
    }


    private fun handleDeeplink() {
        // Both lookups default to an empty string, and a missing arguments bundle yields null;
        // either way the SSO login is skipped.
        val entityId = arguments?.getString("entityId", "")
        val refreshToken = arguments?.getString("refreshToken", "")
        // For example, an entityId with an empty refreshToken dispatches nothing, and only two
        // non-empty values trigger LoginSSO.
        if (!entityId.isNullOrEmpty() && !refreshToken.isNullOrEmpty()) {
            viewModel.dispatch(OnboardingIntent.LoginSSO(entityId, refreshToken))
        }
    }

    /**
     * Loading disables cancel, both input layouts and the login button; not loading enables all of
     * them.
     */
    private fun toggleLoading(isLoading: Boolean) {
        binding.apply {
            buttonCancel.isEnabled = !isLoading
            inputLayoutPassword.isEnabled = !isLoading
            inputLayoutUsername.isEnabled = !isLoading
            if (isLoading) {
                buttonLogin.isEnabled = false
            } else {
                buttonLogin.isEnabled = true
            }

        }
    }

    /**
     * Failure messages reuse the password layout's error slot, which the next focus on the
     * password field or a passing validation clears.
     */
    private fun showMessage(message: String) {
        binding.inputLayoutPassword.apply {
            isErrorEnabled = true
            error = message
        }
    }

    /**
     * Unlike login failures, a missing connection uses a short snackbar and never reaches the view
     * model.
     */
    private fun showNoNetwork() {
        SnackbarUtils.short_(binding.root, resources.getString(R.string.snackbar_no_network))
            .margins(100, 0, 100, 100)
            .radius(20f)
            .show()
    }

}
