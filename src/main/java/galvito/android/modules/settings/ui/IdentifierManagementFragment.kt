/*
 * Shows and edits the duplicate-detection settings: one toggle turns duplication on or off, and
 * two radio buttons choose whether it applies to individual recipients or to all of them. When the
 * view is created, the fragment asks the settings view model to load the configuration, attaches
 * its listeners, and then observes state and side effects. Each state render sets which controls
 * are enabled. Only when loading has finished does it copy the stored values into the controls.
 * The update button sends the current toggle and radio values back as an intent, and notification
 * side effects appear as messages on the root view.
 */
package galvito.android.modules.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.galvito.core.ui.base.viewBinding
import com.galvito.mvi.extension.observe
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentIdentifierManagementBinding
import galvito.android.modules.settings.mvi.SettingsIntent
import galvito.android.modules.settings.mvi.SettingsSideEffect
import galvito.android.modules.settings.mvi.SettingsState
import galvito.android.modules.settings.viewmodel.SettingsViewModel

/**
 * Settings entry for parcel detection behaviour.
 */
@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class IdentifierManagementFragment : Hilt_IdentifierManagementFragment() {
    /**
     * Scoped to the nav_graph_settings back-stack entry, so every destination in that graph shares
     * one SettingsViewModel instance.
     */
    private val viewModel by hiltNavGraphViewModels<SettingsViewModel>(R.id.nav_graph_settings)
    /**
     * Binds to the view that onCreateView inflates, so it is usable only while that view exists.
     */
    private val binding by viewBinding(FragmentIdentifierManagementBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentIdentifierManagementBinding.inflate(inflater, container, false).root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The load is requested every time the view is created, including on return from the back
        // stack, and before any listeners or observers are attached.
        viewModel.dispatch(SettingsIntent.LoadIdentifierManagement)
        setupView()
        observeState()
    }

    private fun setupView() {
        setupToolbar()
        setupToggles()
        setupButtons()
    }

    private fun setupToolbar() {
        val navController = findNavController()
        // The configuration is built from the whole navigation graph with no drawer. The fallback
        // returns false, so an up press with nothing to navigate up to is reported as unhandled.
        val configuration =
            AppBarConfiguration
                .Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        binding.toolbar.setupWithNavController(navController, configuration)
    }

    private fun setupToggles() {
        // While the user edits, the radios follow the toggle. The next render resets their enabled
        // state from the stored value.
        binding.settingDuplication.setCheckedListener { _, isChecked ->
            binding.radioButtonRecipientsScopeIndividual.isEnabled = isChecked
            binding.radioButtonRecipientsScopeAll.isEnabled = isChecked
        }
    }

    private fun setupButtons() {
        binding.btnUpdate.setOnClickListener {
            // Only the individual radio is sent. True means recipient-scoped, and false means the
            // "all" scope.
            viewModel.dispatch(
                SettingsIntent.UpdateDetectionManagement(
                    binding.settingDuplication.isToggled,
                    binding.radioButtonRecipientsScopeIndividual.isChecked,
                ),
            )
        }
    }

    private fun observeState() {
        viewModel.observe(
            viewLifecycleOwner,
            { renderView(it) },
            {
                // Other side-effect types are ignored on this screen.
                when (it) {
                    is SettingsSideEffect.Notification -> showMessage(it.message, binding.root)
                    is SettingsSideEffect.ErrorNotification -> showErrorMessage(it.message, binding.root)
                    else -> Unit
                }
            },
        )
    }

    private fun renderView(state: SettingsState) {
        // For example, loading=false with canEditIdentifierConfiguration=false leaves the button
        // disabled and shows the locked label.
        binding.btnUpdate.isEnabled = !state.loading && state.canEditIdentifierConfiguration
        binding.btnUpdate.text =
            if (state.canEditIdentifierConfiguration) {
                getString(R.string.config_feature_update)
            } else {
                getString(R.string.config_feature_update_locked)
            }
        binding.settingDuplication.isEnabled = !state.loading
        // These follow the stored duplication flag, not the toggle's current unsaved position.
        binding.radioButtonRecipientsScopeIndividual.isEnabled = state.parcelDetection.isDuplicationEnabled
        binding.radioButtonRecipientsScopeAll.isEnabled = state.parcelDetection.isDuplicationEnabled

        // While loading, the controls are only disabled, and the values already on screen stay as
        // they are.
        if (state.loading) {
            return
        }

        binding.settingDuplication.isToggled = state.parcelDetection.isDuplicationEnabled
        // Exactly one radio is set to true: the individual radio when scoped, otherwise the "all"
        // radio.
        if (state.parcelDetection.isDuplicationRecipientScoped) {
            binding.radioButtonRecipientsScopeIndividual.isChecked = true
        } else {
            binding.radioButtonRecipientsScopeAll.isChecked = true
        }
    }
}
