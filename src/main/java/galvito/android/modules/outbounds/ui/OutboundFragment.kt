/*
 * Shows the outbound screen from fragment_outbound and records a screen view through its view
 * model once the view exists. It opens the outbound history activity when the history row is
 * tapped.
 */
package galvito.android.modules.outbounds.ui

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.galvito.core.ui.base.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentOutboundBinding
import galvito.android.modules.outbounds.ui.history.OutboundHistoryActivity
import galvito.android.modules.outbounds.viewmodel.OutboundViewModel

/**
 * Hilt injects dependencies through the Hilt_OutboundFragment superclass.
 */
@AndroidEntryPoint(Fragment::class)
class OutboundFragment : Hilt_OutboundFragment() {

    private val viewModel: OutboundViewModel by viewModels()
    private val binding by viewBinding(FragmentOutboundBinding::bind)

    /**
     * The layout is inflated without attaching it, since the fragment manager adds the returned
     * view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_outbound, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so coming back from the back stack tracks the screen
        // again.
        viewModel.trackScreen()

        setupListeners()
    }

    private fun setupListeners() {
        binding.linearLayoutHistory.setOnClickListener {
            OutboundHistoryActivity.startMe(requireContext())
        }
    }
}
