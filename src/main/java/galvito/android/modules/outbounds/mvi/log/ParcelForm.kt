/*
 * Holds the four parcel entry fields, each typed against ParcelForm and its own value type.
 */
package galvito.android.modules.outbounds.mvi.log

import com.galvito.form.FormField

data class ParcelForm(
    val identifier: FormField<ParcelForm, String>,
    val trackingNumber: FormField<ParcelForm, String>,
    val courier: FormField<ParcelForm, String?>,
    val notes: FormField<ParcelForm, String>,
)
