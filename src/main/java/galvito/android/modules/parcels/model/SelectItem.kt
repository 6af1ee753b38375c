/*
 * Contract for selectable list rows: an id plus a settable image delegate and callbacks for click,
 * long-click and image-click.
 */
package galvito.android.modules.parcels.model

import com.galvito.imaging.models.ImageEntityStore
import galvito.android.modules.image.ImageDelegate
import kotlin.Unit

interface SelectItem {

    val id: String

    var imageDelegate: ImageDelegate?

    var onClick: ((SelectItem) -> Unit)?

    var onLongClick: ((SelectItem) -> Unit)?

    var onImageClick: ((ImageEntityStore?) -> Unit)?
}
