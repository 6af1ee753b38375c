/*
 * Turns paged SelectItem entries into Epoxy models, injecting the image delegate and forwarding
 * each item's click, long-click and image-click events to the constructor's callbacks. No empty or
 * refreshing view is set, and loadMoreView is a FooterLoadingItem.
 */
package galvito.android.modules.parcels.ui.controller

import android.content.Context

import com.airbnb.epoxy.EpoxyModel
import com.galvito.core.ui.lists.BasePagingController
import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.core.ui.molecules.list.FooterLoadingItem
import com.galvito.core.ui.molecules.list.PlaceHolderItem
import com.galvito.imaging.models.ImageEntityStore

import galvito.android.modules.image.ImageDelegate
import galvito.android.modules.parcels.model.SelectItem

class PagedParcelSelectController(context: Context, private val imageDelegate: ImageDelegate,
  private val onClick: (SelectItem) -> Unit,
  private val onLongClick: (SelectItem) -> Unit,
  private val onImageClick: (ImageEntityStore?) -> Unit): BasePagingController<SelectItem>(context) {

  override var emptyView: ViewBindingModel<*>? = null
  override var refreshingView: ViewBindingModel<*>? = null
  override var loadMoreView: ViewBindingModel<*> = FooterLoadingItem()

  override fun buildItemModel(currentPosition: Int, item: SelectItem?): EpoxyModel<*> {
    item?.imageDelegate = imageDelegate
    item?.onClick = {
      onClick(it)
    }
    item?.onLongClick = {
      onLongClick(it)
    }
    item?.onImageClick = {
      onImageClick(it)
    }

    // A null slot, or an item that is not an EpoxyModel, renders as a PlaceHolderItem; the
    // delegate and callbacks are set on the item again on every build.
    return (item as? EpoxyModel<*>) ?: PlaceHolderItem()
  }
}
