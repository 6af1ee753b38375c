/*
 * Shows a searchable, paged list of tenants with multi-select delete and navigation to a
 * single-recipient screen. User actions go to the view model as intents or filter calls. Paged
 * data flows back into the adapter, and a state stream drives visibility, selection, the bin menu
 * item, errors and navigation. A Delete side effect opens a confirmation dialog, and only its
 * confirm button dispatches the actual deletion. `onViewCreated` assigns `navController` before
 * `setupView`, so the FAB and state navigation can use it.
 */
package galvito.android.modules.manageRecipients.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvito.core.ui.base.hideKeyboard
import com.galvito.core.ui.base.viewBinding
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.mvi.extension.observe
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.hilt.android.AndroidEntryPoint

import galvito.android.R
import galvito.android.databinding.FragmentManageRecipientsBinding
import galvito.android.modules.manageRecipients.mvi.manageRecipients.ManageRecipientsIntent
import galvito.android.modules.manageRecipients.mvi.manageRecipients.ManageRecipientsSideEffect
import galvito.android.modules.manageRecipients.ui.adapters.TenantsAdapter
import galvito.android.modules.manageRecipients.viewmodel.ManageRecipientsViewModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(HiltCommonViewsFragment::class)
class ManageRecipientsFragment : Hilt_ManageRecipientsFragment() {

    private val viewModel: ManageRecipientsViewModel by viewModels()
    private val binding: FragmentManageRecipientsBinding by viewBinding(FragmentManageRecipientsBinding::bind)

    /**
     * Created in `setupView` and set to null in `onDestroy`. Every use goes through `?.`, so calls
     * made while it is null are skipped.
     */
    private var adapter: TenantsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentManageRecipientsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the bound root view to the inherited `root` property before anything else runs.
        root = binding.root

        viewModel.dispatchInitialIntent()
        navController = findNavController()
        // Without an openable layout, Up navigation relies only on the nav graph. When the
        // controller cannot navigate up, the fallback reports the event as not handled.
        val appBarConfiguration = AppBarConfiguration.Builder(navController!!.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding.collapsingToolbarLayout.setupWithNavController(binding.toolbar, navController!!, appBarConfiguration)

        setupView()
        observeViewState()
    }

    private fun setupView() {
        setupToolbar()

        binding.fab.setOnClickListener {
            // Passes a null tenant to the same destination that state-driven navigation opens with
            // the tapped tenant.
            navController?.navigate(
                ManageRecipientsFragmentDirections.actionManageRecipientsToManageRecipient(null)
            )
        }

        // The first lambda handles a tap and the second a long press. Both only dispatch intents,
        // and any resulting selection comes back through state.
        adapter = TenantsAdapter(
            { tenant ->
                viewModel.dispatch(ManageRecipientsIntent.TenantClicked(tenant))
            },
            { tenant ->
                viewModel.dispatch(ManageRecipientsIntent.TenantLongClicked(tenant))
            }
        )
        binding.recyclerViewResidents.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewResidents.adapter = adapter
    }

    private fun observeViewState() {
        // Feed paged tenants into the list adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // `collectLatest` cancels a pending `submitData` when a newer page set arrives, for
            // example after the filter changes.
            viewModel.pagingDataFlow.collectLatest { data ->
                adapter?.submitData(data)
            }
        }

        viewModel.observe(
            viewLifecycleOwner,
            { state ->
                binding.recyclerViewResidents.isVisible = state.isTenantViewEnabled
                binding.fab.isVisible = state.isTenantEditEnabled

                // The selection can change while the paged data stays the same. A full
                // `notifyDataSetChanged` makes every visible row rebind against the new selected
                // set.
                adapter?.selectedItems = state.selectedTenants
                adapter?.notifyDataSetChanged()

                // Runs on every state emission, so the bin item tracks whether any tenant is
                // selected.
                bindBinItem(state.selectedTenants.isNotEmpty())

                handleErrorNotification(state.errorNotification)

                // Only a non-null tenant returned here triggers navigation.
                val tenant: TenantEntity? = state.navigation.getNotHandledEventOrNull()
                if (tenant != null) {
                    navController?.navigate(
                        ManageRecipientsFragmentDirections.actionManageRecipientsToManageRecipient(
                            tenant
                        )
                    )
                }
            },
            { effect ->
                when (effect) {
                    ManageRecipientsSideEffect.Delete -> showDeleteDialog()
                }
            }
        )
    }

    private fun setupToolbar() {
        binding.toolbar.inflateMenu(R.menu.menu_manage_residents)
        val search = binding.toolbar.menu.findItem(R.id.action_search)
        search?.isVisible = true
        val searchView = MenuItemCompat.getActionView(search) as SearchView
        // Caps the expanded search field at 70% of screen width, so a 1080 px screen gives 756 px.
        searchView.maxWidth = (resources.displayMetrics.widthPixels * 0.7).toInt()
        searchView.setSubmitButtonEnabled(false)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(filter: String): Boolean {
                // Both callbacks normalise the query the same way, so "  Anna " filters as "anna".
                // Submit consumes the event and hides the keyboard.
                viewModel.filterTenants(filter.trim().lowercase())
                hideKeyboard()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.filterTenants(newText.trim().lowercase())
                return false
            }
        })
        // Opening search with an empty query sends an empty filter to the view model.
        searchView.setOnSearchClickListener {
            if (searchView.query.isEmpty()) {
                viewModel.filterTenants("")
            }
        }
    }

    /**
     * Replaces the click listener on each call, so the listener sees the visibility passed most
     * recently. With nothing selected, a click returns false and dispatches nothing.
     */
    private fun bindBinItem(isVisible: Boolean) {
        val item = binding.toolbar.menu.findItem(R.id.action_bin)
        item?.apply { this.isVisible = isVisible }
        item?.setOnMenuItemClickListener {
            if (isVisible) {
                // Only asks for deletion. The dialog appears when the view model emits the Delete
                // side effect.
                viewModel.dispatch(ManageRecipientsIntent.DeleteRecipientsRequest)
                hideKeyboard()
                binding.toolbar.invalidateMenu()
                true
            } else {
                false
            }
        }
        binding.toolbar.invalidateMenu()
    }

    /**
     * The confirm button dispatches `DeleteRecipients`. Cancel has a null listener, so it just
     * dismisses the dialog.
     */
    private fun showDeleteDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(resources.getString(R.string.manage_recipients_delete_heading))
            .setMessage(resources.getString(R.string.manage_recipients_delete_body))
            .setPositiveButton(resources.getString(R.string.dialog_yes)) { _, _ ->
                viewModel.dispatch(ManageRecipientsIntent.DeleteRecipients)
            }
            .setNegativeButton(resources.getString(R.string.dialog_cancel), null)
            .create()
            .show()
    }

    override fun onDestroy() {
        adapter = null
        super.onDestroy()
    }
}
