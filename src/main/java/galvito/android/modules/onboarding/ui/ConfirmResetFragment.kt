/*
 * Runs the last step of a password reset. It checks a new password and its confirmation on the
 * form, then asks ForgottenViewModel to reset using the trimmed code and the password as typed.
 * The view model is shared with the hosting activity. The outcome comes back only through
 * confirmLive: the click handler sends the request, and the observer handles every UI change for
 * its result. That covers the progress bar while loading, finishing the activity on success, and
 * field errors plus a snackbar on failure.
 */
package galvito.android.modules.onboarding.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.wajahatkarim3.easyvalidation.core.view_ktx.validator
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.domain.models.Result
import galvito.android.modules.onboarding.viewmodels.ForgottenViewModel
import galvito.android.utils.ui.SnackbarUtils
import galvito.android.utils.ui.margins
import galvito.android.utils.ui.radius
import retrofit2.HttpException
import timber.log.Timber

/**
 * Hilt generates the Hilt_ConfirmResetFragment superclass on top of the named BaseFragment so this
 * fragment can receive injected dependencies.
 */
@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class ConfirmResetFragment : Hilt_ConfirmResetFragment() {
    companion object {
        fun newInstance() = ConfirmResetFragment()
    }

    /**
     * activityViewModels scopes the view model to the host activity, so this fragment reads the
     * same instance, with the same email and confirmLive, as the activity and its other fragments.
     */
    private val viewModel: ForgottenViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
                               savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_confirm_reset, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The heading string appears as a long toast every time the view is created, including
        // after a configuration change recreates it.
        Toast.makeText(context, getString(R.string.forgotten_confirm_heading), Toast.LENGTH_LONG).show()

        Timber.i("Code is ${viewModel.email}")

        // Binding to viewLifecycleOwner removes the observer when the view is destroyed; on
        // recreation LiveData delivers the latest Result to the new observer.
        viewModel.confirmLive.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Loading -> {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                }
                is Result.Success -> {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    // A successful reset finishes the host activity, if lifecycleActivity is
                    // non-null, which ends the whole forgotten-password flow.
                    lifecycleActivity?.finish()
                }
                is Result.Error -> {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    // HTTP failures map to fixed messages by status: 400 and 404 both put an error
                    // on the code field and differ only in the snackbar text, while any other
                    // status shows the transaction message and leaves the field alone.
                    when (val e = it.exception) {
                        is HttpException -> {
                            when (e.code()) {
                                400 -> {
                                    requireView().findViewById<TextInputLayout>(R.id.textInput_code).error = getString(R.string.forgotten_confirm_form_code_error)
                                    showMessage(getString(R.string.forgotten_confirm_error_not_found))
                                }
                                404 -> {
                                    requireView().findViewById<TextInputLayout>(R.id.textInput_code).error = getString(R.string.forgotten_confirm_form_code_error)
                                    showMessage(getString(R.string.forgotten_confirm_error_expired))
                                }
                                else -> {
                                    showMessage(getString(R.string.forgotten_confirm_error_transaction))
                                }
                            }
                        }
                        else -> {
                            // Non-HTTP errors show their own message; an exception with a null
                            // message shows nothing beyond hiding the progress bar.
                            e.message?.let {
                                showMessage(it)
                            }
                        }
                    }
                }
            }
        }

        requireView().findViewById<Button>(R.id.button_reset).setOnClickListener {
            // The keyboard is dismissed on every tap, even when validation then fails.
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireView().windowToken, 0)

            // validPass starts true and each failing check sets it false; all checks run, so every
            // field shows its error in one tap. For example, a 6-character password plus a
            // mismatched confirmation marks both fields.
            var validPass = true
            // The validator's error callback fires when the text is shorter than 8 characters:
            // "abc1234" (7) fails and "abc12345" (8) passes, and the library's message goes on the
            // password layout.
            requireView().findViewById<EditText>(R.id.editText_pass).validator()
                .minLength(8)
                .addErrorCallback {
                    validPass = false
                    requireView().findViewById<TextInputLayout>(R.id.textInputLayout_pass).isErrorEnabled = true
                    requireView().findViewById<TextInputLayout>(R.id.textInputLayout_pass).error = it
                }
                .check()

            when (val confirmText = requireView().findViewById<TextInputEditText>(R.id.editText_confirm_pass).text.toString()) {
                null -> {
                    validPass = false
                    requireView().findViewById<TextInputLayout>(R.id.textInputLayout_confirm_pass).isErrorEnabled = true
                    requireView().findViewById<TextInputLayout>(R.id.textInputLayout_confirm_pass).error = getString(R.string.forgotten_confirm_form_confirm_error_empty)
                }
                else -> {
                    // The confirm field must be at least 8 characters and exactly equal to the
                    // untrimmed password text. The request sends the password as typed; only the
                    // code is trimmed.
                    if (confirmText.length < 8) {
                        validPass = false
                        requireView().findViewById<TextInputLayout>(R.id.textInputLayout_confirm_pass).isErrorEnabled = true
                        requireView().findViewById<TextInputLayout>(R.id.textInputLayout_confirm_pass).error = getString(R.string.forgotten_confirm_form_password_error_length)
                    } else if (confirmText != requireView().findViewById<TextInputEditText>(R.id.editText_pass).text.toString()) {
                        validPass = false
                        requireView().findViewById<TextInputLayout>(R.id.textInputLayout_confirm_pass).isErrorEnabled = true
                        requireView().findViewById<TextInputLayout>(R.id.textInputLayout_confirm_pass).error = getString(R.string.forgotten_confirm_form_confirm_error_equality)
                    }
                }
            }

            // The request is sent only when every check passed; the code is trimmed of surrounding
            // whitespace, so " 123456 " is sent as "123456".
            if (validPass) {
                viewModel.resetPassword(
                    code = requireView().findViewById<TextInputEditText>(R.id.editText_code).text?.trim().toString(),
                    password = requireView().findViewById<TextInputEditText>(R.id.editText_pass).text.toString()
                )
            }
        }
    }

    /**
     * The snackbar attaches to the frameLayout_reset_confirm container, and the margins and radius
     * extensions from the project's UI utilities are applied before show().
     */
    private fun showMessage(message: String) {
        val snackbar = SnackbarUtils.long_(parent = requireView().findViewById<View>(R.id.frameLayout_reset_confirm), message = message)
            .margins(100, 0, 100, 100)
            .radius(20f)
        snackbar.show()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen from the background calls
        // trackScreen(true) again.
        viewModel.trackScreen(true)
    }
}
