/*
 * Shows a side sheet of tag chips driven by a CollectFilter flow and reports user actions through
 * the nullable onTagClick and onReset callbacks, which are read at click time and may be assigned
 * after construction. The view is inflated and wired in init. While the dialog is at least
 * RESUMED, each emitted filter rebuilds the list as a header followed by one chip group.
 */
package galvito.android.modules.collection.batch.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.sidesheet.SideSheetDialog
import com.galvito.core.ui.atoms.HeaderItem
import com.galvito.core.ui.atoms.HeaderStyle
import com.galvito.core.ui.molecules.chipGroup.ChipGroupItem
import galvito.android.R
import galvito.android.databinding.LayoutSideSheetRecyclerBinding
import galvito.android.modules.collection.batch.mvi.CollectFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CollectionFilterParcelsSideSheet(
    context: Context,
    private val searchFilter: Flow<CollectFilter>
) : SideSheetDialog(context) {


    var onReset: (() -> Unit)? = null
    var onTagClick: ((tagId: String, isSelected: Boolean) -> Unit)? = null


    init {
        setupView()
    }

    private fun setupView() {
        // The dialog is kept as parent because inside apply, this refers to the binding.
        val parent = this
        LayoutSideSheetRecyclerBinding.inflate(LayoutInflater.from(context)).apply {
            setContentView(root)

            parent.lifecycleScope.launch {
                parent.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // collectLatest cancels handling of an older filter when a newer one arrives,
                    // and repeatOnLifecycle stops collecting when the dialog leaves RESUMED and
                    // restarts it on return.
                    searchFilter.collectLatest { filter ->
                        recyclerView.withModels {
                            add(
                                HeaderItem(
                                    context.resources.getString(R.string.collect_manual_filter_tags),
                                    HeaderStyle.H4
                                )
                            )
                            add(
                                ChipGroupItem("chip-group", filter.tags).apply {
                                    onClick = { tagId, isEnabled ->
                                        onTagClick?.invoke(tagId, isEnabled)
                                    }
                                }
                            )
                        }
                    }
                }
            }

            // Close only hides the sheet and does not call onReset.
            btnClose.setOnClickListener {
                hide()
            }

            btnReset.setOnClickListener {
                onReset?.invoke()
            }
        }
    }


}
