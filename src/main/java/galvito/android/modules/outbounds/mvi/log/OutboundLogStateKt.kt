/*
 * Creates the starting parcel entry form, which is the default for OutboundLogState.parcelForm.
 * Each of the four fields gets its initial value and validators from a FormFieldBuilder. It is
 * then built with a reducer that copies the changed field back into ParcelForm.
 */
@file:JvmName("OutboundLogStateKt")

package galvito.android.modules.outbounds.mvi.log

import com.galvito.form.Form
import com.galvito.form.FormImpl
import com.galvito.form.builder.FormFieldBuilder
import com.galvito.form.builder.reduce
import com.galvito.form.validation.ValidationStrategy
import com.galvito.form.validation.maxLength

internal fun parcelForm(): Form<ParcelForm> {
    return FormImpl(
        ParcelForm(
            identifier = FormFieldBuilder<ParcelForm, String>("", ValidationStrategy.AsOptional).run {
                validators(maxLength(512))
                build(reduce { form, field -> form.copy(identifier = field) })
            },
            trackingNumber = FormFieldBuilder<ParcelForm, String>("", ValidationStrategy.AsOptional).run {
                // Tracking numbers are capped at 160 characters, against 512 for the identifier
                // and notes.
                validators(maxLength(160))
                build(reduce { form, field -> form.copy(trackingNumber = field) })
            },
            courier = FormFieldBuilder<ParcelForm, String?>(null, ValidationStrategy.AsOptional).run {
                // Courier starts as null rather than an empty string and has no validators, so no
                // length limit applies.
                validators()
                build(reduce { form, field -> form.copy(courier = field) })
            },
            notes = FormFieldBuilder<ParcelForm, String>("", ValidationStrategy.AsOptional).run {
                validators(maxLength(512))
                build(reduce { form, field -> form.copy(notes = field) })
            }
        )
    )
}
