/*
 * Plain class, so two instances with equal counts are not equal.
 */
package galvito.android.domain.models.parcels

class ParcelsCollectedModel(val total: Int, val timely: Int, val overdue: Int)
