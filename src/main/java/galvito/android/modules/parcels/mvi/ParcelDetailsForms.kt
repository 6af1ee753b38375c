/*
 * Builds the starting parcel form and the starting external sender form. Each field comes from a
 * FormFieldBuilder given a start value and a validation strategy, optional validators, and a
 * reducer that copies the updated field back into its slot in the form. FormImpl wraps the result.
 */
package galvito.android.modules.parcels.mvi

import android.content.Context
import android.util.Patterns
import androidx.core.os.ConfigurationCompat
import com.galvito.api.dto.parcels.CountryCode
import com.galvito.form.Form
import com.galvito.form.FormField
import com.galvito.form.FormImpl
import com.galvito.form.builder.FormFieldBuilder
import com.galvito.form.validation.ValidationStrategy
import com.galvito.form.validation.matches
import com.galvito.form.validation.maxLength
import com.galvito.form.validation.notEmpty

import galvito.android.modules.ui.molecules.searchSelector.SearchSelectorItem

import java.util.Locale

/**
 * A new, empty parcel form. Every field is optional; box count and quantity start at 1. Tracking
 * number and notes have the same length limits as in the outbound parcel form.
 */
internal fun parcelForm(): Form<ParcelForm> {
    return FormImpl(
        ParcelForm(
            po = FormFieldBuilder<ParcelForm, String>("", ValidationStrategy.AsOptional).run {
                // Each reducer must copy into its own property; naming another property would
                // write the update into the wrong field.
                build { form, field -> form.copy(po = field) }
            },
            boxCount = FormFieldBuilder<ParcelForm, Int>(1, ValidationStrategy.AsOptional).run {
                build { form, field -> form.copy(boxCount = field) }
            },
            quantity = FormFieldBuilder<ParcelForm, Float>(1f, ValidationStrategy.AsOptional).run {
                build { form, field -> form.copy(quantity = field) }
            },
            trackingNumber = FormFieldBuilder<ParcelForm, String>("", ValidationStrategy.AsOptional).run {
                // Up to 160 characters; 161 fails validation.
                validators(maxLength(160))
                build { form, field -> form.copy(trackingNumber = field) }
            },
            notes = FormFieldBuilder<ParcelForm, String>("", ValidationStrategy.AsOptional).run {
                validators(maxLength(512))
                build { form, field -> form.copy(notes = field) }
            },
        )
    )
}

/**
 * A new, empty external sender form. The name is required; the e-mail, when given, must be an
 * address. The country list holds every ISO country, named in the device language and sorted by
 * that name, none selected.
 */
internal fun externalSenderForm(context: Context): Form<ExternalSenderForm> {
    // The first locale of the resource configuration, or the JVM default when that is null.
    val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
    // A Locale built only from the region code gives each country's name in the chosen locale.
    val countries = CountryCode.entries
        .map { code ->
            SearchSelectorItem(
                id = code.name,
                line1 = Locale("", code.name).getDisplayCountry(locale),
                isSelected = false,
            )
        }
        .sortedBy { it.line1 }
    // sortedBy compares names by String order, so "Åland Islands" sorts after "Zimbabwe" rather
    // than near "A".
    return FormImpl(
        ExternalSenderForm(
            name = FormFieldBuilder<ExternalSenderForm, String>("", ValidationStrategy.AsRequired).run {
                // Combined with AsRequired, an empty name fails validation.
                validators(notEmpty())
                build { form, field -> form.copy(name = field) }
            },
            email = FormFieldBuilder<ExternalSenderForm, String>("", ValidationStrategy.AsOptional).run {
                // Checked against the Android EMAIL_ADDRESS pattern; AsOptional lets the field
                // stay blank.
                validators(matches(Patterns.EMAIL_ADDRESS.toRegex(), isNullable = true))
                build { form, field -> form.copy(email = field) }
            },
            addressLineOne = optionalText { form, field -> form.copy(addressLineOne = field) },
            addressLineTwo = optionalText { form, field -> form.copy(addressLineTwo = field) },
            state = optionalText { form, field -> form.copy(state = field) },
            city = optionalText { form, field -> form.copy(city = field) },
            postCode = optionalText { form, field -> form.copy(postCode = field) },
            country = FormFieldBuilder<ExternalSenderForm, List<SearchSelectorItem>?>(
                countries,
                ValidationStrategy.AsOptional
            ).run {
                // The field starts with the full country list; a chosen country is marked by
                // isSelected in that list.
                build { form, field -> form.copy(country = field) }
            },
        )
    )
}

/**
 * Shared builder for the free-text address fields: empty start, optional, no validators.
 */
private fun optionalText(
    reducer: (ExternalSenderForm, FormField<ExternalSenderForm, String>) -> ExternalSenderForm
): FormField<ExternalSenderForm, String> =
    FormFieldBuilder<ExternalSenderForm, String>("", ValidationStrategy.AsOptional).build(reducer)
