/*
 * Builds Epoxy models from a complete list of SelectItem entries, giving each one the image
 * delegate and routing its click, long-click and image-click events to the constructor's
 * callbacks.
 */
package galvito.android.modules.parcels.ui.controller

import com.airbnb.epoxy.TypedEpoxyController
import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.imaging.models.ImageEntityStore

import galvito.android.modules.image.ImageDelegate
import galvito.android.modules.parcels.model.SelectItem

class ParcelSelectController(private val imageDelegate: ImageDelegate,
  private val onClick: (SelectItem) -> Unit,
  private val onLongClick: (SelectItem) -> Unit,
  private val onImageClick: (ImageEntityStore?) -> Unit): TypedEpoxyController<List<SelectItem>>() {

  /**
   * A null list builds nothing, and any item that is not a ViewBindingModel is configured but
   * never added, so it does not appear.
   */
  override fun buildModels(data: List<SelectItem>?) {
    data?.forEach {
      it.imageDelegate = imageDelegate

      it.onClick = { item ->
        onClick(item)
      }
      it.onLongClick = { item ->
        onLongClick(item)
      }
      it.onImageClick = { store ->
        onImageClick(store)
      }
      (it as? ViewBindingModel<*>)?.addTo(this)
    }
  }
}
