/*
 * Holds optional extra details, each field null unless supplied.
 */
package galvito.android.modules.handoff.ui.form

data class AdditionalDetailsForm(
    val notes: String? = null,
    val trackingNumber: String? = null,
    val courierId: Int? = null,
    val courierName: String? = null,
)
