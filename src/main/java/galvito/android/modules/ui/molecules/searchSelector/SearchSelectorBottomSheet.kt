/*
 * Shows a searchable list of SearchSelectorItem models in a bottom sheet and reports selection,
 * creation and removal through caller-supplied callbacks. Items come either from submitData, which
 * applies the current search text locally, or from an optional Flow that is collected while the
 * view is started. A search is handed to onQuery when that callback is set and otherwise filters
 * the stored list on a background dispatcher before the models are rebuilt on the main thread.
 * Mode, editable, createLabel, the callbacks and the Flow must be set before onViewCreated,
 * because setupView and observeState read them only once there.
 */
package galvito.android.modules.ui.molecules.searchSelector

import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyTouchHelper
import com.galvito.core.ui.base.hideKeyboard
import com.galvito.core.ui.base.viewBinding
import com.galvito.core.ui.molecules.list.component.ComponentEmptyListItem
import com.galvito.reporting.crash.reportError
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import galvito.android.R
import galvito.android.databinding.LayoutSearchSelectorBottomSheetBinding
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

open class SearchSelectorBottomSheet : BottomSheetDialogFragment() {

    protected val binding: LayoutSearchSelectorBottomSheetBinding by viewBinding(LayoutSearchSelectorBottomSheetBinding::bind)

    /**
     * Read only in observeState, so a Flow set after the view is created is never collected; null
     * means the list shows only what submitData provides.
     */
    private var itemsFlow: Flow<List<SearchSelectorItem>>? = null
    private var onQuery: ((String) -> Unit)? = null
    private var onSelect: ((SearchSelectorItem) -> Unit)? = null
    private var onCreate: (() -> Unit)? = null
    private var onRemove: ((SearchSelectorItem) -> Unit)? = null
    private var canCreate = false
    private var isSwippable = false

    /**
     * Full unfiltered list that filterItems searches; lists emitted by itemsFlow are shown
     * directly and do not replace it.
     */
    var items: List<SearchSelectorItem> = emptyList()
    /**
     * Holds the last submitted search trimmed and lowercased, so submitData can reapply it to new
     * data.
     */
    private var query: String = ""
    /**
     * Gates swipe setup and create-button visibility once in setupView, and is checked again on
     * each item click.
     */
    open var editable = true

    /**
     * Only EDIT_AND_CREATE turns on swiping and the create button, while both select modes turn
     * them off; the click handler reads mode at click time, but the swipe and button state are
     * fixed when the view is created.
     */
    var mode = SearchSelectorMode.SINGLE_SELECT
        set(value) {
            field = value
            when (value) {
                SearchSelectorMode.SINGLE_SELECT -> {
                    setSwippable(false)
                    setCanCreate(false)
                }
                SearchSelectorMode.MULTI_SELECT -> {
                    setSwippable(false)
                    setCanCreate(false)
                }
                SearchSelectorMode.EDIT_AND_CREATE -> {
                    setSwippable(true)
                    setCanCreate(true)
                }
            }
        }
    open var createLabel: String = ""

    fun getItemsFlow(): Flow<List<SearchSelectorItem>>? {
        return itemsFlow
    }

    fun setItemsFlow(itemsFlow: Flow<List<SearchSelectorItem>>?) {
        this.itemsFlow = itemsFlow
    }

    open fun getOnQuery(): ((String) -> Unit)? {
        return onQuery
    }

    open fun setOnQuery(onQuery: ((String) -> Unit)?) {
        this.onQuery = onQuery
    }

    open fun getOnSelect(): ((SearchSelectorItem) -> Unit)? {
        return onSelect
    }

    open fun setOnSelect(onSelect: ((SearchSelectorItem) -> Unit)?) {
        this.onSelect = onSelect
    }

    open fun getOnCreate(): (() -> Unit)? {
        return onCreate
    }

    open fun setOnCreate(onCreate: (() -> Unit)?) {
        this.onCreate = onCreate
    }

    open fun getOnRemove(): ((SearchSelectorItem) -> Unit)? {
        return onRemove
    }

    open fun setOnRemove(onRemove: ((SearchSelectorItem) -> Unit)?) {
        this.onRemove = onRemove
    }

    open fun getCanCreate(): Boolean {
        return canCreate
    }

    open fun setCanCreate(value: Boolean) {
        canCreate = value
    }

    open fun isSwippable(): Boolean {
        return isSwippable
    }

    open fun setSwippable(value: Boolean) {
        isSwippable = value
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutSearchSelectorBottomSheetBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeState()
    }

    private fun observeState() {
        val flow = itemsFlow ?: return
        val owner = viewLifecycleOwner
        // Launched in the view lifecycle scope so collection ends with the view; repeatOnLifecycle
        // stops it below STARTED and restarts it on return, and collectLatest drops an unfinished
        // update when a newer list arrives.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collectLatest {
                    updateRecyclerView(it)
                }
            }
        }
    }

    private fun setupView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Swiping is attached only if both flags are true at view creation.
        if (isSwippable() && editable) {
            initSwiping()
        }
        // Tapping the surrounding card expands the search view and focuses it.
        binding.cardViewSearch.setOnClickListener {
            binding.searchViewSelections.isIconified = false
            binding.searchViewSelections.requestFocus()
        }
        binding.searchViewSelections.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(filter: String): Boolean {
                query = filter.trim().lowercase()
                // invoke returns Unit, so the elvis branch runs only when no onQuery is set; a set
                // onQuery takes over filtering entirely.
                getOnQuery()?.invoke(query) ?: filterItems(query)
                hideKeyboard()
                return true
            }
            override fun onQueryTextChange(newText: String): Boolean {
                // Typing does not filter until submit; only clearing the text resets the list, and
                // returning false leaves default handling to SearchView.
                if (newText.isEmpty()) {
                    query = ""
                    getOnQuery()?.invoke(query) ?: filterItems(query)
                }
                return false
            }
        })
        // Opening the search with empty text resets the query so the full list is shown again.
        binding.searchViewSelections.setOnSearchClickListener {
            val query = binding.searchViewSelections.query
            if (query.isEmpty()) {
                this.query = ""
                getOnQuery()?.invoke(this.query) ?: filterItems(this.query)
            }
        }
        binding.btnCreate.text = createLabel
        binding.btnCreate.visibility = if (getCanCreate() && editable) View.VISIBLE else View.GONE
        binding.btnCreate.setOnClickListener { getOnCreate()?.invoke() }

        submitData(items)
    }

    private fun initSwiping() {
        EpoxyTouchHelper.initSwiping(binding.recyclerView)
            .leftAndRight()
            .withTarget(SearchSelectorItem::class.java)
            .andCallbacks(object : EpoxyTouchHelper.SwipeCallbacks<SearchSelectorItem>() {
                override fun onSwipeProgressChanged(
                    model: SearchSelectorItem?,
                    itemView: View?,
                    swipeProgress: Float,
                    canvas: Canvas
                ) {
                    super.onSwipeProgressChanged(model, itemView, swipeProgress, canvas)
                    // Alpha scales the swipe magnitude to 0..255, for example a progress of -0.5
                    // gives 127.5, which rounds to 128; the tint is applied only when progress is
                    // zero or negative.
                    val alpha = (Math.abs(swipeProgress) * 255).roundToInt()
                    if (!(swipeProgress > 0)) {
                        val startColor = ContextCompat.getColor(
                            requireContext(),
                            R.color.dangerDestructive)
                        val color = ColorUtils.setAlphaComponent(startColor, alpha)
                        itemView?.setBackgroundColor(color)
                    }
                }

                override fun onSwipeCompleted(
                    model: SearchSelectorItem?,
                    itemView: View?,
                    position: Int,
                    direction: Int
                ) {
                    // Only a completed LEFT swipe reports the item to onRemove; nothing here
                    // removes it from items, so it stays until new data is submitted.
                    if (direction == ItemTouchHelper.LEFT) {
                        model?.let {
                            getOnRemove()?.invoke(it)
                        }
                    }
                }

                // Restores the normal background once the swipe interaction ends, undoing the
                // tint.
                override fun clearView(model: SearchSelectorItem?, itemView: View?) {
                    val startColor =
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.primaryBackground
                        )
                    itemView?.setBackgroundColor(startColor)
                }
            })
    }

    /**
     * Replaces the stored list and reapplies the current query, so new data keeps the active
     * search.
     */
    fun submitData(items: List<SearchSelectorItem>) {
        this.items = items
        filterItems(query)
    }

    private fun filterItems(filter: String) {
        // Uses the fragment's lifecycleScope rather than the view's, filtering on IO and switching
        // to Main for the view update; an empty filter matches every item, and "ap" would match a
        // line1 of "Apple".
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val list = items.filter { it.line1.contains(filter, ignoreCase = true) }
                withContext(Dispatchers.Main) {
                    updateRecyclerView(list)
                }
            }
        }
    }

    /**
     * Rebuilds all Epoxy models, adding one empty-state row when the list is empty; each passed
     * item has its onClick overwritten, and any exception is reported instead of thrown.
     */
    fun updateRecyclerView(items: List<SearchSelectorItem>) {
        try {
            binding.recyclerView.withModels {
                if (items.isEmpty()) ComponentEmptyListItem().addTo(this)
                items.forEach { item ->
                    item.onClick = {
                        if (editable) {
                            getOnSelect()?.invoke(item)
                            // In single-select mode the sheet closes right after the selection
                            // callback runs.
                            if (mode == SearchSelectorMode.SINGLE_SELECT) {
                                dismiss()
                            }
                        }
                    }
                    item.addTo(this)
                }
            }
        } catch (e: Throwable) {
            reportError(e)
        }
    }

    fun clearFilter() {
        // Passing false to setQuery sets the text without submitting it, so the filter is applied
        // directly here instead.
        query = ""
        binding.searchViewSelections.setQuery(query, false)
        filterItems(query)
    }

    override fun onDetach() {
        // Only onSelect is cleared on detach; the other callbacks stay attached.
        setOnSelect(null)
        super.onDetach()
    }

    companion object {
        const val TAG = "SearchSelectorBottomSheet"
    }
}
