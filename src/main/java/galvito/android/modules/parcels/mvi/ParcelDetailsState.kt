/*
 * Holds the whole state of the parcel details screen in one immutable data class. Every field has
 * a default, so a bare instance is in view mode, shows the app bar, has no parcel and holds a
 * fresh parcelForm(). Because it is a data class, copy() can change it and it compares by value.
 */
package galvito.android.modules.parcels.mvi

import com.galvito.core.ui.molecules.chipGroup.ParcelTagModel
import com.galvito.database.entities.account.SiteEntity
import com.galvito.form.Form
import com.galvito.mvi.base.State

import galvito.android.domain.model.parcels.LocationModel
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.model.RecipientSelectionItem
import galvito.android.modules.ui.molecules.searchSelector.SearchSelectorItem

/**
 * Lists of SearchSelectorItem are separate from the raw data lists such as locations. Unlike form,
 * externalSenderForm has no form by default and stays null.
 */
data class ParcelDetailsState(
    val displayAppbar: Boolean = true,
    val mode: ParcelDetailsMode = ParcelDetailsMode.VIEW,
    val isMultimailroomEnabled: Boolean = false,
    val sites: List<SiteEntity> = emptyList(),
    val parcel: ParcelModel? = null,
    val form: Form<ParcelForm> = parcelForm(),
    val tags: List<ParcelTagModel> = emptyList(),
    val locations: List<LocationModel> = emptyList(),
    val courierItems: List<SearchSelectorItem> = emptyList(),
    val sizeItems: List<SearchSelectorItem> = emptyList(),
    val locationItems: List<SearchSelectorItem> = emptyList(),
    val dropoffLocationsItems: List<SearchSelectorItem> = emptyList(),
    val tenantSearchItems: List<RecipientSelectionItem> = emptyList(),
    val barcodeScanMode: BarcodeScanMode = BarcodeScanMode.Location,
    val externalSenderForm: Form<ExternalSenderForm>? = null,
    val countries: List<SearchSelectorItem> = emptyList(),
    val loading: Boolean = false
) : State
