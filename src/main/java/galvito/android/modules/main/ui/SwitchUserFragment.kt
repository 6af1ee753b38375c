/*
 * Shows a list of users and lets the person switch to one after entering that user's password.
 * Tapping a row sends a RequestAuthentication intent carrying the email to the view model. A
 * DisplayAuthentication side effect then opens a password dialog, whose button sends an
 * Authenticate intent. Each state emission re-enables or disables that button and resubmits the
 * user list. The dialog's binding and window are kept in fields so that the state observer, the
 * error handler and navigation can reach them after the dialog is built.
 */
package galvito.android.modules.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.galvito.core.ui.base.hideKeyboard
import com.galvito.core.ui.base.viewBinding
import com.galvito.mvi.extension.observe
import com.wajahatkarim3.easyvalidation.core.view_ktx.validator
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.DialogAuthenticateBinding
import galvito.android.databinding.FragmentSwitchUserBinding
import galvito.android.modules.main.mvi.switchUsers.SwitchUserIntent
import galvito.android.modules.main.mvi.switchUsers.SwitchUserSideEffect
import galvito.android.modules.main.ui.adapters.UserSelectionController
import galvito.android.modules.main.viewmodel.SwitchUserViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class SwitchUserFragment : Hilt_SwitchUserFragment() {
    private val binding by viewBinding(FragmentSwitchUserBinding::bind)
    private val viewModel: SwitchUserViewModel by viewModels()

    /**
     * Stays null until the first dialog is shown, so the safe calls in the observer and
     * handleAuthError do nothing before then.
     */
    private var authBinding: DialogAuthenticateBinding? = null

    private var alertDialog: AlertDialog? = null

    private var controller: UserSelectionController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_switch_user, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        // The fallback listener returns false, so an up press the controller cannot handle is
        // reported as not handled.
        val appBarConfiguration = AppBarConfiguration(navController.graph, null) {
            false
        }
        binding.apply {
            toolbar.setupWithNavController(navController, appBarConfiguration)
        }

        setupView()
        observeState()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation, so the initial intent is sent again
        // each time the fragment returns to the foreground.
        viewModel.dispatchInitialIntent()
    }

    private fun setupView() {
        controller = UserSelectionController(
            requireContext(),
            onClick = { item ->
                viewModel.dispatch(SwitchUserIntent.RequestAuthentication(item.email))
            }
        )
        binding.recyclerView.adapter = controller?.adapter
    }

    private fun observeState() {
        viewModel.observe(
            viewLifecycleOwner,
            { state ->
                authBinding?.btnAuthenticate?.isEnabled = !state.authenticationLoading
                // The submission runs in a coroutine tied to the view lifecycle, so it is
                // cancelled when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    controller?.submitData(state.users)
                }
            },
            { effect ->
                when (effect) {
                    is SwitchUserSideEffect.AuthenticationErrorNotification -> handleAuthError(
                        effect.message
                    )

                    is SwitchUserSideEffect.ErrorNotification -> showErrorMessage(
                        effect.message, binding.root
                    )

                    is SwitchUserSideEffect.Navigation -> handleNavigation(effect.directions)
                    is SwitchUserSideEffect.DisplayAuthentication -> displayAuthenticationDialog()
                }
            }
        )
    }

    /**
     * Handle redirecting user to other [Fragment]s.
     * @param directions A [NavDirections] object with the required params to add.
     */
    private fun handleNavigation(directions: NavDirections) {
        // The password dialog is closed first so that it does not stay on screen over the next
        // destination.
        alertDialog?.dismiss()
        try {
            findNavController().navigate(directions)
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex, "Navigation error")
        }
    }

    private fun handleAuthError(message: String) {
        authBinding?.apply {
            inputLayoutPassword.error = message
            inputLayoutPassword.isErrorEnabled = true
        }
    }

    private fun displayAuthenticationDialog() {
        // This local binding shadows the fragment's view binding. Each call builds a new dialog
        // and replaces both stored references.
        val binding = DialogAuthenticateBinding.inflate(LayoutInflater.from(context))

        val alertDialogBuilder = AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setTitle(resources.getString(R.string.main_switch_user_dialog_heading))

        alertDialog = alertDialogBuilder.create()

        binding.btnAuthenticate.setOnClickListener {
            hideKeyboard()
            binding.inputLayoutPassword.isErrorEnabled = false
            // Missing text becomes an empty string, which fails minLength(1), so the error
            // callback shows its message instead of dispatching.
            val password = binding.inputEditPassword.text?.toString() ?: ""

            password.validator()
                .minLength(1)
                .addErrorCallback {
                    binding.inputLayoutPassword.isErrorEnabled = true
                    binding.inputLayoutPassword.error = it
                }
                .addSuccessCallback {
                    binding.inputLayoutPassword.isErrorEnabled = false
                    binding.inputLayoutPassword.error = null
                    viewModel.dispatch(SwitchUserIntent.Authenticate(password))
                }
                .check()
        }
        binding.btnCancel.setOnClickListener {
            alertDialog?.dismiss()
        }

        alertDialog?.show()
        // The binding is stored only after the dialog is shown; from then on, state emissions
        // toggle its button and authentication errors land on its password field.
        authBinding = binding
    }

    override fun onDestroy() {
        controller = null
        authBinding = null
        // The dialog is dismissed before its reference is dropped so that its window does not
        // outlive the fragment.
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroy()
    }
}
