/*
 * A custom FrameLayout that shows menu items in a recycler view inside a bottom sheet. Assigning
 * items links each item's click to onMenuItemClick and rebuilds the list. displayMenu switches the
 * sheet between expanded and collapsed.
 */
package galvito.android.modules.ui.molecules.menuBottomSheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import galvito.android.databinding.LayoutMenuBottomSheetBinding
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItem
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemType

class MenuBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated directly into this FrameLayout, so the recycler view exists before
     * init runs.
     */
    private val binding = LayoutMenuBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)

    private var _items: List<MenuBottomSheetItem> = emptyList()

    var items : List<MenuBottomSheetItem>
        get() {
            return _items
        }
        set(value) {
            _items = value
            loadItems(value)
        }

    /**
     * @param id : MenuItem -> id
     * @param type : You can differentiate click according to itemType
     */
    var onMenuItemClick: ((String, MenuBottomSheetItemType) -> Unit)? = null

    init {
        setupView()
    }

    private fun setupView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun displayMenu() {

        // Throws unless this view is attached to a BottomSheetBehavior, such as a child of a
        // CoordinatorLayout.
        var sheetBehavior = BottomSheetBehavior.from(this)
        // Expanded becomes collapsed. Every other state, including collapsed and hidden, becomes
        // expanded.
        if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

    }

    private fun loadItems(items: List<MenuBottomSheetItem>) {

        // The callback must be set on each item before it is added. It reads onMenuItemClick at
        // click time, so the listener can be set after the items. While the listener is null,
        // clicks do nothing.
        items.forEach {
            it.onClick = { id ->
                onMenuItemClick?.invoke(id, it.type)
            }
        }

        // Rebuilds the recycler view's contents from this list, adding the items in list order.
        binding.recyclerView.withModels {

            items.forEach {
                add(it)
            }
        }
    }


}
