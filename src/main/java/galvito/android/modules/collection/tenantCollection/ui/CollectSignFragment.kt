/*
 * Shows the tenant's selected parcels next to a signature pad, checks the signature and free
 * storage, and passes the signature to the activity-scoped CollectViewModel. onViewCreated sets up
 * listeners and the list, then observes the view state. Each state update fills in the count, the
 * name, the parcel list, the secure-signed layout and any captured bitmap. Pressing sign either
 * sends the signature straight away or, when the tenant's gDPRComply is false, runs a chain of
 * dialogs (policy, then a second signature or a refusal) whose buttons dispatch intents back to
 * the same view model.
 */
package galvito.android.modules.collection.tenantCollection.ui

import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.DialogGdprPolicyBinding
import galvito.android.databinding.DialogGdprSignBinding
import galvito.android.databinding.FragmentCollectSignBinding
import galvito.android.modules.base.viewBinding
import galvito.android.modules.collection.tenantCollection.intents.CollectIntent
import galvito.android.modules.collection.tenantCollection.ui.adapters.CollectAdapter
import galvito.android.modules.collection.tenantCollection.viewmodels.CollectViewModel
import galvito.android.utils.extensions.capital
import galvito.android.utils.image.BitmapUtils
import galvito.android.utils.logging.reportError
import galvito.android.utils.ui.EqualSpacingItemDecoration

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class CollectSignFragment : Hilt_CollectSignFragment() {

    /**
     * Scoped to the host activity, so this fragment reads and updates the same collection state as
     * any other fragment of that activity that uses activityViewModels.
     */
    private val viewModel: CollectViewModel by activityViewModels()
    private val binding: FragmentCollectSignBinding by viewBinding(FragmentCollectSignBinding::bind)

    /**
     * Created in setupRecyclerView and cleared in onDestroy; the observer uses a safe call, so
     * list updates are skipped while it is null.
     */
    private var adapter: CollectAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_collect_sign, container, false)

    /**
     * setupView creates the adapter before observeState registers, so the first state delivery can
     * already fill the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeState()
    }

    private fun observeState() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed; every emission
        // refreshes all fields from the whole state.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            binding.textViewIcon.text = viewState.parcels?.count { it.selected }.toString()

            binding.textViewName.text = resources.getString(R.string.string_pair,
                    viewState.tenant?.firstName.capital(), viewState.tenant?.lastName.capital())

            // Only switches the secure layout on; a later state with secureSigned false does not
            // undo it here.
            if (viewState.secureSigned) {
                setSecureSignedState()
            }

            // A captured bitmap in the state replaces whatever is drawn on the pad, on every
            // emission where it is present.
            if (viewState.capture != null) {
                binding.signaturePad.setSignatureBitmap(viewState.capture)
            }

            // Only selected parcels are listed; for example, 5 parcels with 2 selected show 2
            // rows, and the icon text reads "2".
            viewState.parcels?.let {
                adapter?.updateList(it.filter { parcel ->
                    parcel.selected
                })
            }
        }
    }

    private fun setupView() {
        setupListeners()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        adapter = CollectAdapter()
        binding.recyclerViewParcels.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewParcels.addItemDecoration(EqualSpacingItemDecoration(8))
        binding.recyclerViewParcels.adapter = adapter
        // Clears only the pad; a capture still held in the state is drawn again on the next
        // emission.
        binding.textViewReset.setOnClickListener {
            binding.signaturePad.clear()
        }
    }

    /**
     * Gives the first 18 characters of the current title 1.3x size and bold, then disables the pad
     * and hides the reset and camera controls so no new signature can be drawn.
     */
    private fun setSecureSignedState() {
        val secureTitle = SpannableString(binding.textViewSecureTitle.text)
        secureTitle.setSpan(RelativeSizeSpan(1.3f),
                0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        secureTitle.setSpan(StyleSpan(Typeface.BOLD),
                0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.textViewSecureTitle.text = secureTitle
        binding.linearLayoutSecure.visibility = View.VISIBLE
        binding.signaturePad.isEnabled = false
        binding.textViewReset.visibility = View.GONE
        binding.imageBtnCamera.visibility = View.GONE
    }

    private fun setupListeners() {
        binding.viewArrowExpand.setOnClickListener {
            binding.viewArrowExpand.visibility = View.GONE
            binding.expandableLayoutParcels.expand()
        }
        binding.viewArrowCollapse.setOnClickListener {
            binding.expandableLayoutParcels.collapse()
            binding.viewArrowExpand.visibility = View.VISIBLE
        }
        binding.buttonSign.setOnClickListener {
            signParcels()
        }
        binding.imageBtnCamera.setOnClickListener {
            viewModel.dispatchIntent(CollectIntent.RequestCapture)
        }
    }

    private fun signParcels() {
        // Prevent multiple presses.
        binding.buttonSign.isEnabled = false
        binding.progressBarCollect.visibility = View.VISIBLE
        val state = viewModel.viewState.value
        // The checks run in order: empty pad, then storage, then the GDPR split. Each rejecting
        // branch turns the button back on and hides progress so the user can retry.
        when {
            // An empty pad is rejected only when the state is known and not secure signed; in the
            // secure case the pad is disabled, so an empty pad goes through.
            binding.signaturePad.isEmpty && state != null && !state.secureSigned -> {
                binding.buttonSign.isEnabled = true
                binding.progressBarCollect.visibility = View.GONE
                val message = resources.getString(R.string.collect_message_empty_signature)
                showMessage(message, binding.root)
            }
            !BitmapUtils.checkStorageSpaceAvailable(requireContext()) -> {
                binding.buttonSign.isEnabled = true
                binding.progressBarCollect.visibility = View.GONE
                val message = resources.getString(R.string.collect_message_insufficient_memory)
                showMessage(message, binding.root)
            }
            else -> {
                // Tenants without GDPR consent go through the policy dialogs first.
                if (state?.tenant?.gDPRComply == false) {
                    val signature = binding.signaturePad.getCompressedSignatureBitmap(30)
                    // On this path the button stays disabled and progress stays visible; in this
                    // fragment only the failure handler in displayGDPRSign restores them.
                    displayGDPR(signature)
                } else {
                    // Reached when gDPRComply is true or null, which includes a null state or
                    // tenant; the uncompressed pad bitmap is sent.
                    val signature = binding.signaturePad.signatureBitmap
                    viewModel.dispatchIntent(CollectIntent.SignParcels(signature))
                }
            }
        }
    }

    /**
     * First dialog of the chain. Agree leads to the GDPR signature dialog and cancel leads to the
     * refusal dialog; the parcel signature is passed along unchanged.
     */
    private fun displayGDPR(signature: Bitmap) {
        val gdprBinding = DialogGdprPolicyBinding.inflate(LayoutInflater.from(context))
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setView(gdprBinding.root)
        builder.setTitle(resources.getString(R.string.gdpr_title))
        val dialog: AlertDialog = builder.create()
        // The two-argument fromHtml exists only from API 24; older devices use the single-argument
        // form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            gdprBinding.textViewGdpr.text = Html.fromHtml(resources.getString(R.string.gdpr_terms), Html.FROM_HTML_MODE_COMPACT)
        } else {
            gdprBinding.textViewGdpr.text = Html.fromHtml(resources.getString(R.string.gdpr_terms))
        }
        gdprBinding.buttonAgree.setOnClickListener {
            dialog.dismiss()
            displayGDPRSign(signature)
        }
        gdprBinding.buttonCancel.setOnClickListener {
            dialog.dismiss()
            displayGDPRDisagree()
        }
        dialog.show()
    }

    /**
     * The tenant draws a second signature here; SignGdpr carries that compressed GDPR signature
     * first and the parcel signature second.
     */
    private fun displayGDPRSign(signature: Bitmap) {
        val gdprBinding = DialogGdprSignBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(gdprBinding.root)
        builder.setTitle(resources.getString(R.string.gdpr_title_agreement))
        val dialog: AlertDialog = builder.create()
        gdprBinding.buttonSign.setOnClickListener {
            // An empty GDPR signature keeps the dialog open and shows a message instead.
            if (gdprBinding.signatureGdpr.isEmpty) {
                val message = resources.getString(R.string.gdpr_message_empty_signature)
                showMessage(message, binding.root)
            } else {
                // Both the compression and the dispatch run inside runCatching. On failure the
                // error is reported and the main sign button and progress are reset. The dialog is
                // dismissed in either case.
                kotlin.runCatching {
                    viewModel.dispatchIntent(CollectIntent.SignGdpr(
                            gdprBinding.signatureGdpr.getCompressedSignatureBitmap(30), signature))
                }.onFailure {
                    it.reportError()
                    binding.buttonSign.isEnabled = true
                    binding.progressBarCollect.visibility = View.GONE
                }
                dialog.dismiss()
            }
        }
        // Ending here leads to the same refusal dialog as cancelling the policy.
        gdprBinding.buttonEnd.setOnClickListener {
            dialog.dismiss()
            displayGDPRDisagree()
        }
        dialog.show()
    }

    /**
     * Only the positive button dispatches RefuseGdpr; closing the dialog any other way sends
     * nothing.
     */
    private fun displayGDPRDisagree() {
        val builder = AlertDialog.Builder(requireContext())
        builder.apply {
            setTitle(resources.getString(R.string.gdpr_title_out))
            setMessage(resources.getString(R.string.gdpr_message_out))
            setPositiveButton(resources.getString(R.string.scan_dialog_parcel_ok)) { _, _ ->
                viewModel.dispatchIntent(CollectIntent.RefuseGdpr)
            }
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * The adapter is released when the fragment is destroyed, not when its view is.
     */
    override fun onDestroy() {
        adapter = null
        super.onDestroy()
    }
}
