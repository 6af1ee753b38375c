/*
 * Shows one offline collection session: the recipient, when and by whom it was logged out, any
 * notes, its parcel list, and a signature shown in a dialog on demand. The view model is scoped to
 * the activity, and each state it emits goes through renderViews, which fills the header, rebuilds
 * the parcel list and refreshes the signature image. Tapping the signature thumbnail opens the
 * dialog. It then either loads a signature that is already in the state or dispatches the
 * Signature intent, and the image is loaded when the resulting state arrives. The dialog and its
 * layout binding are kept in fields between those two steps and released in onDestroyView.
 */
package galvito.android.modules.history.ui.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.galvito.core.ui.base.viewBinding
import com.galvito.mobile_utils.extension.capital
import com.galvito.mvi.extension.observe
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentOfflineSessionBinding
import galvito.android.databinding.LayoutDialogSignatureBinding
import galvito.android.modules.history.model.offline.OfflineParcelItem
import galvito.android.modules.history.mvi.offline.OfflineHistoryIntent
import galvito.android.modules.history.mvi.offline.OfflineHistoryState
import galvito.android.modules.history.ui.offline.adapters.OfflineParcelController
import galvito.android.modules.history.viewmodel.OfflineHistoryViewModel

@AndroidEntryPoint(Fragment::class)
class OfflineSessionFragment : Hilt_OfflineSessionFragment() {

    private val binding by viewBinding(FragmentOfflineSessionBinding::bind)
    /**
     * Scoped to the activity, so the state outlives this fragment's view and is shared with other
     * fragments of the same activity.
     */
    val viewModel: OfflineHistoryViewModel by activityViewModels()
    private var controller: OfflineParcelController? = null
    /**
     * The open dialog and its inflated layout are kept here so that renderSignature can load into
     * them when a later state arrives.
     */
    private var signatureDialog: AlertDialog? = null
    private var imageView: LayoutDialogSignatureBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOfflineSessionBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeViewState()
    }

    private fun observeViewState() = viewModel.observe(viewLifecycleOwner, ::renderViews)

    private fun setupView() {
        setupToolbar()
        // Row clicks dispatch SelectParcelItem, the same intent that updateRecycler wires on each
        // item.
        controller = OfflineParcelController(requireContext()) { item ->
            viewModel.dispatch(OfflineHistoryIntent.SelectParcelItem(item))
        }
        binding.recyclerViewParcels.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewParcels.adapter = controller?.adapter
        binding.imageViewSignature.setOnClickListener { displaySignature() }
    }

    private fun setupToolbar() {
        val navController = findNavController()
        // With no drawer, only the graph's start destination is top level, and the fallback up
        // listener returns false, so it adds no handling when navigating up fails.
        val appBarConfig = AppBarConfiguration(navController.graph, null) { false }
        binding.run { collapsingToolbarLayout.setupWithNavController(toolbar, navController, appBarConfig) }
    }

    private fun renderViews(viewState: OfflineHistoryState) {
        renderHeader(viewState)
        updateRecycler(viewState.parcels)
        renderSignature(viewState)
    }

    /**
     * The rows are rebuilt from scratch on every state, and a null list gives an empty list. Each
     * item's onClick is reassigned before it is added.
     */
    private fun updateRecycler(parcels: List<OfflineParcelItem>?) = binding.recyclerViewParcels.withModels {
        parcels?.forEach {
            it.onClick = { parcel -> viewModel.dispatch(OfflineHistoryIntent.SelectParcelItem(parcel)) }
            it.addTo(this)
        }
    }

    private fun renderHeader(viewState: OfflineHistoryState) = binding.run {
        inputEditName.setText(
            getString(
                R.string.string_pair,
                viewState.recipientName?.firstName.capital(),
                viewState.recipientName?.lastName.capital()
            )
        )

        // A non-null loggedOutOnDate marks the session as collected and shows the date and time,
        // who logged it out, the notes and the signature thumbnail. Otherwise those views are
        // hidden and the uncollected text is shown.
        viewState.loggedOutOnDate?.let { _ ->
            inputEditLoggedOut.setText(
                resources.getString(
                    R.string.history_session_item_date,
                    viewState.loggedOutOnDate,
                    viewState.loggedOutOnTime
                )
            )
            inputEditLoggedBy.setText(
                getString(
                    R.string.string_pair,
                    viewState.loggedOutBy?.firstName.capital(),
                    viewState.loggedOutBy?.lastName.capital()
                )
            )
            inputLayoutLoggedBy.isVisible = true
            // Hidden only when collectionNotes is null, so an empty string still shows the notes
            // field.
            inputLayoutNotes.isVisible = viewState.collectionNotes != null
            inputEditNotes.setText(viewState.collectionNotes)
            imageViewSignature.isVisible = true
        } ?: run {
            imageViewSignature.isVisible = false
            inputLayoutLoggedBy.isVisible = false
            inputLayoutNotes.isVisible = false
            inputEditLoggedOut.setText(resources.getString(R.string.history_session_uncollected))
        }
    }

    private fun renderSignature(viewState: OfflineHistoryState) {
        val dialog = signatureDialog
        // Loads only while the dialog is showing and its binding exists. States that arrive
        // without an open dialog, or with a null signature, leave the image untouched.
        if (dialog?.isShowing == true) imageView?.let { image ->
            viewState.signature?.let {
                Glide.with(requireContext())
                    .run {
                        // Sources are tried in order: the in-memory bitmap, then the local file,
                        // then the url.
                        when {
                            it.bitmap != null -> load(it.bitmap)
                            it.file != null -> load(it.file)
                            it.url != null -> load(it.url)
                            else -> load(' ')
                        }
                    }
                    .placeholder(circularProgress())
                    .into(image.imageViewSignature)
            }
        }
    }

    private fun displaySignature() {
        signatureDialog?.dismiss()
        // Any earlier dialog is dismissed first, so at most one signature dialog is held.
        signatureDialog = AlertDialog.Builder(requireContext()).create()
        val binding = LayoutDialogSignatureBinding.inflate(LayoutInflater.from(context))
        imageView = binding
        binding.textViewClose.setOnClickListener { signatureDialog?.dismiss() }
        signatureDialog?.setView(binding.root)
        signatureDialog?.show()
        // The image is sized to 45% of the screen height, so a 2000 px tall screen gives 900 px.
        // If the inflated view has no layout params, nothing changes.
        binding.imageViewSignature.run {
            layoutParams = layoutParams?.also {
                it.height = (resources.displayMetrics.heightPixels.toFloat() * 0.45f).toInt()
            }
        }

        // A signature with a url or bitmap is drawn at once. Otherwise, including one with only a
        // file, the Signature intent is dispatched and the image loads when the next state reaches
        // renderViews.
        viewModel.state.let { viewState ->
            if (viewState.signature?.url != null || viewState.signature?.bitmap != null) {
                renderSignature(viewState = viewState)
            } else {
                viewModel.dispatch(OfflineHistoryIntent.Signature)
            }
        }
    }

    /**
     * The spinner placeholder uses a 5 px stroke and a 30 px radius, and it is started at once so
     * it animates while Glide loads.
     */
    private fun circularProgress(): CircularProgressDrawable =
        CircularProgressDrawable(requireContext()).also {
            it.strokeWidth = 5f
            it.centerRadius = 30f
            it.start()
        }

    override fun onStop() {
        // Drops the controller reference when the fragment stops.
        controller = null
        super.onStop()
    }

    override fun onDestroyView() {
        // Closes the dialog and drops the dialog and dialog binding references with the view.
        signatureDialog?.dismiss()
        signatureDialog = null
        imageView = null
        super.onDestroyView()
    }
}
