/*
 * Shows a bottom sheet with one name field and passes a validated name to a view model shared with
 * a navigation back stack entry. On submit, the text is trimmed and its length checked. A valid
 * name goes to onCreateName and the sheet is dismissed; an invalid one shows an error on the input
 * layout. The view model is resolved lazily from the fragment arguments, the first time a valid
 * submit reads it.
 */
package galvito.android.modules.ui.molecules.simpleNameBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import com.galvito.core.ui.base.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.wajahatkarim3.easyvalidation.core.view_ktx.validator
import galvito.android.R
import galvito.android.databinding.LayoutSimpleNameBottomSheetBinding
import galvito.android.utils.length
import kotlin.reflect.KClass

open class SimpleNameBottomSheet : BottomSheetDialogFragment() {

    val binding: LayoutSimpleNameBottomSheetBinding by viewBinding(LayoutSimpleNameBottomSheetBinding::bind)

    // Scoped to the nav graph given by the "nav_id" argument; the concrete view model class
    // comes from the "viewmodel" argument or, failing that, from the "viewmodel_name" argument.
    val viewModel: ISimpleNameBottomSheetViewModel by lazy {
        // getInt returns 0 when the key is missing, and a null bundle also falls back to 0 below.
        val navId = arguments?.getInt("nav_id")
        // The lookup runs only when the store or factory producer is first invoked.
        val backStackEntry by lazy { findNavController().getBackStackEntry(navId ?: 0) }
        // If both arguments are absent, the non-null assertion throws before any lookup.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val viewModelClass: KClass<out ViewModel> =
            (arguments?.getSerializable("viewmodel") as Class<out ViewModel>?)?.kotlin
                ?: (Class.forName(arguments?.getString("viewmodel_name")!!) as Class<out ViewModel>).kotlin
        // Reading value creates or fetches the view model immediately; the cast throws if that
        // class does not implement the interface.
        createViewModelLazy(
            viewModelClass,
            { backStackEntry.viewModelStore },
            factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
        ).value as ISimpleNameBottomSheetViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = LayoutSimpleNameBottomSheetBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
    }

    open fun setupView() {
        binding.run {
            buttonSubmit.setOnClickListener {
                validateFormAndSubmit()
            }
        }
    }

    /**
     * The callbacks flip this flag, so check() must run them before the if below reads it.
     */
    open fun validateFormAndSubmit() {
        var formIsValidated = true

        binding.run {
            // Null text skips both validation and submission.
            inputEditName.text?.trim()?.toString()?.let { value ->
                value.validator().apply {
                    // Whitespace-only input trims to empty and fails the minimum of 1.
                    length(1, 250, false)
                    addSuccessCallback {
                        inputLayoutName.isErrorEnabled = false
                    }
                    addErrorCallback {
                        inputLayoutName.run {
                            isErrorEnabled = true
                            error = getString(R.string.parcel_dropoff_location_sheet_error)
                        }
                        formIsValidated = false
                    }
                    check()
                }

                if (formIsValidated) {
                    // Passes the trimmed value, not the raw field text.
                    viewModel.onCreateName(value)
                    dismiss()
                }
            }
        }
    }
}
