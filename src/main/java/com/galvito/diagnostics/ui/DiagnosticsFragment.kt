/*
 * Shows a list of diagnostic items: once the view exists, it sends the view model's initial
 * intent, links the toolbar to navigation and redraws the list whenever a new state arrives. The
 * view model is scoped to the diagnostics navigation graph, so screens in that graph share one
 * instance and its state.
 */
package com.galvito.diagnostics.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.galvito.core.ui.base.viewBinding
import com.galvito.diagnostics.R
import com.galvito.diagnostics.databinding.FragmentDiagnosticsBinding
import com.galvito.diagnostics.mvi.DiagnosticsState
import com.galvito.diagnostics.viewmodel.DiagnosticsViewModel
import com.galvito.mvi.extension.observe
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class DiagnosticsFragment : Hilt_DiagnosticsFragment() {

    private val viewModel by hiltNavGraphViewModels<DiagnosticsViewModel>(R.id.nav_graph_diagnostics)
    private val binding: FragmentDiagnosticsBinding by viewBinding(FragmentDiagnosticsBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FragmentDiagnosticsBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including a return from the back stack, not only the first.
        viewModel.dispatchInitialIntent()

        val navController = findNavController()

        // The graph's start destination counts as top level, so it shows no Up arrow; no drawer is
        // used, and the fallback reports that Up was not handled.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        binding.toolbar.setupWithNavController(navController, appBarConfiguration)

        setupView()
        // Runs after setupView so the layout manager exists before the first render.
        observeState()
    }

    private fun setupView() {
        binding.recyclerViewDiagnostics.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun observeState() {
        viewModel.observe(viewLifecycleOwner, ::renderView)
    }

    private fun renderView(state: DiagnosticsState) {
        // Each state rebuilds the whole model list, and each item adds itself in order.
        binding.recyclerViewDiagnostics.withModels {
            state.items.forEach { it.addTo(this) }
        }
    }
}
