/*
 * Shows one history session: the recipient and collection details, a list of parcels, and a
 * signature that opens in a dialog. All data comes from a HistoryViewModel shared with the
 * activity, and every state emission re-renders the header, the list and the signature. Taps on
 * parcels and on the signature thumbnail send intents back to the view model. The dialog's
 * inflated view is kept in imageView so that a signature arriving later can still be loaded into
 * the open dialog.
 */
package galvito.android.modules.history.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentSessionBinding
import galvito.android.modules.base.viewBinding
import galvito.android.modules.history.intents.HistoryIntent
import galvito.android.modules.history.intents.HistoryViewState
import galvito.android.modules.history.model.ParcelItem
import galvito.android.modules.history.ui.adapters.ParcelController
import galvito.android.modules.history.ui.adapters.PhotoViewIndicatorAdaptor
import galvito.android.modules.history.viewmodels.HistoryViewModel
import galvito.android.utils.extensions.capital

@AndroidEntryPoint(Fragment::class)
class SessionFragment : Hilt_SessionFragment() {

    private var controller: ParcelController? = null
    private var photoAdapter: PhotoViewIndicatorAdaptor? = null
    /**
     * Scoped to the activity, so other fragments of the same activity that use this view model see
     * the same state.
     */
    private val viewModel: HistoryViewModel by activityViewModels()

    private val binding by viewBinding(FragmentSessionBinding::bind)

    private var signatureDialog: AlertDialog? = null
    /**
     * Inflated content of the signature dialog, which renderSignature searches for the PhotoView;
     * it is null until the first signature click and again after onDestroyView.
     */
    private var imageView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_session, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeViewState()
    }

    /**
     * Bound to viewLifecycleOwner, so observation ends with the view and a recreated view does not
     * add a second observer.
     */
    private fun observeViewState() = viewModel.viewState.observe(viewLifecycleOwner) { renderViews(it) }

    private fun setupView() {
        setupToolbar()
        // The controller's callback sends SelectParcelItem for the tapped item to the view model.
        controller = ParcelController(requireContext()) {
            viewModel.dispatchIntent(HistoryIntent.SelectParcelItem(it))
        }
        binding.recyclerViewParcels.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewParcels.adapter = controller?.adapter
        binding.imageViewSignature.setOnClickListener { displaySignature() }
    }

    private fun setupToolbar() {
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        // The graph's start destination counts as top level; because the fallback returns false, a
        // failed navigate-up is reported as not handled.
        binding.collapsingToolbarLayout.setupWithNavController(binding.toolbar, navController, appBarConfiguration)
    }

    private fun renderViews(viewState: HistoryViewState) {
        renderHeader(viewState)
        updateRecycler(viewState.parcels)
        renderSignature(viewState)
    }

    private fun updateRecycler(parcels: List<ParcelItem>?) {
        // The models are rebuilt from the parcels on every state emission, and a null list builds
        // none.
        binding.recyclerViewParcels.withModels {
            parcels?.forEach { parcel ->
                parcel.setOnClick { viewModel.dispatchIntent(HistoryIntent.SelectParcelItem(it)) }
                parcel.addTo(this)
            }
        }
    }

    private fun renderHeader(viewState: HistoryViewState) {
        binding.inputEditName.setText(
            getString(
                galvito.android.R.string.string_pair,
                capital(viewState.recipientName?.firstName),
                capital(viewState.recipientName?.lastName)
            )
        )
        // A non-null loggedOutOn marks a collected session, which shows the date, who logged it
        // out and the signature thumbnail. Otherwise those views are hidden and the uncollected
        // text is shown in place of the date.
        viewState.loggedOutOn?.let {
            binding.inputEditLoggedOut.setText(it)
            binding.inputEditLoggedBy.setText(
                getString(
                    galvito.android.R.string.string_pair,
                    capital(viewState.loggedOutBy?.firstName),
                    capital(viewState.loggedOutBy?.lastName)
                )
            )
            binding.inputEditLoggedBy.visibility = View.VISIBLE
            binding.imageViewSignature.visibility = View.VISIBLE
        } ?: run {
            binding.imageViewSignature.visibility = View.GONE
            binding.inputEditLoggedBy.visibility = View.GONE
            binding.inputEditLoggedOut.setText(resources.getString(galvito.android.R.string.history_session_uncollected))
        }
    }

    private fun renderSignature(viewState: HistoryViewState?) {
        val dialogView = imageView
        when {
            // Loads only while the dialog is open and its view exists, so states that arrive while
            // it is closed do nothing here and are handled by the next displaySignature.
            signatureDialog?.isShowing == true && dialogView != null -> {
                viewState?.signature?.also {
                    // A bitmap is used ahead of the URL when both are set.
                    Glide.with(requireContext()).run {
                        (it.bitmap?.let { load(it) } ?: it.url?.let { load(it) } ?: load(' '))
                        .placeholder(circularProgress())
                        .into(dialogView.findViewById<PhotoView>(R.id.imageView_signature))
                    }
                }
            }
        }
    }

    private fun displaySignature() {
        // Any earlier dialog is closed first, so at most one dialog is held in signatureDialog.
        signatureDialog?.dismiss()
        signatureDialog = AlertDialog.Builder(requireContext()).create().apply {
            // imageView is set before show(), so renderSignature can reach the PhotoView as soon
            // as a state arrives.
            setView(LayoutInflater.from(this@SessionFragment.context).inflate(R.layout.layout_dialog_signature, null).also {
                imageView = it
            }?.also { view ->
                view.findViewById<MaterialButton?>(R.id.textView_close).also {
                    it?.setOnClickListener {
                        signatureDialog?.dismiss()
                    }
                }
            })
            show()
        }
        imageView?.findViewById<PhotoView?>(R.id.imageView_signature)?.also {
            (imageView?.findViewById<PhotoView?>(R.id.imageView_signature)?.layoutParams)?.apply {
                // The PhotoView height is 45% of the screen height, for example 900 px on a 2000
                // px screen. It is set only when the view already has layout params.
                height = (resources.displayMetrics.heightPixels * 0.45f).toInt()
            }.also { param ->
                it.layoutParams = param
            }
        }
        // Without a URL or a local file the signature has to be requested first
        viewModel.viewState.value.let { viewState ->
            when {
                // With a local signature available it is loaded at once. Otherwise the Signature
                // intent is sent, and the state it produces reaches renderSignature through the
                // observer while the dialog is still open.
                viewState?.signature?.url != null || viewState?.signature?.bitmap != null -> {
                    renderSignature(viewState)
                }
                else -> {
                    viewModel.dispatchIntent(HistoryIntent.Signature)
                }
            }
        }

    }

    private fun circularProgress(): CircularProgressDrawable {
        // The stroke width and radius are in pixels, and the spinner is started so it animates
        // while Glide loads.
        return CircularProgressDrawable(requireContext()).apply {
            strokeWidth = 5f
            centerRadius = 30f
            start()
        }
    }

    /**
     * Adapter references are dropped while stopped. The signature dialog is kept until the view is
     * destroyed, and the next signature click after that creates a fresh dialog.
     */
    override fun onStop() {
        photoAdapter = null
        controller = null
        super.onStop()
    }

    override fun onDestroyView() {
        // The dialog and its view reference are dropped together with the fragment's view, so
        // later states skip renderSignature's loading branch until a new dialog is created.
        signatureDialog?.dismiss()
        signatureDialog = null
        imageView = null
        super.onDestroyView()
    }
}
