/*
 * Compares two values by casting both to parcel location entities and comparing their names with
 * compareValues.
 */
package galvito.android.modules.handoff.mvi

import com.galvito.database.entities.parcel.ParcelLocationEntity
import kotlin.comparisons.compareValues

/** Orders parcel locations by their name. */
class ParcelLocationNameComparator : Comparator<Any> {
    /**
     * Both arguments must be ParcelLocationEntity instances, otherwise the cast throws
     * ClassCastException.
     */
    override fun compare(o1: Any, o2: Any): Int {
        return compareValues((o1 as ParcelLocationEntity).name, (o2 as ParcelLocationEntity).name)
    }
}
