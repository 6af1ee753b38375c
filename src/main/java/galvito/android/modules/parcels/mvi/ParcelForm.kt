package galvito.android.modules.parcels.mvi

import com.galvito.form.FormField

/**
 * Every field is typed against this form.
 */
data class ParcelForm(
    val po: FormField<ParcelForm, String>,
    val boxCount: FormField<ParcelForm, Int>,
    val quantity: FormField<ParcelForm, Float>,
    val trackingNumber: FormField<ParcelForm, String>,
    val notes: FormField<ParcelForm, String>,
)
