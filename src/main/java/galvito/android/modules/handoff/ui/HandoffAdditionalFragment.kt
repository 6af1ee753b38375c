/*
 * A screen where the user adds details to one parcel during handoff: its size, tags, a photo, a
 * tracking number, notes and a courier. State comes from the viewState LiveData of a
 * HandoffViewModel that is shared across the activity. Every user choice goes back to that view
 * model as a HandoffIntent through dispatchIntent, so the view model owns the data and the
 * fragment mostly renders it. Each state emission refreshes the submit button, the photo, the text
 * fields, the tenant name and the courier dropdown. The text fields are filled only while empty,
 * and the dropdown adapter only while unbuilt, so text the user typed is not overwritten.
 */
package galvito.android.modules.handoff.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.data.entities.rest.ParcelSizeEnum
import galvito.android.databinding.FragmentHandoffAdditionalBinding
import galvito.android.modules.base.viewBinding
import galvito.android.modules.handoff.intents.HandoffIntent
import galvito.android.modules.handoff.intents.HandoffViewState
import galvito.android.modules.handoff.ui.form.AdditionalDetailsForm
import galvito.android.modules.handoff.viewmodels.HandoffViewModel
import galvito.android.modules.outbounds.model.CourierModel
import galvito.android.modules.ui.atoms.Tag
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class HandoffAdditionalFragment : Hilt_HandoffAdditionalFragment() {

    /**
     * Scoped to the host activity, so this fragment reads the same state that other screens of
     * that activity have written, such as the capture result shown here.
     */
    val viewModel by activityViewModels<HandoffViewModel>()
    private val binding by viewBinding(FragmentHandoffAdditionalBinding::bind)
    /**
     * Built on the first state emission after a start and cleared in onStop, so each start
     * rebuilds it from the courier list current at that time.
     */
    private var courierAdapter: ArrayAdapter<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_handoff_additional, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        // The graph's start destination counts as top level, and no drawer layout is set. The
        // fallback listener returns false, so navigating up from a top-level destination does
        // nothing more.
        val appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph).setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }.build()
        binding.collapsingToolbarLayout.setupWithNavController(
            binding.toolbar, navController, appBarConfiguration
        )

        setupView()
        observeViewState()
    }

    override fun onResume() {
        super.onResume()

        // Restores the size radio button from stored state when the screen comes back into view,
        // for example after returning from the capture screen. Nothing is checked when no size is
        // stored.
        viewModel.viewState.value?.let { viewState ->

            viewState.currentParcelSize?.let {
                // The when covers all four enum values, so no else branch is needed to get an id.
                val id = when (it) {
                    ParcelSizeEnum.LETTER -> binding.radioLetter.id
                    ParcelSizeEnum.SMALL -> binding.radioSmall.id
                    ParcelSizeEnum.MEDIUM -> binding.radioMedium.id
                    ParcelSizeEnum.LARGE -> binding.radioLarge.id
                }
                binding.radioGroup.check(id)
            }
        }
    }

    private fun observeViewState() {
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            binding.buttonNotify.isEnabled = !viewState.loading
            updateParcelCapture(viewState)
            updateTrackingNumber(viewState)
            updateNotes(viewState)
            updateName(viewState)

            // findLast picks the last matching parcel if several share the id. The result is null
            // when there is no current additional parcel or no parcel matches.
            val selectedCourierId =
                if (viewState.currentAdditionalParcel != null) {
                    viewState.parcels.findLast { it.id == viewState.currentAdditionalParcel }?.courierId
                } else {
                    null
                }
            setupCouriers(selectedCourierId, viewState.couriers)

            viewState.errorNotification.notHandledEventOrNull?.let { message ->
                showErrorMessage(message, binding.root)
            }
        }
    }

    private fun updateParcelCapture(viewState: HandoffViewState) {
        if (viewState.currentAdditionalParcel != null) {
            val parcel =
                viewState.parcels.findLast { it.id == viewState.currentAdditionalParcel }
        }

        // With a capture result, the placeholder text is hidden and the padding removed so Glide's
        // center-cropped image fills the view. Without one, the camera icon is shown instead.
        if (viewState.captureResult != null) {
            binding.textViewImage.visibility = View.GONE
            binding.imageCapture.setContentPadding(0, 0, 0, 0)

            Glide.with(requireContext())
                .load(viewState.captureResult)
                .centerCrop()
                .into(binding.imageCapture)
        } else {
            binding.imageCapture.setImageResource(R.drawable.ic_camera_slim)
        }
    }

    private fun updateName(viewState: HandoffViewState) {
        // Both conditions must hold. Otherwise the name and location views keep whatever text they
        // last had.
        if (viewState.parcels.isNotEmpty() && viewState.currentAdditionalTenant != null) {
            val tenant = viewState.currentAdditionalTenant

            // Display name
            val name = resources.getString(
                R.string.string_pair, tenant.firstName, tenant.lastName
            )
            binding.textViewName.text = name

            val room = resources.getString(
                R.string.handoff_additional_location, tenant.room
            )
            binding.textViewLocation.text = room
        }
    }

    private fun updateTrackingNumber(viewState: HandoffViewState) {
        val notes = binding.inputEditTracking.text
        // Prefills only an empty field, so typing survives later emissions. If the user clears the
        // field, the next emission refills it from the parcel's tracking number.
        if (notes.isNullOrEmpty()) {
            val parcel =
                if (viewState.currentAdditionalParcel != null) {
                    viewState.parcels.findLast { it.id == viewState.currentAdditionalParcel }
                } else {
                    null
                }
            binding.inputEditTracking.setText(parcel?.trackingNumber)
        }
    }

    private fun updateNotes(viewState: HandoffViewState) {
        val notes = binding.inputEditNotes.text
        // Same empty-only rule as the tracking number: a cleared notes field is refilled with the
        // parcel's notes on the next emission.
        if (notes.isNullOrEmpty()) {
            val parcel =
                if (viewState.currentAdditionalParcel != null) {
                    viewState.parcels.findLast { it.id == viewState.currentAdditionalParcel }
                } else {
                    null
                }
            binding.inputEditNotes.setText(parcel?.notes)
        }
    }

    private fun setupView() {
        setupButtons()
        setupChips()
        setupParcelSize()
        setupParcelCapture()
    }

    private fun setupButtons() {
        binding.buttonNotify.setOnClickListener {
            // Nothing is dispatched when validation fails. Validation only checks the courier, so
            // empty notes and tracking are accepted.
            if (validateForm()) {
                val form = extractForm()
                viewModel.dispatchIntent(HandoffIntent.AdditionalDetailsSubmit(form))
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            getLifecycleActivity()?.onBackPressed()
        }
    }

    private fun setupChips() {
        val viewState = viewModel.viewState.value
        // Chips are built from the state present when the view is created. Tags that arrive later
        // are not added, because setupView is the only caller shown.
        if (binding.chipGroup.childCount == 0 && viewState != null) {
            viewState.tags.forEach { tag ->
                val chip = Tag(requireContext())
                chip.tagId = tag.id
                chip.text = tag.name
                chip.colorHex = tag.colourHex
                // The checked state is set before the listener is attached, so restoring a
                // selected tag does not dispatch a TagSelected intent.
                if (viewState.currentTags.contains(tag.id)) {
                    chip.isChecked = true
                }
                binding.chipGroup.addView(chip)

                chip.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.dispatchIntent(HandoffIntent.TagSelected(tag.id, isChecked))
                }
            }
        }
    }

    private fun setupParcelSize() {
        binding.radioGroup.setOnCheckedChangeListener { _, _, _, checkedId ->

            val parcelSize = when (checkedId) {
                binding.radioLetter.id -> ParcelSizeEnum.LETTER
                binding.radioSmall.id -> ParcelSizeEnum.SMALL
                binding.radioMedium.id -> ParcelSizeEnum.MEDIUM
                binding.radioLarge.id -> ParcelSizeEnum.LARGE
                else -> null
            }

            viewModel.dispatchIntent(HandoffIntent.ParcelSizeSelected(parcelSize))
        }
    }

    private fun setupParcelCapture() {
        binding.imageCapture.setOnClickListener {
            viewModel.dispatchIntent(
                HandoffIntent.Navigate(
                    HandoffAdditionalFragmentDirections.actionAdditionalToCapture()
                )
            )
        }
    }

    private fun validateForm(): Boolean {
        var isValid = true

        // The error text stays on the input layout until something else clears it, even after a
        // valid courier is chosen.
        if (!checkValidCourier()) {
            binding.inputLayoutCourier.error = "Must select a courier from dropdown"
            binding.inputLayoutCourier.isErrorEnabled = true
            isValid = false
        }

        return isValid
    }

    private fun extractForm(): AdditionalDetailsForm {
        return AdditionalDetailsForm(
            notes = binding.inputEditNotes.text?.trim().toString().let {
                if (it.isEmpty()) null else it
            },
            trackingNumber = binding.inputEditTracking.text?.trim().toString().let {
                if (it.isEmpty()) null else it
            },
            courierSelectedId = getSelectedCourier()?.id,
            courierSelected = getSelectedCourier()?.name
        )
    }

    private fun setupCouriers(selectedCourierId: Int?, couriers: List<CourierModel>) {
        // The adapter's names are fixed when it is built. Courier list changes in later emissions
        // are not shown until onStop clears it and the next emission after a restart rebuilds it.
        if (courierAdapter == null) {
            val couriersSource = couriers.map { it.name }
            courierAdapter =
                ArrayAdapter(
                    requireContext(),
                    R.layout.list_item,
                    couriersSource
                )

            (binding.inputLayoutCourier.editText as? AutoCompleteTextView)?.setAdapter(
                courierAdapter
            )

            // The field is prefilled only when the id matches a known courier. For example, with
            // selectedCourierId 7 and no courier whose id is 7, the early return leaves the field
            // unchanged.
            if (selectedCourierId != null) {
                val courierSelectedName =
                    couriers
                        .find { it.id == selectedCourierId }
                        ?.name
                        ?: return
                (binding.inputLayoutCourier.editText as? AutoCompleteTextView)?.setText(
                    courierSelectedName
                ) ?: return
            }
        }
    }

    private fun getSelectedCourier(): CourierModel? {
        val selectedCourierDescription =
            (binding.inputLayoutCourier.editText as? AutoCompleteTextView)?.text?.trim().toString()

        // Matches by exact name after trimming, so when two couriers share a name the first in the
        // list is returned.
        return viewModel.viewState.value?.couriers?.find {
            it.name == selectedCourierDescription
        }
    }

    private fun checkValidCourier(): Boolean {
        val selectedCourierDescription =
            (binding.inputLayoutCourier.editText as? AutoCompleteTextView)?.text?.trim().toString()

        // Empty text counts as valid, which makes the courier optional. A typed name is valid only
        // if it exactly equals a courier's name, so "Fedx" fails unless a courier has that name.
        return viewModel.viewState.value?.couriers?.find {
            it.name == selectedCourierDescription
        } != null || selectedCourierDescription == ""
    }

    override fun onStop() {
        // Cleared before super.onStop so the next state emission after a restart rebuilds the
        // dropdown and re-applies the selected courier.
        courierAdapter = null

        super.onStop()
    }
}
