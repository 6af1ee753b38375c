/*
 * Shows a paged, searchable list of tenants, lets the user select several and delete them after a
 * confirmation, and opens another screen to create or manage a single tenant. Clicks, searches and
 * delete requests go to ManageTenantsViewModel as intents or filter calls. Its paging flow fills
 * the adapter, and its observed state sets visibility, selection highlighting, the bin menu item,
 * error notifications and navigation. The binVisible flag links the state observer and the options
 * menu, so each state update invalidates the menu to rebuild it. Deleting takes two steps: the bin
 * item only requests it, and the Delete side effect opens a dialog whose confirmation dispatches
 * the real delete.
 */
package galvito.android.modules.manageTenants.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.ActivityManageResidentsBinding
import galvito.android.modules.base.BaseActivity
import galvito.android.modules.base.viewBinding
import galvito.android.modules.manageTenants.intents.manageTenant.ManageTenantMode
import galvito.android.modules.manageTenants.intents.manageTenants.ManageTenantsIntent
import galvito.android.modules.manageTenants.intents.manageTenants.ManageTenantsSideEffect
import galvito.android.modules.manageTenants.ui.adapters.TenantsAdapter
import galvito.android.modules.manageTenants.ui.manageTenant.ManageTenantActivity
import galvito.android.modules.manageTenants.viewmodels.ManageTenantsViewModel
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint(BaseActivity::class)
class ManageTenantsActivity : Hilt_ManageTenantsActivity() {
    private val viewModel: ManageTenantsViewModel by viewModels()
    private val binding: ActivityManageResidentsBinding by viewBinding(ActivityManageResidentsBinding::bind)

    /**
     * Nullable so onDestroy can drop it; every use goes through a safe call.
     */
    private var adapter: TenantsAdapter? = null

    /**
     * True whenever the state holds at least one selected tenant; read when the menu is built and
     * again when the bin item is clicked.
     */
    private var binVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_residents)
        setSupportActionBar(binding.toolbar)
        setRoot(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.dispatchInitialIntent()

        setupView()

        observeViewState()
    }

    private fun setupView() {
        binding.fab.setOnClickListener {
            ManageTenantActivity.startMe(this@ManageTenantsActivity, mode = ManageTenantMode.CREATE)
        }

        // Both callbacks only forward the tenant as an intent; selection changes come back through
        // state, not from the adapter itself.
        adapter = TenantsAdapter(
            onClick = { tenant ->
                viewModel.dispatch(ManageTenantsIntent.TenantClicked(tenant))
            },
            onLongClick = { tenant ->
                viewModel.dispatch(ManageTenantsIntent.TenantLongClicked(tenant))
            }
        )

        binding.recyclerViewResidents.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewResidents.adapter = adapter
    }

    private fun observeViewState() {
        lifecycleScope.launch {
            // collectLatest cancels a still-suspended submitData when newer PagingData arrives, so
            // the adapter always ends up on the latest list.
            viewModel.pagingDataFlow.collectLatest {
                adapter?.submitData(it)
            }
        }
        // The state block runs on each emission and rebinds every row with notifyDataSetChanged so
        // selection highlights match selectedTenants.
        viewModel.observe(
            lifecycleOwner = this,
            state = {
                binding.recyclerViewResidents.visibility = if (it.isTenantViewEnabled) View.VISIBLE else View.GONE
                binding.fab.visibility = if (it.isTenantEditEnabled) View.VISIBLE else View.GONE

                binVisible = it.selectedTenants.isNotEmpty()
                invalidateOptionsMenu()

                adapter?.selectedItems = it.selectedTenants
                adapter?.notifyDataSetChanged()

                it.errorNotification.let { handleErrorNotification(it) }
                it.navigation.notHandledEventOrNull?.let { screen ->
                    ManageTenantActivity.startMe(this, mode = ManageTenantMode.MANAGE, residentForm = screen)
                }
            },
            sideEffect = {
                when (it) {
                    // Delete is the only side effect handled here; it asks for confirmation
                    // instead of deleting at once.
                    ManageTenantsSideEffect.Delete -> showDeleteDialog()
                }
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_manage_residents, menu)

        val searchItem = menu.findItem(R.id.action_search)
        searchItem?.setVisible(true)
        // The cast throws if the search item is missing or its action view is not a SearchView.
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        // Caps the field at 70% of the screen, e.g. 1080 px wide gives 756 px.
        searchView.setMaxWidth((resources.displayMetrics.widthPixels * 0.7).toInt())
        searchView.isSubmitButtonEnabled = false

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Normalises the query, so "  Anna " is sent as "anna".
                viewModel.filterTenants(query.trim().lowercase(Locale.getDefault()))
                hideKeyboard()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.filterTenants(newText.trim().lowercase(Locale.getDefault()))
                // Returning false leaves the default SearchView handling in place, while submit
                // returns true to consume the event.
                return false
            }
        })

        // Opening the search with an empty query resets the filter to the empty string.
        searchView.setOnSearchClickListener { _ ->
            if (searchView.query.isEmpty()) {
                viewModel.filterTenants("")
            }
        }

        val binItem = menu.findItem(R.id.action_bin)
        binItem?.setVisible(binVisible)
        binItem?.setOnMenuItemClickListener { _ ->
            if (binVisible) {
                viewModel.dispatch(ManageTenantsIntent.DeleteTenantsRequest)
                binVisible = false
                hideKeyboard()
                invalidateOptionsMenu()

                return@setOnMenuItemClickListener true
            }
            return@setOnMenuItemClickListener false
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only the positive button dispatches DeleteTenants; the negative button has no listener and
     * just closes the dialog.
     */
    private fun showDeleteDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(resources.getString(R.string.manage_residents_delete_heading))
        builder.setMessage(resources.getString(R.string.manage_residents_delete_body))
        builder.setPositiveButton(
            resources.getString(R.string.exit_dialog_yes)
        ) { _, _ ->
            viewModel.dispatch(ManageTenantsIntent.DeleteTenants)
        }
        builder.setNegativeButton(resources.getString(R.string.exit_dialog_no), null)
        builder.create().show()
    }

    override fun onDestroy() {
        // Drops the adapter reference before the activity is torn down.
        adapter = null
        super.onDestroy()
    }

    companion object {
        fun startMe(context: Context) {
            context.startActivity(Intent(context, ManageTenantsActivity::class.java))
        }
    }
}
