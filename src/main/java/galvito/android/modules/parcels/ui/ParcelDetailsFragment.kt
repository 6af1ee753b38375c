/*
 * Renders a parcel's details screen from an MVI view model's state and turns user input back into
 * ParcelDetailsIntent dispatches. onViewCreated wires listeners, the photo adapter and the bottom
 * sheet once through setupView, then observeState re-renders the whole screen on every state
 * emission. The mode decides which fields are editable and visible, the parcel fills their text,
 * and the form values are re-bound to the five text inputs. The only side effect handled here,
 * DisplayActions, fills and expands a bottom-sheet menu while sliding the submit button away;
 * hiding the sheet slides it back. Because rendering repeats, several updaters guard one-time work
 * with a flag or an emptiness check.
 */
package galvito.android.modules.parcels.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.galvito.core.ui.atoms.Tag
import com.galvito.core.ui.base.viewBinding
import com.galvito.form.utils.bindField
import com.galvito.form.utils.bindFieldListener
import com.galvito.mvi.extension.observe
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.LayoutParcelDetailsBinding
import galvito.android.modules.parcels.mvi.ParcelDetailsIntent
import galvito.android.modules.parcels.mvi.ParcelDetailsMode
import galvito.android.modules.parcels.mvi.ParcelDetailsSideEffect
import galvito.android.modules.parcels.mvi.ParcelDetailsState
import galvito.android.modules.parcels.mvi.ParcelForm
import galvito.android.modules.parcels.ui.adapter.PhotoViewIndicatorAdaptor
import galvito.android.modules.parcels.viewmodel.ParcelDetailsViewModel
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItem
import galvito.android.modules.ui.molecules.searchSelector.SearchSelectorMode

/**
 * Passing BaseFragment to AndroidEntryPoint lets the class extend Hilt_ParcelDetailsFragment,
 * which itself extends BaseFragment, so Hilt injection and the shared base behaviour both apply.
 */
@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class ParcelDetailsFragment : Hilt_ParcelDetailsFragment() {

    /**
     * Scoped to the R.id.nav_graph_parcel_details navigation graph, so every destination in that
     * graph shares this instance and its state for as long as the graph is on the back stack.
     */
    private val viewModel: ParcelDetailsViewModel by hiltNavGraphViewModels(R.id.nav_graph_parcel_details)
    /**
     * Binds to the view returned by onCreateView through LayoutParcelDetailsBinding::bind, so it
     * is usable only once that view exists.
     */
    private val binding by viewBinding(LayoutParcelDetailsBinding::bind)

    /**
     * Becomes true after the collapsing toolbar is first connected to the NavController, so later
     * state emissions skip that wiring.
     */
    private var appbarInitialised = false

    /**
     * Created in setupCaptures; until then it is null and the safe call in updateCaptures does
     * nothing.
     */
    private var photoAdapter: PhotoViewIndicatorAdaptor? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root to the
        // container itself.
        return LayoutParcelDetailsBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // setupView must run before observeState so that listeners and photoAdapter exist before
        // the first state is rendered; otherwise the first updateCaptures would find no adapter
        // and drop the images.
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeState()
    }

    private fun observeState() {
        // Registers two callbacks against viewLifecycleOwner: the first re-renders everything from
        // each state, the second handles one-off side effects.
        viewModel.observe(
            viewLifecycleOwner,
            { state ->
                val isEditable = state.mode != ParcelDetailsMode.VIEW
                // Any mode other than VIEW counts as editable, so CREATE and AUDIT both show the
                // submit button. While loading, the button stays visible but disabled.
                binding.buttonSubmit.isVisible = isEditable
                binding.buttonSubmit.isEnabled = !state.loading

                binding.progressBar.isVisible = state.loading

                // The new-parcel header appears, and the captures card is hidden, only in CREATE
                // mode for a parcel without a previousDevelopmentId. A CREATE parcel carried over
                // from another development keeps its captures card and gets no header.
                binding.constraintLayoutHeaderNew.isVisible = state.mode == ParcelDetailsMode.CREATE && state.parcel?.previousDevelopmentId == null
                binding.cardViewCaptures.isGone = state.mode == ParcelDetailsMode.CREATE && state.parcel?.previousDevelopmentId == null

                // Runs on every emission because the menu items depend on mode and history; the
                // navigation wiring inside it happens only once.
                updateAppbar(state = state)

                // The updaters below run only once a parcel is loaded. Before that, fields keep
                // whatever the layout or an earlier state left in them.
                state.parcel?.let {
                    setupChips(state = state, isEditable = isEditable)
                    updateCaptures(state = state)
                    updateIdentifier(state = state)
                    updateRecipient(state = state)
                    updateSender(state = state)
                    updateCurrentSite(state = state)
                    updatePreviousSite(state = state)
                    updateParcelCapture(state = state)
                    updateName(state = state)
                    updateDates(state = state)
                    updateExternalSender(state = state, isEditable = isEditable)
                    updateDropoffLocation(state = state, isEditable = isEditable)
                    updateCourier(state = state, isEditable = isEditable)
                    updateSize(state = state, isEditable = isEditable)
                    updateLocation(state = state, isEditable = isEditable)
                    updatePO(state = state, isEditable = isEditable)
                    updateBoxCount(state = state, isEditable = isEditable)
                    updateQuantity(state = state, isEditable = isEditable)
                    updateTrackingNumber(state = state, isEditable = isEditable)
                    updateNotes(state = state, isEditable = isEditable)
                }

                // Form fields are bound outside the parcel check, so the five text inputs reflect
                // state.form even before a parcel arrives. Edits flow back through the listeners
                // registered in setupView.
                val detailsForm = state.form
                binding.inputLayoutPo.bindField(
                    detailsForm.value.po,
                )
                binding.inputLayoutBoxCount.bindField(
                    detailsForm.value.boxCount,
                )
                binding.inputLayoutQuantity.bindField(
                    detailsForm.value.quantity,
                )
                binding.inputLayoutTracking.bindField(
                    detailsForm.value.trackingNumber,
                )
                binding.inputLayoutNotes.bindField(
                    detailsForm.value.notes,
                )
            },
            { effect ->
                when (effect) {
                    is ParcelDetailsSideEffect.DisplayActions -> {
                        // Only DisplayActions is acted on; every other side effect is ignored by
                        // this fragment.
                        displayActions(items = effect.items)
                    }
                    else -> {}
                }
            },
        )
    }

    /**
     * Refreshes the toolbar menu on each call, then connects the collapsing toolbar to the
     * NavController the first time only.
     */
    private fun updateAppbar(state: ParcelDetailsState) {
        setupMenuItems(state = state)

        if (appbarInitialised) {
            return
        }

        val navController = this.findNavController()
        // Up navigation that the NavController cannot resolve falls back to the activity's back
        // press; returning true reports it as handled.
        val listener = AppBarConfiguration.OnNavigateUpListener { this.activity?.onBackPressed(); true }
        val appBarConfiguration = AppBarConfiguration.Builder().setFallbackOnNavigateUpListener(listener).build()

        // Ties the toolbar's title and up button to the current navigation destination.
        binding.collapsingToolbarLayout.setupWithNavController(binding.toolbar, navController, appBarConfiguration)
        appbarInitialised = true
    }

    /**
     * Adds the menu only when multi-mailroom is enabled, the mode is not VIEW, and no items are
     * visible yet. The visibility check keeps later emissions from inflating the same items again.
     * A missing parcel or an empty history leaves the toolbar without a menu.
     */
    private fun setupMenuItems(state: ParcelDetailsState) {
        if (state.isMultimailroomEnabled &&
            state.mode != ParcelDetailsMode.VIEW &&
            !binding.toolbar.menu.hasVisibleItems()
        ) {
            // Inflate menu items
            val parcel = state.parcel ?: return
            val history = parcel.history
            if (!history.isNullOrEmpty()) {
                binding.toolbar.inflateMenu(R.menu.menu_parcel_details)

                binding.toolbar.menu.findItem(R.id.action_timeline)?.let {
                    it.setOnMenuItemClickListener {
                        displayTimelineSheet()
                        true
                    }
                }

                binding.toolbar.menu.findItem(R.id.action_actions).let {
                    // The actions item is shown only in AUDIT mode for a parcel that has no
                    // loggedOutOnDate. Tapping it sends ViewActions to the view model.
                    it.isVisible = state.mode == ParcelDetailsMode.AUDIT && parcel.loggedOutOnDate == null

                    it?.setOnMenuItemClickListener {
                        viewModel.dispatch(ParcelDetailsIntent.ViewActions)
                        true
                    }
                }
            }
        }
    }

    /**
     * Reads history from the view model's current state at tap time rather than from the state the
     * menu was built with. It does nothing when the parcel or its history is null.
     */
    private fun displayTimelineSheet() {
        val history = viewModel.state.parcel?.history ?: return
        ParcelTimelineSideSheet(requireContext(), history).show()
    }

    private fun updateRecipient(state: ParcelDetailsState) {
        // The read-only recipient field appears only in VIEW and AUDIT modes; its text falls back
        // to an empty string.
        val showRecipient = state.mode == ParcelDetailsMode.VIEW || state.mode == ParcelDetailsMode.AUDIT

        binding.inputLayoutRecipient.isVisible = showRecipient
        binding.inputEditRecipient.setText(state.parcel?.recipientName ?: "")
    }

    private fun updateSender(state: ParcelDetailsState) {
        val showSender = state.parcel?.sender != null
        // Hides the external sender selector when a registered sender exists. updateExternalSender
        // runs later in observeState and sets that selector's visibility again, so its decision is
        // the one that holds.
        binding.searchSelectorExternalSender.isGone = showSender

        binding.inputLayoutSender.isVisible = showSender
        // Missing first or last names become empty strings before string_pair formats them, so the
        // field never shows the text "null".
        binding.inputEditSender.setText(
            resources.getString(
                R.string.string_pair,
                state.parcel?.sender?.firstName ?: "",
                state.parcel?.sender?.lastName ?: "",
            ),
        )
    }

    /**
     * Chooses the selector's visibility from three cases. With senderId set, for example 5, the
     * selector and its create button are hidden. In VIEW mode with no external sender id, both are
     * hidden. Otherwise, such as CREATE with no sender at all, both are shown.
     */
    private fun updateExternalSender(state: ParcelDetailsState, isEditable: Boolean) {
        val externalId = state.parcel?.externalSenderId

        if (state.parcel?.senderId != null) {
            // Hide if sender is registered user already
            binding.searchSelectorExternalSender.isGone = true
            binding.viewCreateExternalSender.isGone = true
        } else if (state.mode == ParcelDetailsMode.VIEW && externalId.isNullOrEmpty()) {
            // Hide if no external sender is set and view-only
            binding.searchSelectorExternalSender.isGone = true
            binding.viewCreateExternalSender.isGone = true
        } else {
            binding.searchSelectorExternalSender.isVisible = true
            binding.viewCreateExternalSender.isVisible = true
        }

        // Set mode & text
        binding.searchSelectorExternalSender.mode = SearchSelectorMode.SINGLE_SELECT
        binding.searchSelectorExternalSender.setText(state.parcel?.externalSenderName ?: "")

        // Each query is handed to the view model; matching results arrive through
        // externalSenderSearchFlow, assigned below.
        binding.searchSelectorExternalSender.onQuery = {
            viewModel.queryExternalSender(query = it)
        }

        binding.searchSelectorExternalSender.itemsFlow = viewModel.externalSenderSearchFlow
        binding.searchSelectorExternalSender.editable = isEditable
        // A selection sends its id and line1 as the sender name; a null selection sends null for
        // both.
        binding.searchSelectorExternalSender.onSelect = {
            viewModel.dispatch(ParcelDetailsIntent.ExternalSenderUpdate(id = it?.id, name = it?.line1))
        }
    }

    private fun updateCurrentSite(state: ParcelDetailsState) {
        val currentDevelopment = state.parcel?.currentDevelopmentName

        // The current site appears only when its name is non-null; setText(null) leaves the field
        // empty.
        binding.inputLayoutCurrentSite.isVisible = currentDevelopment != null
        binding.inputEditCurrentSite.setText(currentDevelopment)
    }

    private fun updatePreviousSite(state: ParcelDetailsState) {
        val previousDevelopment = state.parcel?.previousDevelopmentName

        // Same rule as the current site: a null previousDevelopmentName hides the field and clears
        // its text.
        binding.inputLayoutPreviousSite.isVisible = previousDevelopment != null
        binding.inputEditPreviousSite.setText(previousDevelopment)
    }

    private fun updateParcelCapture(state: ParcelDetailsState) {
        val capture = state.parcel?.captureBitmap
        // A captured bitmap replaces the placeholder. The label is hidden, the content padding is
        // removed and Glide centre-crops the image into the view. Without a bitmap, the camera
        // icon is shown.
        if (capture != null) {
            binding.textViewImage.isGone = true
            binding.imageCapture.setContentPadding(0, 0, 0, 0)
            Glide.with(requireContext()).load(capture)
                .centerCrop()
                .into(binding.imageCapture)
        } else {
            binding.imageCapture.setImageResource(R.drawable.ic_camera_slim)
        }
    }

    private fun updateName(state: ParcelDetailsState) {
        state.parcel?.let {
            // Fills the header with the recipient's name, and with their location formatted
            // through handoff_additional_location.
            binding.textViewBody.text = it.recipientName
            binding.textViewBodyTwo.text =
                resources.getString(R.string.handoff_additional_location, it.recipientLocation)
        }
    }

    private fun updateIdentifier(state: ParcelDetailsState) {
        // Writes the barcode only while the field is empty, so later emissions never overwrite
        // text already there. A null parcel.data leaves it blank.
        if (binding.inputEditBarcode.text.isNullOrEmpty()) {
            binding.inputEditBarcode.setText(state.parcel?.data ?: "")
        }
    }

    private fun updatePO(state: ParcelDetailsState, isEditable: Boolean) {
        val parcel = state.parcel
        // Visible in every non-VIEW mode; in VIEW mode only when the parcel has a PO. Editability
        // is controlled through clickable and focusable.
        binding.inputLayoutPo.isVisible = when {
            state.mode != ParcelDetailsMode.VIEW -> true

            parcel?.po != null -> true

            else -> false
        }

        binding.inputEditPo.isClickable = isEditable
        binding.inputEditPo.isFocusable = isEditable
    }

    private fun updateBoxCount(
        state: ParcelDetailsState,
        isEditable: Boolean,
    ) {
        val parcel = state.parcel
        // Box count is for parcels with a registered sender. It is hidden in VIEW mode when
        // boxCount is null, and hidden whenever senderId is null. For example, CREATE with
        // senderId 12 shows it, and CREATE with no senderId hides it. All three branches apply the
        // same editability.
        when {
            state.mode == ParcelDetailsMode.VIEW && parcel?.boxCount == null -> {
                binding.inputLayoutBoxCount.isGone = true
                binding.inputEditBoxCount.isClickable = isEditable
                binding.inputEditBoxCount.isFocusable = isEditable
            }

            parcel?.senderId != null -> {
                binding.inputLayoutBoxCount.isVisible = true
                binding.inputEditBoxCount.isClickable = isEditable
                binding.inputEditBoxCount.isFocusable = isEditable
            }

            else -> {
                binding.inputLayoutBoxCount.isGone = true
                binding.inputEditBoxCount.isClickable = isEditable
                binding.inputEditBoxCount.isFocusable = isEditable
            }
        }
    }

    private fun updateQuantity(
        state: ParcelDetailsState,
        isEditable: Boolean,
    ) {
        val parcel = state.parcel
        // The counterpart of box count: quantity shows only when senderId is null, unless VIEW
        // mode has no quantity. Outside VIEW mode, exactly one of the two fields is visible.
        when {
            state.mode == ParcelDetailsMode.VIEW && parcel?.quantity == null -> {
                binding.inputLayoutQuantity.isGone = true
                binding.inputEditQuantity.isClickable = isEditable
                binding.inputEditQuantity.isFocusable = isEditable
            }

            parcel?.senderId == null -> {
                binding.inputLayoutQuantity.isVisible = true
                binding.inputEditQuantity.isClickable = isEditable
                binding.inputEditQuantity.isFocusable = isEditable
            }

            else -> {
                binding.inputLayoutQuantity.isGone = true
                binding.inputEditQuantity.isClickable = isEditable
                binding.inputEditQuantity.isFocusable = isEditable
            }
        }
    }

    private fun updateTrackingNumber(state: ParcelDetailsState, isEditable: Boolean) {
        val parcel = state.parcel
        // Same visibility rule as PO: always shown while editable, and in VIEW mode only when a
        // tracking number exists.
        binding.inputLayoutTracking.isVisible = when {
            state.mode != ParcelDetailsMode.VIEW -> true

            parcel?.trackingNumber != null -> true

            else -> false
        }

        binding.inputEditTracking.isClickable = isEditable
        binding.inputEditTracking.isFocusable = isEditable

        // Removes the end icon when the field isn't editable, so its scan action from setupButtons
        // can't be triggered.
        if (!isEditable) {
            binding.inputLayoutTracking.setEndIconDrawable(null)
        }
    }

    private fun updateNotes(state: ParcelDetailsState, isEditable: Boolean) {
        val parcel = state.parcel
        // Shown whenever editable, and in VIEW mode only when the parcel has notes.
        binding.inputLayoutNotes.isVisible = when {
            state.mode != ParcelDetailsMode.VIEW -> true

            parcel?.notes != null -> true

            else -> false
        }

        binding.inputEditNotes.isClickable = isEditable
        binding.inputEditNotes.isFocusable = isEditable

        // Like the barcode, the notes text is seeded from the parcel only while the field is
        // empty, so the user's typing survives re-renders.
        if (binding.inputEditNotes.text.isNullOrEmpty()) {
            binding.inputEditNotes.setText(state.parcel?.notes ?: "")
        }
    }

    private fun updateCourier(state: ParcelDetailsState, isEditable: Boolean) {
        // In VIEW mode the selector is hidden when the parcel has no courier. In other modes it is
        // hidden when there are no courier options to pick from.
        if (state.mode == ParcelDetailsMode.VIEW) {
            val courier = state.parcel?.courier

            binding.searchSelectorCourier.isGone = courier.isNullOrEmpty()
        } else {
            binding.searchSelectorCourier.isGone = state.courierItems.isEmpty()
        }

        binding.searchSelectorCourier.editable = isEditable
        // Selecting a courier sends its id, or null when the selection is cleared.
        binding.searchSelectorCourier.onSelect = {
            viewModel.dispatch(ParcelDetailsIntent.CourierUpdate(courier = it?.id))
        }

        binding.searchSelectorCourier.items = state.courierItems
    }

    private fun updateSize(state: ParcelDetailsState, isEditable: Boolean) {
        // Same rule as courier: in VIEW mode the parcel's own size decides visibility, otherwise
        // the available size options do.
        if (state.mode == ParcelDetailsMode.VIEW) {
            val size = state.parcel?.size

            binding.searchSelectorSize.isGone = size.isNullOrEmpty()
        } else {
            binding.searchSelectorSize.isGone = state.sizeItems.isEmpty()
        }

        binding.searchSelectorSize.editable = isEditable
        binding.searchSelectorSize.onSelect = {
            viewModel.dispatch(ParcelDetailsIntent.SizeUpdate(size = it?.id))
        }

        binding.searchSelectorSize.items = state.sizeItems
    }

    private fun updateLocation(state: ParcelDetailsState, isEditable: Boolean) {
        // In VIEW mode the scan-location button is always hidden and the selector follows the
        // parcel's location. Otherwise both depend on state.locations, while the selector's
        // options come from state.locationItems.
        if (state.mode == ParcelDetailsMode.VIEW) {
            val location = state.parcel?.location

            binding.searchSelectorLocation.isGone = location.isNullOrEmpty()
            binding.viewLocation.isGone = true
        } else {
            binding.searchSelectorLocation.isGone = state.locations.isEmpty()
            binding.viewLocation.isGone = state.locations.isEmpty()
        }

        binding.searchSelectorLocation.editable = isEditable
        binding.searchSelectorLocation.onSelect = {
            viewModel.dispatch(ParcelDetailsIntent.LocationUpdate(location = it?.id))
        }

        binding.searchSelectorLocation.items = state.locationItems
    }

    /**
     * Dates are not touched in CREATE mode or without a parcel. Each logged-in or logged-out row
     * is visible only when both its date and time are non-null.
     */
    private fun updateDates(state: ParcelDetailsState) {
        if (state.mode == ParcelDetailsMode.CREATE) {
            return
        }

        val parcel = state.parcel ?: return

        if (parcel.loggedInOnDate != null && parcel.loggedInOnTime != null) {
            binding.inputLayoutLoggedIn.isVisible = true
        } else {
            binding.inputLayoutLoggedIn.isGone = true
        }

        binding.inputEditLoggedIn.setText(
            resources.getString(R.string.parcel_date, parcel.loggedInOnDate, parcel.loggedInOnTime),
        )

        if (parcel.loggedInByName != null) {
            binding.inputLayoutLoggedInBy.isVisible = true
        } else {
            binding.inputLayoutLoggedInBy.isGone = true
        }

        // The name is written only when present; a null name leaves the field's previous text in
        // place.
        if (parcel.loggedInByName != null) {
            binding.inputEditLoggedInBy.setText(parcel.loggedInByName)
        }

        if (parcel.loggedOutOnDate != null && parcel.loggedOutOnTime != null) {
            binding.inputLayoutLoggedOut.isVisible = true
        } else {
            binding.inputLayoutLoggedOut.isGone = true
        }

        binding.inputEditLoggedOut.setText(
            resources.getString(R.string.parcel_date, parcel.loggedOutOnDate, parcel.loggedOutOnTime),
        )

        // Logged-out fields follow the same pattern as logged-in: the row needs both date and
        // time, and the name is written only when non-null.
        if (parcel.loggedOutByName != null) {
            binding.inputLayoutLoggedOutBy.isVisible = true
        } else {
            binding.inputLayoutLoggedOutBy.isGone = true
        }

        if (parcel.loggedOutByName != null) {
            binding.inputEditLoggedOutBy.setText(parcel.loggedOutByName)
        }
    }

    private fun setupView() {
        binding.recyclerViewMenu.layoutManager = LinearLayoutManager(context)

        // The action sheet starts hidden. Whenever it reaches STATE_HIDDEN, including after an
        // action is chosen, the submit button slides back in, undoing hideButton from
        // displayActions.
        BottomSheetBehavior.from(binding.bottomSheetMenu).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            showButton(button = binding.buttonSubmit)
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) { }
                },
            )
        }

        setupButtons()
        setupCaptures()

        // Each input is keyed by its ParcelForm property, and its emitted change is wrapped in
        // ParcelFormIntent. It is sent through dispatchDebounce instead of dispatch.
        binding.inputLayoutPo.bindFieldListener(ParcelForm::po) { viewModel.dispatchDebounce(ParcelDetailsIntent.ParcelFormIntent(it)) }
        binding.inputLayoutQuantity.bindFieldListener(ParcelForm::quantity) { viewModel.dispatchDebounce(ParcelDetailsIntent.ParcelFormIntent(it)) }
        binding.inputLayoutBoxCount.bindFieldListener(ParcelForm::boxCount) { viewModel.dispatchDebounce(ParcelDetailsIntent.ParcelFormIntent(it)) }
        binding.inputLayoutTracking.bindFieldListener(ParcelForm::trackingNumber) { viewModel.dispatchDebounce(ParcelDetailsIntent.ParcelFormIntent(it)) }
        binding.inputLayoutNotes.bindFieldListener(ParcelForm::notes) { viewModel.dispatchDebounce(ParcelDetailsIntent.ParcelFormIntent(it)) }
    }

    private fun setupCaptures() {
        // Tapping a photo in the pager opens the full photo dialog. The indicator is attached to
        // the same ViewPager2 so it follows the current page.
        photoAdapter = PhotoViewIndicatorAdaptor {
            displayPhotoDialog()
        }

        binding.viewpagerCaptures.adapter = photoAdapter
        binding.indicator.setViewPager2(binding.viewpagerCaptures)
    }

    private fun setupButtons() {
        // Each control maps to exactly one intent; the results come back through state or side
        // effects rather than being handled here.
        binding.buttonSubmit.setOnClickListener {
            viewModel.dispatch(ParcelDetailsIntent.FormSubmit)
        }

        binding.imageCapture.setOnClickListener {
            viewModel.dispatch(ParcelDetailsIntent.TakeCapture)
        }

        binding.viewLocation.setOnClickListener {
            viewModel.dispatch(ParcelDetailsIntent.ScanLocation)
        }

        binding.viewCreateExternalSender.setOnClickListener {
            viewModel.dispatch(ParcelDetailsIntent.CreateExternalSender)
        }

        binding.viewDropoffLocationCustom.setOnClickListener {
            viewModel.dispatch(ParcelDetailsIntent.CreateDropoffLocation)
        }

        // The tracking field's end icon starts a tracking-number scan; updateTrackingNumber
        // removes the icon when the field isn't editable.
        binding.inputLayoutTracking.setEndIconOnClickListener {
            viewModel.dispatch(ParcelDetailsIntent.ScanTracking)
        }
    }

    private fun setupChips(
        state: ParcelDetailsState,
        isEditable: Boolean,
    ) {
        // Nothing to populate in view mode when the parcel has no tags
        if (state.mode == ParcelDetailsMode.VIEW && (state.parcel?.tags.isNullOrEmpty())) {
            return
        }

        // Chips are built only while the group is empty, so repeated emissions never duplicate
        // them. As a result, the tag list and their clickability are fixed at the first render
        // that reaches this point.
        if (binding.chipGroup.childCount == 0) {
            state.tags.forEach { tagItem ->
                val tag = Tag(requireContext()).apply {
                    tagId = tagItem.id
                    text = tagItem.name
                    setColorHex(tagItem.colourHex)

                    this.isClickable = isEditable
                    this.isFocusable = isEditable
                }

                // The initial check is set before the listener is attached, so pre-selecting a
                // parcel's existing tags does not send TagSelect intents.
                if (state.parcel?.tags?.contains(tagItem.id) == true) {
                    tag.isChecked = true
                }

                binding.chipGroup.addView(tag)

                tag.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.dispatch(ParcelDetailsIntent.TagSelect(tagId = tagItem.id, checked = isChecked))
                }
            }
        }
    }

    private fun updateCaptures(state: ParcelDetailsState) {
        // Collects up to four images in a fixed order: preview, capture, ocr, barcode. Null stores
        // and stores with no url, bitmap or file are dropped. For example, a preview with a url, a
        // null capture, an ocr with nothing set and a barcode with a file give two items.
        val parcel = state.parcel ?: return
        val stores = parcel.imageStore?.stores

        val items = listOfNotNull(
            stores?.preview,
            stores?.capture,
            stores?.ocr,
            stores?.barcode,
        ).filter { it.url != null || it.bitmap != null || it.file != null }

        photoAdapter?.updateList(images = items)
        // The unavailable placeholder appears only when no store passed the filter.
        binding.imageUnavailable.isVisible = items.isEmpty()
    }

    private fun updateDropoffLocation(
        state: ParcelDetailsState,
        isEditable: Boolean,
    ) {
        val dropoffLocation = state.parcel?.dropoffLocation
        val dropoffName = state.parcel?.dropoffLocationName

        // In VIEW mode the selector is hidden when both the id and the name are empty, and shown
        // when both are set. Any other combination, and every other mode, hides it only when there
        // are no dropoff options.
        if (state.mode == ParcelDetailsMode.VIEW && dropoffLocation.isNullOrEmpty() && dropoffName.isNullOrEmpty()) {
            binding.searchSelectorDropoff.isGone = true
        } else if (state.mode == ParcelDetailsMode.VIEW && !dropoffLocation.isNullOrEmpty() && !dropoffName.isNullOrEmpty()) {
            binding.searchSelectorDropoff.isVisible = true
        } else {
            binding.searchSelectorDropoff.isGone = state.dropoffLocationsItems.isEmpty()
        }

        // The custom-dropoff button needs both available options and an editable mode.
        binding.viewDropoffLocationCustom.isVisible = state.dropoffLocationsItems.isNotEmpty() && isEditable

        binding.searchSelectorDropoff.editable = isEditable
        binding.searchSelectorDropoff.onSelect = {
            viewModel.dispatch(ParcelDetailsIntent.DropoffLocationUpdate(dropoffLocationId = it?.id))
        }

        binding.searchSelectorDropoff.items = state.dropoffLocationsItems
    }

    private fun displayPhotoDialog() {
        // Rebuilds the same filtered list as updateCaptures, but from the view model's current
        // state at tap time. The dialog is shown before its photos are set.
        val stores = viewModel.state.parcel?.imageStore?.stores
        val items = listOfNotNull(
            stores?.preview,
            stores?.capture,
            stores?.ocr,
            stores?.barcode,
        ).filter { it.url != null || it.bitmap != null || it.file != null }

        ParcelCaptureDialog(context = requireContext()).apply {
            show()
            setPhotos(items)
        }
    }

    private fun displayActions(items: List<MenuBottomSheetItem>) {
        // Each item's click sends ActionSelected with the id it receives and hides the sheet. The
        // sheet callback from setupView then slides the submit button back.
        items.forEach { item ->
            item.onClick = {
                viewModel.dispatch(ParcelDetailsIntent.ActionSelected(actionId = it))
                BottomSheetBehavior.from(binding.bottomSheetMenu).apply {
                    state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        }
        // Replaces the menu's models with exactly the given items, in order.
        binding.recyclerViewMenu.withModels {
            items.forEach {
                add(it)
            }
        }

        // Expands the sheet and slides the submit button down so the two don't overlap.
        BottomSheetBehavior.from(binding.bottomSheetMenu).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        hideButton(button = binding.buttonSubmit)
    }

    private fun showButton(button: Button) {
        // Assumes the button sits in a CoordinatorLayout with a HideBottomViewOnScrollBehavior;
        // any other parent or behavior makes these casts throw.
        val behavior =
            ((button.layoutParams as CoordinatorLayout.LayoutParams).behavior as HideBottomViewOnScrollBehavior<View>)
        behavior.slideUp(button)
    }

    private fun hideButton(button: Button) {
        // Same cast precondition as showButton; slideDown moves the button off the bottom edge
        // without changing its visibility.
        val behavior =
            ((button.layoutParams as CoordinatorLayout.LayoutParams).behavior as HideBottomViewOnScrollBehavior<View>)
        behavior.slideDown(button)
    }
}
