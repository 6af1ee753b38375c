/*
 * Shows and edits an external sender form held in a view model shared across the parcel details
 * navigation graph. User edits flow out: each text input's watcher and the country selector's
 * onSelect callback turn a change into a form field update, which goes to the view model through a
 * debounced dispatch. State flows back in through observe, which rebinds each input and the
 * country list and sets the submit button and progress bar. onViewCreated registers the listeners
 * before it starts observing state.
 */
package galvito.android.modules.parcels.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.galvito.core.ui.base.hideKeyboard
import com.galvito.core.ui.base.viewBinding
import com.galvito.form.FormField
import com.galvito.form.mvi.FormFieldUpdate
import com.galvito.form.utils.bindField
import com.galvito.mvi.extension.observe
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.LayoutExternalSenderFormBinding
import galvito.android.modules.parcels.mvi.ExternalSenderForm
import galvito.android.modules.parcels.mvi.ParcelDetailsIntent
import galvito.android.modules.parcels.mvi.ParcelDetailsMode
import galvito.android.modules.parcels.viewmodel.ParcelDetailsViewModel
import galvito.android.modules.ui.molecules.searchSelector.SearchSelectorMode
import kotlin.reflect.KProperty1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class ExternalSenderFormFragment : Hilt_ExternalSenderFormFragment() {

    /**
     * Scoped to the parcel details nav graph, so this fragment shares one view model instance with
     * the other destinations in that graph while the graph is on the back stack.
     */
    private val viewModel: ParcelDetailsViewModel by hiltNavGraphViewModels(R.id.nav_graph_parcel_details)
    private val binding: LayoutExternalSenderFormBinding by viewBinding(LayoutExternalSenderFormBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This local binding shadows the property, which later binds to the same root view through
        // bind.
        val binding = LayoutExternalSenderFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        updateAppbar()
        observeState()
    }

    private fun observeState() {
        // The callback is tied to the view lifecycle, so it stops when the view is destroyed, not
        // when the fragment is.
        viewModel.observe(viewLifecycleOwner, { state ->
            val isEditable = state.mode != ParcelDetailsMode.VIEW
            // The submit button is hidden only in VIEW mode and shown in every other mode.
            binding.buttonSubmit.visibility = if (isEditable) View.VISIBLE else View.GONE
            // Disabling the button while loading stops a second submit from being sent during a
            // request.
            binding.buttonSubmit.isEnabled = !state.loading
            binding.progressBar.visibility = if (state.loading) View.VISIBLE else View.GONE

            // When the state has no external sender form, the inputs keep whatever they last
            // showed.
            state.externalSenderForm?.let { form ->
                binding.inputLayoutName.bindField(form.value.name)
                binding.inputLayoutEmail.bindField(form.value.email)
                binding.inputLayoutAddressLineOne.bindField(form.value.addressLineOne)
                binding.inputLayoutAddressLineTwo.bindField(form.value.addressLineTwo)
                binding.inputLayoutState.bindField(form.value.state)
                binding.inputLayoutCity.bindField(form.value.city)
                binding.inputLayoutPostCode.bindField(form.value.postCode)
                // The country field's value is the full item list, and each item carries its own
                // selection flag.
                binding.searchSelectorCountry.items = form.value.country.value
            }
        })
    }

    private fun updateAppbar() {
        val navController = findNavController()
        binding.collapsingToolbarLayout.setupWithNavController(
            binding.toolbar,
            navController,
        )
    }

    private fun setupView() {
        bindFieldListeners()
        binding.buttonSubmit.setOnClickListener {
            hideKeyboard()
            viewModel.dispatch(ParcelDetailsIntent.SubmitExternalSender)
        }
    }

    private fun bindFieldListeners() {
        binding.inputLayoutName.bindFieldListener(ExternalSenderForm::name)

        binding.inputLayoutEmail.bindFieldListener(ExternalSenderForm::email)

        binding.inputLayoutAddressLineOne.bindFieldListener(ExternalSenderForm::addressLineOne)

        binding.inputLayoutAddressLineTwo.bindFieldListener(ExternalSenderForm::addressLineTwo)

        binding.inputLayoutState.bindFieldListener(ExternalSenderForm::state)

        binding.inputLayoutCity.bindFieldListener(ExternalSenderForm::city)

        binding.inputLayoutPostCode.bindFieldListener(ExternalSenderForm::postCode)

        binding.searchSelectorCountry.mode = SearchSelectorMode.SINGLE_SELECT
        // Both values are captured in locals, so the callback uses this view's selector and
        // lifecycle owner.
        val searchSelectorCountry = binding.searchSelectorCountry
        val lifecycleOwner = viewLifecycleOwner
        searchSelectorCountry.onSelect = { selected ->
            lifecycleOwner.lifecycleScope.launch {
                // The item snapshot is read on the main thread before the work moves to IO.
                val currentItems = searchSelectorCountry.items
                withContext(Dispatchers.IO) {
                    // Exactly the item whose id matches the selection gets isSelected true. For
                    // items A, B and C with B selected, the flags are false, true, false. A null
                    // selection clears all of them, and a null item list dispatches nothing.
                    currentItems?.map { item ->
                        if (selected != null && item.id == selected.id) {
                            item.copy(isSelected = true)
                        } else {
                            item.copy(isSelected = false)
                        }
                    }?.let { items ->
                        withContext(Dispatchers.Main) {
                            dispatchFormChange(
                                FormFieldUpdate.UpdateField(
                                    ExternalSenderForm::country,
                                    items
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    // Sends the typed text value of a focused input to the form field
    private inline fun <reified T> TextInputLayout.bindFieldListener(
        field: KProperty1<ExternalSenderForm, FormField<ExternalSenderForm, T>>
    ) {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Text changes made while the input lacks focus are not dispatched.
                if (editText?.hasFocus() != true) return
                // The reified type picks the conversion. Any type other than String, Int or Float
                // dispatches nothing.
                when (T::class) {
                    String::class -> dispatchFormChange(
                        FormFieldUpdate.UpdateField(field, s.toString() as T)
                    )
                    // Empty text becomes null instead of being parsed. Otherwise "42" is sent as
                    // 42.
                    Int::class -> dispatchFormChange(
                        FormFieldUpdate.UpdateField(field, s.toString().ifEmpty { null }?.toInt() as T)
                    )
                    // Same rule as Int: empty gives null, and "2.5" gives 2.5f.
                    Float::class -> dispatchFormChange(
                        FormFieldUpdate.UpdateField(field, s.toString().ifEmpty { null }?.toFloat() as T)
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun dispatchFormChange(field: FormFieldUpdate<ExternalSenderForm, *>) {
        // Every form change, whether from text or from the country selector, goes through the
        // debounced dispatch wrapped as an ExternalSenderFormIntent.
        viewModel.dispatchDebounce(ParcelDetailsIntent.ExternalSenderFormIntent(field))
    }
}
