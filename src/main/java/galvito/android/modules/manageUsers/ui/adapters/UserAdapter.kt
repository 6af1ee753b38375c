/*
 * Shows a paged list of users and keeps a multi-selection keyed by user id. Each bound row takes
 * its activated state from selectedItems. The click and long-click handlers change that map,
 * report the change through the callback, and rebind the row so its look follows the map.
 * Selection mode lasts only while the map is non-empty. Only a long click on a user the access
 * level may edit can add the first entry.
 */
package galvito.android.modules.manageUsers.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import galvito.android.R
import galvito.android.data.entities.room.entities.UserEntity
import galvito.android.domain.models.users.UserAccessLevelModel
import galvito.android.domain.permissions.Permissions
import galvito.android.modules.collection.tenantCollection.ui.adapters.ClickCallback
import galvito.android.utils.DateUtils
import galvito.android.utils.extensions.capitalizeFirst

class UserAdapter(private val accessLevel: UserAccessLevelModel,
                  private val callback: ClickCallback<UserEntity>): PagingDataAdapter<UserEntity, UserAdapter.UserViewHolder>(UserDiffCallback()) {

    /**
     * Keys are user ids, and values are only ever set to true here, so the presence of a key alone
     * marks a row as selected.
     */
    val selectedItems = HashMap<String, Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_manage_user, parent, false)
        return UserViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        // With placeholders, getItem can return null; the holder is then left untouched and keeps
        // its previous binding.
        val item = getItem(position)
        item?.apply {
            holder.bindTo(item)
        }
    }

    inner class UserViewHolder(private val item: View): RecyclerView.ViewHolder(item) {

        fun bindTo(userEntity: UserEntity) {
            item.apply{
                isLongClickable = true
                // This is the same as selectedItems[id] == true, since an absent key gives false.
                setActivated(if (this@UserAdapter.selectedItems.containsKey(userEntity.id)) this@UserAdapter.selectedItems[userEntity.id] ?: false else false)

                // Holders are recycled, so each text view is set on both branches; skipping the
                // else would leave the previous user's text on screen.
                if (userEntity.firstName != null)
                    findViewById<MaterialTextView>(R.id.textView_icon).text = capitalizeFirst(userEntity.firstName!!)
                else
                    findViewById<MaterialTextView>(R.id.textView_icon).text = ""

                // If either name is null, the whole line is blanked rather than showing one name.
                if (userEntity.firstName != null && userEntity.lastName != null)
                    findViewById<MaterialTextView>(R.id.textView_email).text = item.resources.getString(R.string.string_pair, userEntity.firstName, userEntity.lastName)
                else
                    findViewById<MaterialTextView>(R.id.textView_email).text = ""

                findViewById<MaterialTextView>(R.id.textView_date).text = DateUtils.dateToStringShort(userEntity.recordModified)

                // While a selection is active, a click toggles the item's selection; otherwise it opens the item
                setOnClickListener {
                    // Example: with selection {a}, a click on a removes it and reports false; a
                    // click on b adds b and reports true; with no selection, the click reports
                    // true without changing anything, so true means both "opened" and "selected".
                    if (this@UserAdapter.selectedItems[userEntity.id] != null) {
                        this@UserAdapter.selectedItems.remove(userEntity.id)
                        this@UserAdapter.callback.onClick(userEntity, false)
                        // Rebinding this position makes bindTo reapply setActivated from the
                        // updated map.
                        this@UserAdapter.notifyItemChanged(adapterPosition)
                    } else if (this@UserAdapter.selectedItems.keys.size > 0) {
                        this@UserAdapter.selectedItems[userEntity.id] = true
                        this@UserAdapter.callback.onClick(userEntity, true)
                        this@UserAdapter.notifyItemChanged(adapterPosition)
                    } else
                        this@UserAdapter.callback.onClick(userEntity, true)

                }

                // Long click toggles selection only for users the current access level may edit
                setOnLongClickListener {
                    // A user the access level may not edit is reported with false, and the
                    // selection stays unchanged.
                    if (Permissions.canEditUser(this@UserAdapter.accessLevel.type, userEntity.type))
                        if (this@UserAdapter.selectedItems[userEntity.id] != null) {
                            this@UserAdapter.selectedItems.remove(userEntity.id)
                            this@UserAdapter.callback.onLongClick(userEntity, false)
                            this@UserAdapter.notifyItemChanged(adapterPosition)
                        } else {
                            this@UserAdapter.selectedItems[userEntity.id] = true
                            this@UserAdapter.callback.onLongClick(userEntity, true)
                            this@UserAdapter.notifyItemChanged(adapterPosition)
                        }
                    else
                        this@UserAdapter.callback.onLongClick(userEntity, false)
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    true
                }
            }

        }
    }

}
