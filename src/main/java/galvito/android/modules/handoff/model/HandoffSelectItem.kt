/*
 * Sealed contract for handoff list rows: id, selectable flag and optional item click callbacks.
 */
package galvito.android.modules.handoff.model

sealed interface HandoffSelectItem {
    val id : String

    var isSelectable : Boolean

    var onClick : ((HandoffSelectItem) -> Unit)?

    var onLongClick : ((HandoffSelectItem) -> Unit)?

    var onNotesClick : ((HandoffSelectItem) -> Unit)?
}
