/*
 * Drives the migration screen: it inflates a fixed layout, asks the view model to dispatch its
 * initial intent, then collects the view model's state flow. Each emitted state is checked for a
 * navigation event, which moves to the main screen, and its error notification goes to
 * handleErrorNotification.
 */
package galvito.android.modules.migration.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import com.galvito.core.ui.base.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentMigrationBinding
import galvito.android.modules.migration.viewmodel.MigrationViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class MigrationFragment : Hilt_MigrationFragment() {
    private val viewModel: MigrationViewModel by viewModels()
    /**
     * Built with FragmentMigrationBinding::bind, which binds to an already inflated view, so it
     * relies on the layout returned by onCreateView.
     */
    private val binding: FragmentMigrationBinding by viewBinding(FragmentMigrationBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            R.layout.fragment_migration,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dispatchInitialIntent()
        root = binding.root
        observeViewState()
    }

    private fun observeViewState() {
        val flow = viewModel.viewStateFlow
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches RESUMED and is cancelled when it
            // drops below that, so no navigation runs while the screen is paused.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                flow.collectLatest {
                    // Navigates only when getNotHandledEventOrNull returns non-null.
                    it.navigation.getNotHandledEventOrNull()?.let {
                        view?.findNavController()?.navigate(R.id.action_migration_to_main)
                    }
                    handleErrorNotification(it.errorNotification)
                }
            }
        }
    }
}
