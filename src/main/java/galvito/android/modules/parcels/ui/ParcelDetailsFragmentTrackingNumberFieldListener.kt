/*
 * Watches one TextInputLayout and, after each edit made while its text field has focus, sends the
 * text unchanged as a field update for the given ParcelForm property through the fragment's view
 * model. The layout supplies the focus test, field picks the form property to update, and the
 * fragment supplies the view model that receives the intent. Only afterTextChanged does work here;
 * beforeTextChanged and onTextChanged are empty.
 */
package galvito.android.modules.parcels.ui

import android.text.Editable
import android.text.TextWatcher
import com.galvito.form.mvi.FormFieldUpdate
import com.google.android.material.textfield.TextInputLayout
import galvito.android.modules.parcels.mvi.ParcelDetailsIntent
import galvito.android.modules.parcels.mvi.ParcelForm
import galvito.android.modules.parcels.viewmodel.ParcelDetailsViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

/**
 * Forwards text changes of the focused [TextInputLayout] as debounced form field updates
 * to the [ParcelDetailsViewModel]. An empty numeric input is sent as null.
 */
class ParcelDetailsFragmentTrackingNumberFieldListener(
    private val layout: TextInputLayout,
    private val field: KProperty1<out ParcelForm, *>,
    private val fragment: ParcelDetailsFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Nothing is sent for edits made while the field has no focus, or when the layout holds no
        // EditText.
        if (layout.editText?.hasFocus() == true) {
            // The type is fixed to String::class, so the String branch always runs and the text
            // goes out as typed, with an emptied field sent as empty text.
            val type: KClass<*> = String::class
            when (type) {
                String::class -> fragment.viewModel.dispatchDebounce(
                    ParcelDetailsIntent.ParcelFormIntent(
                        FormFieldUpdate.UpdateField(
                            field,
                            s.toString()
                        )
                    )
                )

                Int::class -> fragment.viewModel.dispatchDebounce(
                    ParcelDetailsIntent.ParcelFormIntent(
                        FormFieldUpdate.UpdateField(
                            field,
                            s.toString().takeIf { it.isNotEmpty() }?.toInt()
                        )
                    )
                )

                Float::class -> fragment.viewModel.dispatchDebounce(
                    ParcelDetailsIntent.ParcelFormIntent(
                        FormFieldUpdate.UpdateField(
                            field,
                            s.toString().takeIf { it.isNotEmpty() }?.toFloat()
                        )
                    )
                )
            }
        }
    }

    /**
     * Empty on purpose; the finished text is handled in afterTextChanged.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
