/*
 * Shows a side sheet where the user picks parcel tags and dropoff locations, and rebuilds both
 * checkbox lists each time the searchFilter flow emits while the dialog is resumed. Nothing is
 * applied here: search submissions, cleared search boxes, checkbox toggles and the reset button
 * are passed out through the nullable callback properties, and each call is skipped while its
 * property is null. New state reaches the lists only through searchFilter, so a callback's effect
 * shows once the owner emits a new HandleViewFilter.
 */
package galvito.android.modules.handle.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.sidesheet.SideSheetDialog
import galvito.android.databinding.LayoutMoveFilterSideSheetBinding
import galvito.android.modules.handle.models.CheckboxGroupItem
import galvito.android.modules.handle.models.TagGroupItem
import galvito.android.modules.handle.mvi.handle.HandleViewFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HandleFilterParcelsSideSheet(
    context: Context,
    private val isDropoffLocationEnabled: Boolean,
    private val searchFilter: Flow<HandleViewFilter>
): SideSheetDialog(context) {

    var onTagClick: ((tagId: String, isChecked: Boolean) -> Unit)? = null
    var onDropoffLocationClick: ((locationId: String, isChecked: Boolean) -> Unit)? = null
    var filterTags: ((filter: String?) -> Unit)? = null
    var filterDropoffLocations: ((filter: String?) -> Unit)? = null

    var onReset: (() -> Unit)? = null

    init {
        setupView()
    }

    private fun setupView() {
        val binding = LayoutMoveFilterSideSheetBinding.inflate(LayoutInflater.from(context))

        setContentView(binding.root)

        // Collection runs only while the dialog is resumed and restarts on each resume;
        // collectLatest cancels an unfinished bind when a newer filter arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                searchFilter.collectLatest { filter ->
                    bindTags(binding = binding, filter = filter)
                    bindDropoffLocations(binding = binding, filter = filter)
                }
            }
        }

        binding.recyclerViewTags.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewDropoffs.layoutManager = LinearLayoutManager(context)

        binding.searchViewTags.setOnQueryTextListener(
            object: SearchView.OnQueryTextListener {

                // Returning true marks the submit as handled, so the typed text is sent out as the
                // tag filter only on submit.
                override fun onQueryTextSubmit(filter: String): Boolean {
                    filterTags?.invoke(filter)
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Only a cleared box resets the filter, by passing null; typing alone filters
                    // nothing until submit, and returning false leaves the change to SearchView's
                    // default handling.
                    if (newText.isEmpty()) {
                        filterTags?.invoke(null)
                    }
                    return false
                }

            }
        )

        binding.searchViewDropoffs.setOnQueryTextListener(
            object: SearchView.OnQueryTextListener {

                override fun onQueryTextSubmit(filter: String): Boolean {
                    filterDropoffLocations?.invoke(filter)
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    if (newText.isEmpty()) {
                        filterDropoffLocations?.invoke(null)
                    }
                    return false
                }

            }
        )

        binding.btnClose.setOnClickListener {
            hide()
        }

        binding.btnReset.setOnClickListener {
            // Passing false clears each box without submitting it, and then the owner is told to
            // reset its own state.
            binding.searchViewTags.setQuery("", false)
            binding.searchViewDropoffs.setQuery("", false)
            onReset?.invoke()
        }
    }

    private fun bindTags(binding: LayoutMoveFilterSideSheetBinding, filter: HandleViewFilter) {
        val tags = filter.filteredTags.map {
            TagGroupItem(id = it.id, name = it.name, colourHex = it.colourHex, isChecked = it.isChecked)
        }

        // Each handler captures its own tag's id, so a toggle reports the id of the row that was
        // clicked.
        tags.forEach { tag ->
            tag.onCheckedChange = { _, isChecked ->
                onTagClick?.invoke(tag.id, isChecked)
            }
        }

        // The list is rebuilt from this emission's items alone, so an empty filteredTags leaves
        // the tag list empty.
        binding.recyclerViewTags.withModels {
            tags.forEach { it.addTo(this) }
        }
    }

    private fun bindDropoffLocations(binding: LayoutMoveFilterSideSheetBinding, filter: HandleViewFilter) {
        // The check looks at the full dropoffLocations list, not the filtered one, and returning
        // early leaves whatever dropoff list was shown before in place.
        if (!isDropoffLocationEnabled  || filter.dropoffLocations.isEmpty()) {
            return
        }

        // Locations without an id are dropped, because a callback needs an id to report; this is
        // what lets the id!! below succeed.
        val dropoffLocationItems = filter.filteredDropoffLocations
            .filter { it.id != null }
            .map {
                CheckboxGroupItem(id = it.id!!, name = it.name, isChecked = it.isChecked)
            }

        dropoffLocationItems.forEach { item ->
            item.onCheckedChange = { _, isChecked ->
                onDropoffLocationClick?.invoke(item.id, isChecked)
            }
        }

        binding.recyclerViewDropoffs.withModels {
            dropoffLocationItems.forEach { it.addTo(this) }
        }
    }
}
