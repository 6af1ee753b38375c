/*
 * Declares the two callbacks an implementer receives from a parcel details flow.
 */
package galvito.android.modules.parcels.viewmodel

import galvito.android.modules.parcels.model.ParcelModel

interface IParcelDetailsResultViewModel {

    fun onParcelDetailsSubmit(parcel: ParcelModel)

    fun onParcelUpdated()
}
