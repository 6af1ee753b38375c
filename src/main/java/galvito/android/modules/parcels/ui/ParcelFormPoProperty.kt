/*
 * Serves as a property reference to ParcelForm.po, named "po"; get casts the receiver to
 * ParcelForm, so passing anything else throws ClassCastException.
 */
package galvito.android.modules.parcels.ui

import galvito.android.modules.parcels.mvi.ParcelForm
import kotlin.jvm.internal.PropertyReference1Impl

internal object ParcelFormPoProperty: PropertyReference1Impl(ParcelForm::class.java, "po", "getPo()Lcom/galvito/form/FormField;", 0) {
        override fun get(receiver: Any?): Any? = (receiver as ParcelForm).po
      }
