/*
 * Draws a clickable field that shows a summary of selected items and opens
 * SearchSelectorBottomSheet for picking them. Callers set mode, createLabel and the callbacks
 * before the field is tapped, because they are copied into a fresh sheet on each opening. Items
 * and itemsFlow are handed over when the sheet opens, and later items assignments are also pushed
 * to a sheet still held. The sheet's select, create and remove events are forwarded to onSelect,
 * onCreate and onRemove. Styled attributes supply the hint, canClear and editable.
 */
package galvito.android.modules.ui.molecules.searchSelector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment

import com.galvito.core.databinding.LayoutSearchSelectorBinding
import com.galvito.mobile_utils.ui.ViewExtensions

import galvito.android.R

import kotlinx.coroutines.flow.Flow

class SearchSelector @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding: LayoutSearchSelectorBinding =
        LayoutSearchSelectorBinding.inflate(LayoutInflater.from(context), this)

    private var bottomSheet: SearchSelectorBottomSheet? = null

    var onCreate: (() -> Unit)? = null
    var mode: SearchSelectorMode = SearchSelectorMode.SINGLE_SELECT
    var createLabel: String = ""
    var onSelect: ((SearchSelectorItem?) -> Unit)? = null
    var onRemove: ((SearchSelectorItem) -> Unit)? = null
    var onQuery: ((String) -> Unit)? = null

    var itemsFlow: Flow<List<SearchSelectorItem>>? = null
    /**
     * Assigning null stores it but leaves the shown text and the sheet unchanged.
     */
    var items: List<SearchSelectorItem>? = null
        set(value) {
            field = value
            if (value == null) return
            bottomSheet?.submitData(value)
            when (mode) {
                SearchSelectorMode.MULTI_SELECT -> {
                    if (value.isNotEmpty()) {
                        val selected = value.filter { it.isSelected }
                        // At most six labels, indices 0 to 5, are joined, so eight selected items
                        // show only the first six. With none selected, slice(0..-1) is empty and
                        // the text becomes blank.
                        val text = selected
                            .slice(0..minOf(5, selected.size - 1)).joinToString(", ") { it.line1 }
                        binding.textInputSelector.setText(text)
                    } else {
                        binding.textInputSelector.setText("")
                    }
                }
                SearchSelectorMode.SINGLE_SELECT -> {
                    // Shows only the first selected item's label, or blank when none is selected.
                    val selected = value.firstOrNull { it.isSelected }
                    binding.textInputSelector.setText(selected?.line1 ?: "")
                }
                SearchSelectorMode.EDIT_AND_CREATE -> {
                    if (value.isNotEmpty()) {
                        // Unlike multi-select, every item is listed whatever its isSelected flag,
                        // again capped at six.
                        val text = value.slice(0..minOf(5, value.size - 1)).joinToString(", ") { it.line1 }
                        binding.textInputSelector.setText(text)
                    } else {
                        binding.textInputSelector.setText("")
                    }
                }
            }
        }

    var hint: String? = null
        set(value) {
            field = value
            binding.inputLayoutSelector.hint = value
        }

    var editable: Boolean = true
        set(value) {
            field = value
            bottomSheet?.editable = value
            setStartIcon()
        }

    var canClear: Boolean = true
        set(value) {
            field = value
            setStartIcon()
        }

    fun setText(label: String) {
        binding.textInputSelector.setText(label)
    }

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.SearchSelector, defStyleAttr, 0
        )

        try {
            // Raw indices into the SearchSelector styleable array, so they must follow its
            // attribute order. Setting canClear and editable through their setters refreshes the
            // start icon.
            hint = attributes.getString(2)
            canClear = attributes.getBoolean(0, true)
            editable = attributes.getBoolean(1, true)
        } finally {
            attributes.recycle()
        }

        ViewExtensions.addRipple(this)

        orientation = VERTICAL
        isClickable = true
        isFocusable = true

        binding.textInputSelector.setOnClickListener {
            openBottomSheet()
        }

        // The clear icon only reports a null selection. Updating items is left to the onSelect
        // handler.
        binding.inputLayoutSelector.setStartIconOnClickListener { onSelect?.invoke(null) }
    }

    private fun openBottomSheet() {
        // Detaches the previous sheet from the flow and forgets it, so each opening builds a sheet
        // from the current properties.
        bottomSheet?.setItemsFlow(null)
        bottomSheet = null
        initBottomSheet()
        items?.let { bottomSheet?.items = it }
        bottomSheet?.setOnQuery(onQuery)
        bottomSheet?.setItemsFlow(itemsFlow)
        // findFragment throws when this view is not hosted inside a Fragment.
        bottomSheet?.show(findFragment<Fragment>().childFragmentManager, "SearchSelectorBottomSheet")
    }

    private fun initBottomSheet() {
        // openBottomSheet has already cleared the reference, so from there a new sheet is always
        // created.
        if (bottomSheet == null) {
            bottomSheet = SearchSelectorBottomSheet().apply {
                this.mode = this@SearchSelector.mode
                this.editable = this@SearchSelector.editable
                this.createLabel = this@SearchSelector.createLabel
                setOnSelect {
                    // After a single pick the reference is dropped, so later items assignments are
                    // no longer pushed to that sheet.
                    if (this@SearchSelector.mode == SearchSelectorMode.SINGLE_SELECT) {
                        this@SearchSelector.bottomSheet?.setItemsFlow(null)
                        this@SearchSelector.bottomSheet = null
                    }
                    this@SearchSelector.onSelect?.invoke(it)
                }
                setOnCreate {
                    this@SearchSelector.onCreate?.invoke()
                }
                setOnRemove {
                    this@SearchSelector.onRemove?.invoke(it)
                }
            }
        }
    }

    private fun setStartIcon() {
        // The clear icon appears only when the field is both editable and clearable.
        if (editable && canClear) {
            binding.inputLayoutSelector.startIconDrawable =
                ContextCompat.getDrawable(context, R.drawable.ic_clear_black_24dp)
        } else {
            binding.inputLayoutSelector.startIconDrawable = null
        }
    }
}
