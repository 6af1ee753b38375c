/*
 * Generic callback that reports a click or long click on an item together with its selection
 * state.
 */
package galvito.android.modules.collection.tenantCollection.ui.adapters

interface ClickCallback<T> {

    fun onClick(data: T, selected: Boolean)
    fun onLongClick(data: T, selected: Boolean)

}
