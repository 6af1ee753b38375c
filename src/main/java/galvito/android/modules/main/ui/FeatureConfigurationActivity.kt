/*
 * Lets the user view and change two feature switches, outbound and additional parcel details,
 * through the view model. onCreate sets the layout and toolbar, wires the button and switch
 * listeners, and dispatches the initial intent before it starts observing view state. Each view
 * state then drives the switch positions, the loading indicator, the button's enabled flag and the
 * notifications. Pressing update sends both current switch values in a single intent.
 */
package galvito.android.modules.main.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.ActivityFeatureConfigurationBinding
import galvito.android.modules.base.viewBinding
import galvito.android.modules.main.intents.FeatureConfigIntent
import galvito.android.modules.main.viewmodels.FeatureConfigurationViewModel

@AndroidEntryPoint(BaseActivity::class)
class FeatureConfigurationActivity : Hilt_FeatureConfigurationActivity() {

    private val binding by viewBinding { ActivityFeatureConfigurationBinding.bind(it) }
    val viewModel: FeatureConfigurationViewModel by viewModels()

    companion object {
        // Starts the activity with an explicit intent and no extras.
        fun startMe(context: Context) {
            context.startActivity(Intent(context, FeatureConfigurationActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before binding is first read on the following lines.
        setContentView(R.layout.activity_feature_configuration)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setRoot(binding.root)

        setupView()
        observeViewState()
    }

    private fun setupView() {

        // The button stays disabled only until the first view state arrives; the observer then
        // sets it from the loading flag.
        binding.btnUpdate.isEnabled = false

        binding.btnUpdate.setOnClickListener {
            // Both switches are read at click time, so the intent carries what the user sees
            // rather than the last view state.
            val isOutboundEnabled = binding.switchOutbound.isChecked
            val isAdditionalParcelEnabled = binding.switchParcel.isChecked
            viewModel.dispatchIntent(
                FeatureConfigIntent.UpdateConfiguration(
                    isOutboundEnabled = isOutboundEnabled,
                    isAdditionalParcelDetailsEnabled = isAdditionalParcelEnabled
                )
            )
        }

        // Only the outbound switch has a listener; toggling the parcel switch alone does not
        // re-enable the button.
        binding.switchOutbound.setOnCheckedChangeListener { _, _ ->
            updateUpdateEnabled()
        }

        // This is dispatched before observeViewState registers the observer; LiveData still
        // delivers the latest value once observation begins.
        viewModel.dispatchInitialIntent()

    }

    private fun observeViewState() {
        viewModel.viewState.observe(this) {

            // The switch is written only when it differs, so a matching state does not fire the
            // checked-change listener.
            if ( binding.switchOutbound.isChecked != it.isOutboundEnabled) {
                binding.switchOutbound.isChecked = it.isOutboundEnabled
            }

            if ( binding.switchParcel.isChecked != it.isAdditionalParcelDetailsEnabled) {
                binding.switchParcel.isChecked = it.isAdditionalParcelDetailsEnabled
            }

            // Any non-loading state enables the button, even if no switch has changed.
            binding.btnUpdate.isEnabled = !it.loading
            binding.progressbarLoading.visibility = if (it.loading) View.VISIBLE else View.GONE
            handleNotification(it.successNotification)
            handleErrorNotification(it.errorNotification)

        }
    }

    private fun updateUpdateEnabled() {
        // This does nothing when no state has been emitted yet or while loading is true.
        viewModel.viewState.value?.let { if (!it.loading) binding.btnUpdate.isEnabled = true }
    }

}
