/*
 * Shows a dialog that lists tenants in a spinner and reports the chosen one. The view, title,
 * message and buttons are all built once in init from the constructor arguments. Pressing OK
 * passes the tenant at the spinner's current position to onSelected, or calls onCancel when no
 * position is selected. Both the Cancel button and cancelling the dialog call onCancel.
 */
package galvito.android.modules.ui.molecules.recipientSelectionDialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.app.AlertDialog

import com.galvito.mobile_utils.extension.capital

import galvito.android.R
import galvito.android.databinding.LayoutDialogOcrResultBinding
import galvito.android.domain.model.tenants.TenantModel

class RecipientSelectionDialog(
    private val heading: String,
    private val message: String?,
    private val recipients: List<TenantModel>,
    private val onCancel: () -> Unit,
    private val onSelected: (TenantModel) -> Unit,
    context: Context
) : AlertDialog(context) {

    init {
        setupView()
    }

    private fun setupView() {
        val binding: LayoutDialogOcrResultBinding = LayoutDialogOcrResultBinding.inflate(LayoutInflater.from(context))
        setView(binding.root)
        setTitle(heading)
        setMessage(message)
        // Labels read "First Last, room" and keep the order of recipients, so a spinner position
        // indexes that list directly when OK is pressed.
        val items = recipients.map { "${it.firstName.capital()} ${it.lastName.capital()}, ${it.room}" }
        val adapter = ArrayAdapter(context, R.layout.item_text_spinner, items)
        binding.spinnerCandidates.adapter = adapter
        binding.spinnerCandidates.setSelection(0)
        binding.spinnerCandidates.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        setButton(DialogInterface.BUTTON_POSITIVE, context.resources.getString(R.string.dialog_ok)) { di, i ->
            if (binding.spinnerCandidates.selectedItemPosition >= 0) {
                val selected = recipients[binding.spinnerCandidates.selectedItemPosition]
                onSelected(selected)
            } else {
                onCancel()
            }
            dismiss()
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.resources.getString(R.string.dialog_cancel)) { di, i ->
            onCancel()
        }
        setOnCancelListener {
            onCancel()
        }
    }
}
