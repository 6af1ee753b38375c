/*
 * Acts as a KProperty1-style reference to ParcelForm.notes, named "notes"; get casts its receiver
 * to ParcelForm and returns that form's notes.
 */
package galvito.android.modules.parcels.ui

import galvito.android.modules.parcels.mvi.ParcelForm
import kotlin.jvm.internal.PropertyReference1Impl

internal object ParcelFormNotesProperty: PropertyReference1Impl(ParcelForm::class.java, "notes", "getNotes()Lcom/galvito/form/FormField;", 0) {
        override fun get(receiver: Any?): Any? = (receiver as ParcelForm).notes
      }
