/*
 * Parcelable tag data that ChipGroupItem turns into chips; a tag is unchecked unless stated.
 */
package com.galvito.core.ui.molecules.chipGroup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelTagModel(
    val id: String,
    val name: String,
    val colourHex: String,
    val developmentId: Int?,
    val isChecked: Boolean = false
) : Parcelable
