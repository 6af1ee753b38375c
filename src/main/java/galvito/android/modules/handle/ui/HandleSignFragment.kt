/*
 * Shows a signing screen where the user either draws a signature or types notes, then hands the
 * result to a view model shared across the handle navigation graph. onViewCreated wires the
 * toolbar and click listeners once, then subscribes to state. Each state emission redraws the
 * captured bitmap, the visible input mode and the loading indicators. Clicks are sent to the view
 * model as intents, and signParcels checks input and storage locally before it dispatches.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.galvito.core.ui.base.viewBinding
import com.galvito.mobile_utils.image.ImageUtils
import com.galvito.mvi.extension.observe
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentHandleSignBinding
import galvito.android.modules.collection.viewmodel.SignMode
import galvito.android.modules.handle.mvi.handle.HandleIntent
import galvito.android.modules.handle.viewmodel.HandleViewModel

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class HandleSignFragment : Hilt_HandleSignFragment() {

    /**
     * Scoped to the nav_graph_handle back stack entry, so every fragment in that graph gets the
     * same instance and its state outlives this fragment's view.
     */
    private val viewModel by hiltNavGraphViewModels<HandleViewModel>(R.id.nav_graph_handle)
    /**
     * Binds to the root returned by onCreateView, so that method must inflate the
     * FragmentHandleSignBinding layout.
     */
    private val binding by viewBinding(FragmentHandleSignBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentHandleSignBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeState()
    }

    private fun observeState() {
        // Each emission reapplies the mode with secureSigned fixed to false, so the secure icon
        // never shows from here. Loading disables both the button and the pad, which blocks a
        // second submission while one is running.
        viewModel.observe(viewLifecycleOwner,
            state = { state ->
                state.capture?.let { binding.signaturePad.setSignatureBitmap(it) }
                setSignType(state.signMode, false)
                binding.buttonSign.isEnabled = !state.loading
                binding.signaturePad.isEnabled = !state.loading
                binding.progressBarCollect.visibility = if (state.loading) View.VISIBLE else View.GONE
            },
            sideEffect = { }
        )
    }

    private fun setupView() {
        setupAppbar()

        binding.textViewIcon.visibility = View.GONE
        binding.textViewName.visibility = View.GONE

        binding.buttonSign.setOnClickListener {
            signParcels()
        }

        binding.imageBtnCamera.setOnClickListener {
            viewModel.dispatch(HandleIntent.RequestCapture)
        }

        binding.textViewReset.setOnClickListener {
            // Reads the mode from view model state rather than from the views and clears only the
            // active input, so the other input keeps its content.
            if(viewModel.state.signMode == SignMode.SIGNATURE) binding.signaturePad.clear()
            else binding.inputEditNotes.setText("")
        }

        binding.imageBtnType.setOnClickListener {
            viewModel.dispatch(HandleIntent.ToggleSignatureType)
        }
    }

    private fun setupAppbar(){
        val navController = findNavController()
        // A null openable layout means no drawer, and the fallback returning false means
        // navigate-up is not handled outside this graph.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
    }

    /**
     * The icon and secure branches cover only NOTES and SIGNATURE; any other mode leaves both as
     * they were.
     */
    private fun setSignType(signMode: SignMode, secureSigned: Boolean) {
        binding.signaturePad.visibility = if(signMode == SignMode.SIGNATURE) View.VISIBLE else View.GONE
        binding.imageBtnCamera.visibility = if(signMode == SignMode.SIGNATURE) View.VISIBLE else View.GONE
        binding.inputLayoutNotes.visibility = if(signMode == SignMode.NOTES) View.VISIBLE else View.GONE

        if(signMode == SignMode.NOTES){
            binding.imageBtnType.setImageResource(R.drawable.ic_signature)
            binding.imageViewSecure.visibility = View.GONE
        }
        else if(signMode == SignMode.SIGNATURE){
            binding.imageBtnType.setImageResource(R.drawable.ic_notes)
            binding.imageViewSecure.visibility = if(secureSigned) View.VISIBLE else View.GONE
        }
    }

    private fun signParcels() {
        // Progress is shown before validation, so each early return below must restore both the
        // button and the progress bar.
        binding.buttonSign.isEnabled = false
        binding.progressBarCollect.visibility = View.VISIBLE

        val notes = binding.inputEditNotes.text.toString().trim()

        // Input is rejected only when both are empty; an empty pad with notes of "   " trims to ""
        // and is rejected.
        if (binding.signaturePad.isEmpty && notes.isEmpty()) {
            binding.buttonSign.isEnabled = true
            binding.progressBarCollect.visibility = View.GONE
            showMessage(resources.getString(R.string.collect_sign_message_empty_signature), binding.root)
            return
        }

        // Checked before the bitmap is read, since the signature image may need to be stored.
        val hasSpace = ImageUtils.checkStorageSpaceAvailable(requireContext())

        if (!hasSpace) {
            binding.buttonSign.isEnabled = true
            binding.progressBarCollect.visibility = View.GONE
            showMessage(resources.getString(R.string.collect_sign_message_insufficient_memory), binding.root)
            return
        }

        val signatureBitmap = binding.signaturePad.signatureBitmap
        // Empty notes are sent as null
        val noteText = notes.takeIf { it.isNotEmpty() }
        val notifyReceiver = binding.checkboxNotify.isChecked

        // The bitmap is sent in either mode, and the button stays disabled until the next state
        // emission sets it again from loading.
        viewModel.dispatch(HandleIntent.SignParcels(signatureBitmap, noteText, notifyReceiver))
    }
}
