/*
 * Connects a SearchSelector to a form field: each selection rebuilds the selector's items on the
 * IO dispatcher with only the chosen id marked selected, then reports the new list on Main as a
 * field update.
 */
package galvito.android.modules.ui.molecules.searchSelector

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.galvito.form.FormField
import com.galvito.form.mvi.FormFieldUpdate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.reflect.KProperty1

fun <T> SearchSelector.bindFieldListener(
    lifecycleOnwer: LifecycleOwner,
    field: KProperty1<T, FormField<T, List<SearchSelectorItem>>>,
    onChange: (FormFieldUpdate<T, List<SearchSelectorItem>>) -> Unit
) {
    val selector: SearchSelector = this
    // Replaces any listener already set on onSelect.
    onSelect = {
        lifecycleOnwer.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Mark only the chosen item as selected
                selector.items?.map { item ->
                    if (it != null && item.id == it.id) {
                        item.copy(isSelected = true)
                    } else {
                        item.copy(isSelected = false)
                    }
                }?.let {
                    withContext(Dispatchers.Main) {
                        onChange(FormFieldUpdate.UpdateField(field, it))
                    }
                }
            }
        }
    }
}
