/*
 * Parcelable pairing of an entity id with its optional image stores.
 */
package com.galvito.imaging.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageEntityStore(
    val entityId: String,
    val stores: ImageStores?
) : Parcelable
