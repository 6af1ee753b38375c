/*
 * A list row for one offline history entry, bound to the item_history layout. onClick is assigned
 * after construction and is called with the item when the row is tapped. bind chooses the icon
 * background from whether pickedUp is set, fills the count, name and room only when firstName is
 * non-blank, and shows the later of pickedUp and lastUpdated as the date.
 */
package galvito.android.modules.history.model.offline

import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.mobile_utils.extension.capital
import com.galvito.reporting.crash.reportError
import com.galvito.sync.date.DateUtils
import galvito.android.R
import galvito.android.databinding.ItemHistoryBinding
import java.time.LocalDateTime

data class OfflineHistoryItem(
    val sessionId: String,
    val tenantId: String,
    val firstName: String,
    val lastName: String,
    val room: String,
    val count: Int,
    val lastUpdated: LocalDateTime,
    val pickedUp: LocalDateTime?
) :
    ViewBindingModel<ItemHistoryBinding>(R.layout.item_history) {

    init {
        // The row id is sessionId followed directly by tenantId; for example, "s1" and "t9" give
        // "s1t9".
        id("${sessionId}${tenantId}")
    }

    /**
     * Declared outside the constructor, so it is not part of the data class equality; null means a
     * tap does nothing.
     */
    var onClick: ((OfflineHistoryItem) -> Unit)? = null

    override fun ItemHistoryBinding.bind() {
        val binding = this
        val ctx = binding.root.context

        binding.root.setOnClickListener {
            onClick?.invoke(this@OfflineHistoryItem)
        }

        // A set pickedUp gives the closed-session circle; null gives the open one.
        pickedUp?.let {
            binding.textViewIcon.setBackgroundResource(R.drawable.circle_session_closed)
        } ?: run {
            binding.textViewIcon.setBackgroundResource(R.drawable.circle_session_open)
        }

        if (firstName.isNotBlank()) {
            binding.textViewIcon.text = count.toString()
            binding.textViewName.text = ctx.resources.getString(
                R.string.string_pair,
                firstName.capital(),
                lastName.capital()
            )
            binding.textViewRoom.text =
                ctx.resources.getString(R.string.history_list_item_room, room)
        } else {
            // A blank first name clears all three texts, including the count, so this bind
            // overwrites every one of them.
            binding.textViewIcon.text = ""
            binding.textViewName.text = ""
            binding.textViewRoom.text = ""
        }

        try {
            pickedUp?.let {
                // When pickedUp is the later time it is shown; for example, 10:05 beats 10:00.
                // Equal times fall through to lastUpdated, which has the same value.
                if (it.isAfter(lastUpdated)) {
                    binding.textViewDate.text = DateUtils.dateToDisplayDateMinutes(it)
                } else {
                    binding.textViewDate.text = DateUtils.dateToDisplayDateMinutes(lastUpdated)
                }
            } ?: run {
                binding.textViewDate.text = DateUtils.dateToDisplayDateMinutes(lastUpdated)
            }

        } catch (e: Exception) {
            // A formatting failure is only reported, and the date view keeps whatever text it
            // already had.
            reportError(e)
        }
    }

}
