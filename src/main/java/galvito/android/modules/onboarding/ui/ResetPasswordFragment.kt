/*
 * Requests password reset instructions for an e-mail address through the onboarding view model
 * shared with the start screen. A tap or the done action validates the trimmed address, checks the
 * network and dispatches ResetPassword. The view state disables the form while loading. The
 * ResetInstructionsSent side effect moves on to the sent screen, and ResetInstructionsFailure
 * shows a generic error snackbar. The toolbar's up arrow is driven by the nav controller.
 */
package galvito.android.modules.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import com.galvito.api.utils.NetworkUtils
import com.galvito.core.ui.base.BaseFragment
import com.galvito.core.ui.base.hideKeyboard
import com.galvito.core.ui.base.viewBinding
import com.galvito.mobile_utils.ui.SnackbarUtils
import com.galvito.mobile_utils.ui.margins
import com.galvito.mobile_utils.ui.radius
import com.galvito.mvi.extension.observe
import com.wajahatkarim3.easyvalidation.core.view_ktx.validator

import dagger.hilt.android.AndroidEntryPoint

import galvito.android.R
import galvito.android.databinding.FragmentResetPasswordBinding
import galvito.android.modules.onboarding.mvi.OnboardingIntent
import galvito.android.modules.onboarding.mvi.OnboardingSideEffect
import galvito.android.modules.onboarding.viewmodel.OnboardingViewModel

import timber.log.Timber

/**
 * Asks the server to e-mail password reset instructions, then shows the sent screen.
 */
@AndroidEntryPoint(BaseFragment::class)
class ResetPasswordFragment : Hilt_ResetPasswordFragment() {

    private val viewModel: OnboardingViewModel by hiltNavGraphViewModels(R.id.nav_graph_onboarding)
    private val binding: FragmentResetPasswordBinding by viewBinding(FragmentResetPasswordBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentResetPasswordBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupObservers()
    }

    private fun setupView() {
        // The graph's start destination counts as top level, so this screen shows an up arrow;
        // when navigateUp cannot go back, the fallback returns false and nothing else happens.
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)

        // The e-mail typed on the start screen, if any, is offered.
        viewModel.state.email?.let { binding.editTextEmail.setText(it) }

        binding.buttonReset.setOnClickListener {
            onResetClicked()
        }
        binding.editTextEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onResetClicked()
            }
            // False leaves the action unconsumed, so the keyboard still handles done itself.
            false
        }
    }

    private fun onResetClicked() {
        activity?.currentFocus?.clearFocus()
        hideKeyboard()

        // Null text becomes empty and spaces are trimmed, so a blank address fails nonEmpty and
        // the error goes under the field.
        val email = binding.editTextEmail.text?.toString().orEmpty().trim()
        val valid = email.validator().nonEmpty().addErrorCallback {
            binding.textInputLayoutEmail.isErrorEnabled = true
            binding.textInputLayoutEmail.error = it
        }.addSuccessCallback {
            binding.textInputLayoutEmail.isErrorEnabled = false
            binding.textInputLayoutEmail.error = null
        }.check()
        if (!valid) return

        // Offline, only the snackbar shows and nothing is dispatched.
        if (!NetworkUtils.isNetworkConnected(requireContext())) {
            showMessage(resources.getString(R.string.snackbar_no_network))
            return
        }
        // There is no local loading toggle here; the button and field are disabled only once the
        // state reports loading.
        viewModel.dispatch(OnboardingIntent.ResetPassword(email))
    }

    private fun setupObservers() {
        // Loading disables both the button and the field, so no second request can be started from
        // this screen meanwhile.
        viewModel.observe(viewLifecycleOwner, { state ->
            binding.buttonReset.isEnabled = !state.loading
            binding.textInputLayoutEmail.isEnabled = !state.loading
        }, { sideEffect ->
            when (sideEffect) {
                OnboardingSideEffect.ResetInstructionsSent -> {
                    try {
                        // The catch logs the failure when the action is not available from the
                        // current destination, for example after the screen has already moved on.
                        findNavController().navigate(ResetPasswordFragmentDirections.actionResetToSent())
                    } catch (error: IllegalArgumentException) {
                        Timber.e(error, "Navigation error")
                    }
                }
                OnboardingSideEffect.ResetInstructionsFailure -> {
                    showMessage(resources.getString(R.string.generic_error))
                }
                else -> Unit
            }
        })
    }

    /**
     * A short snackbar with the same margins and radius as the start screen's no-network message.
     */
    private fun showMessage(message: String) {
        SnackbarUtils.short_(binding.root, message)
            .margins(100, 0, 100, 100)
            .radius(20f)
            .show()
    }
}
