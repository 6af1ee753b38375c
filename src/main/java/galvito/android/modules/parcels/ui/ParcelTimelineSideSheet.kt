/*
 * Shows a parcel's timeline events in a Material side sheet. Construction inflates the layout,
 * hands the given list to a TimeLineAdapter in a vertical RecyclerView, and wires the close button
 * to hide the sheet.
 */
package galvito.android.modules.parcels.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.sidesheet.SideSheetDialog
import galvito.android.databinding.LayoutSideSheetTimelineBinding
import galvito.android.modules.parcels.model.timeline.ParcelTimelineEventItem
import galvito.android.modules.parcels.ui.adapter.TimeLineAdapter

class ParcelTimelineSideSheet(context: Context, private val timeline: List<ParcelTimelineEventItem>) : SideSheetDialog(context) {

    /**
     * This is assigned in setupView during init, so it is non-null after construction unless a
     * caller reassigns it.
     */
    var adapter: TimeLineAdapter? = null

    init {
        setupView()
    }

    private fun setupView() {
        val binding = LayoutSideSheetTimelineBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        adapter = TimeLineAdapter(timeline)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        binding.btnClose.setOnClickListener {
            hide()
        }
    }
}
