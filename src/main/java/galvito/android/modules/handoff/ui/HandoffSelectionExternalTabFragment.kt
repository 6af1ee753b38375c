/*
 * Shows the external parcels tab of the handoff selection screen as an Epoxy list. It shares a
 * HandoffViewModel scoped to the handoff navigation graph. Once the view exists, the fragment
 * builds the list controller and attaches it to the recycler view. It then collects the external
 * parcels flow and passes each emission to the controller. Setup runs before collection starts, so
 * the first emission already finds a controller.
 */
package galvito.android.modules.handoff.ui

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvito.core.ui.base.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.databinding.FragmentHandoffSelectionListBinding
import galvito.android.modules.handoff.ui.adapters.HandoffSelectionController
import galvito.android.modules.handoff.viewmodel.HandoffViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class HandoffSelectionExternalTabFragment : Hilt_HandoffSelectionExternalTabFragment() {

    /**
     * Scoped to the nav_graph_handoff back stack entry, so one instance lives as long as that
     * graph and is shared by fragments within it.
     */
    private val viewModel: HandoffViewModel by hiltNavGraphViewModels(galvito.android.R.id.nav_graph_handoff)

    /**
     * Nullable because onDestroy clears it; while null, setData calls are skipped.
     */
    private var controller: HandoffSelectionController? = null

    private val binding by viewBinding(FragmentHandoffSelectionListBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to container, since the fragment manager adds the returned
        // view itself.
        return FragmentHandoffSelectionListBinding.inflate(inflater, container, false).root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeViewState()
    }

    private fun setupView() {
        val controller = HandoffSelectionController(
            { item ->
               //Do nothing
            },
            { item ->
               //Do nothing
            }
        )
        binding.epoxyRecyclerView.setController(controller)
        this.controller = controller
        binding.epoxyRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.heading.text = resources.getString(galvito.android.R.string.handoff_selection_tab_external_subheading)
    }

    private fun observeViewState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope with no lifecycle-state gate, so emissions reach
            // the controller until the view is destroyed.
            viewModel.externalParcelsFlow.collectLatest {
                controller?.setData(it)
            }
        }

        val viewStateFlow = viewModel.viewStateFlow
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED, is cancelled when it drops
            // below that, and restarts on the next resume.
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewStateFlow.collectLatest { viewState ->

                }
            }
        }
    }

    override fun onDestroy() {
        controller = null
        super.onDestroy()
    }

    companion object {
        fun create() = HandoffSelectionExternalTabFragment()
    }
}
