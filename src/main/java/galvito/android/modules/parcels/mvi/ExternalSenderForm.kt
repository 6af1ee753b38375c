package galvito.android.modules.parcels.mvi

import com.galvito.form.FormField

import galvito.android.modules.ui.molecules.searchSelector.SearchSelectorItem

/**
 * Fields of the new external sender form. Only name is required; country holds the selectable
 * countries, the chosen one marked selected, its id being the country code.
 */
data class ExternalSenderForm(
    val name: FormField<ExternalSenderForm, String>,
    val email: FormField<ExternalSenderForm, String>,
    val addressLineOne: FormField<ExternalSenderForm, String>,
    val addressLineTwo: FormField<ExternalSenderForm, String>,
    val state: FormField<ExternalSenderForm, String>,
    val city: FormField<ExternalSenderForm, String>,
    val postCode: FormField<ExternalSenderForm, String>,
    val country: FormField<ExternalSenderForm, List<SearchSelectorItem>?>,
)
