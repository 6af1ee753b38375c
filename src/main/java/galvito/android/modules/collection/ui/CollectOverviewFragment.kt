package galvito.android.modules.collection.ui

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.galvito.core.ui.base.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentCollectionOverviewBinding
import galvito.android.modules.collection.viewmodel.CollectViewModel
import galvito.android.modules.image.ImageDelegate
import galvito.android.modules.parcels.ui.controller.PagedParcelSelectController
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class CollectOverviewFragment : Hilt_CollectOverviewFragment() {
    /**
     * Resolved on first access (in observeState), after the view exists, so arguments and the
     * NavController are available; the instance lives in the back stack entry of the collect nav
     * graph, so other destinations in that graph that scope to it get the same view model.
     */
    private val viewModel: CollectViewModel<*, *, *> by lazy {
        val navGraphId: Int? = R.id.nav_graph_collect
        val navId = navGraphId ?: arguments?.getInt("nav_id")
        // Lazy, so the back stack lookup runs only when the store or factory producer is first
        // invoked.
        val backStackEntry by lazy {
            findNavController().getBackStackEntry(navId ?: 0)
        }
        // The concrete view model class is passed in the arguments, as a class or by its name
        @Suppress("UNCHECKED_CAST")
        val viewModelClass = ((arguments?.getSerializable("viewmodel") as Class<out ViewModel>?)?.kotlin
            ?: (Class.forName(arguments?.getString("viewmodel_name")!!) as Class<out ViewModel>).kotlin) as KClass<ViewModel>
        // Calling value creates the view model at once; the cast throws ClassCastException if the
        // class from the arguments is not a CollectViewModel.
        createViewModelLazy(
            viewModelClass,
            storeProducer = { backStackEntry.viewModelStore },
            factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
        ).value as CollectViewModel<*, *, *>
    }

    @Inject
    lateinit var imageDelegate: ImageDelegate

    /**
     * Set in setupView and cleared in onDestroyView, so the selected-parcels collector submits
     * only while a view exists.
     */
    var controller: PagedParcelSelectController? = null

    private val binding by viewBinding(FragmentCollectionOverviewBinding::bind)

    /**
     * Only the root is returned here; the binding delegate binds to this view separately.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentCollectionOverviewBinding.inflate(inflater, container, false).root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // setupView runs first so the controller is in place before either collector starts.
        setupView()
        observeState()
    }

    private fun observeState() {
        val viewStateFlow = viewModel.viewStateFlow
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts on each resume and stops on pause; collectLatest cancels
            // handling of a state when a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewStateFlow
                    .collectLatest {
                        // The move button shows only when multimailroom is enabled; both buttons
                        // stay disabled while loading is true.
                        binding.buttonMove.isVisible = it.isMultimailroomEnabled
                        binding.buttonMove.isEnabled = !it.loading
                        binding.buttonCollect.isEnabled = !it.loading
                        binding.buttonCollect.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            bottomMargin =
                                resources.getDimensionPixelOffset(R.dimen.medium)
                        }
                        // A dialog opens only when this call returns a site name; a null
                        // moveConfirmation or a null result shows nothing.
                        it.moveConfirmation?.getNotHandledEventOrNull()?.let { name ->
                            showMoveConfirmation(name)
                        }
                    }
            }
        }
        // This collector is not tied to RESUMED and runs until the view is destroyed; while
        // controller is null, emitted lists are not submitted.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedParcels.value
                .collect {
                    controller?.submitData(it)
                }
        }
    }

    private fun setupView() {
        val controller = PagedParcelSelectController(
            requireContext(),
            imageDelegate,
            { },
            { },
            { }
        )
        binding.recyclerView.setController(controller)
        this.controller = controller
        // Clicks only call the view model; their outcome returns through viewStateFlow.
        binding.buttonCollect.setOnClickListener {
            viewModel.collect()
        }
        binding.buttonMove.setOnClickListener {
            viewModel.move()
        }
    }

    private fun showMoveConfirmation(siteName: String) {
        // If the fragment has no context, no dialog is shown and the confirmation is dropped.
        context?.let { ctx ->
            val dialog = MaterialAlertDialogBuilder(ctx).apply {
                setTitle(resources.getString(R.string.collect_overview_move_confirm_heading))
                setMessage(
                    resources.getString(
                        R.string.collect_overview_move_confirm_subheading,
                        siteName
                    )
                )
                // Only the positive button reaches the view model; confirmMove is not called when
                // the user cancels.
                setPositiveButton(resources.getString(R.string.dialog_yes)) { _, _ ->
                    viewModel.confirmMove()
                }
                // A null listener means Cancel just dismisses the dialog.
                setNegativeButton(resources.getString(R.string.dialog_cancel), null)
            }.create()
            dialog.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the still-running collector from submitting lists to a
        // controller whose RecyclerView is gone.
        controller = null
    }
}
