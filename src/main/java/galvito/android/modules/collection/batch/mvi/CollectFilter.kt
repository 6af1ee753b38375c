/*
 * Holds the parcel tags that make up the batch collection search filter.
 */
package galvito.android.modules.collection.batch.mvi

import com.galvito.core.ui.molecules.chipGroup.ParcelTagModel

/**
 * Defaults to an empty tag list.
 */
data class CollectFilter(
    val tags: List<ParcelTagModel> = emptyList(),
)
