/*
 * A history list row that binds one session and tenant pair into the item_history layout. The row
 * shows the name, the room, a count and a date, with a background that marks the session as open
 * or closed. The id is fixed at construction, and bind() sets every view on each call.
 */
package galvito.android.modules.history.model

import galvito.android.R
import galvito.android.databinding.ItemHistoryBinding
import galvito.android.modules.base.lists.ViewBindingModel
import galvito.android.utils.DateUtils
import galvito.android.utils.extensions.capital
import galvito.android.utils.logging.reportError
import org.threeten.bp.LocalDateTime

data class HistoryItem(
    val sessionId: String,
    val tenantId: String,
    val firstName: String,
    val lastName: String,
    val room: String,
    val count: Int,
    val lastUpdated: LocalDateTime,
    val pickedUp: LocalDateTime?
): ViewBindingModel<ItemHistoryBinding>(R.layout.item_history) {

    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it, and copy() yields a
     * null handler.
     */
    var onClick: ((HistoryItem)->Unit)? = null

    init {
        id(sessionId+tenantId)
    }

    override fun ItemHistoryBinding.bind() {
        val binding = this
        val resources = binding.root.context.resources
        // The handler is read at tap time, so assigning onClick after binding still works.
        binding.root.setOnClickListener{onClick?.invoke(this@HistoryItem)}
        if (pickedUp!=null){
            binding.textViewIcon.setBackgroundResource(R.drawable.circle_session_closed)
        }else{
            binding.textViewIcon.setBackgroundResource(R.drawable.circle_session_open)
        }
        // With a blank first name, the icon, name and room texts are set to empty strings.
        if (firstName.isNotBlank()){
            binding.textViewIcon.text = "$count"
            binding.textViewName.text = resources.getString(R.string.string_pair, capital(firstName), capital(lastName))
            binding.textViewRoom.text = resources.getString(R.string.history_list_item_room, room)
        }else{
            binding.textViewIcon.text = ""
            binding.textViewName.text = ""
            binding.textViewRoom.text = ""
        }
        try {
            // Shows the later time. For example, pickedUp 10:05 against lastUpdated 10:00 shows
            // 10:05, and a null pickedUp shows lastUpdated.
            if (pickedUp!=null && pickedUp.isAfter(lastUpdated)){
                binding.textViewDate.text = DateUtils.dateTimeToString(pickedUp)
            }else{
                binding.textViewDate.text = DateUtils.dateTimeToString(lastUpdated)
            }
        } catch (e:Exception){reportError(e)}
    }

}
