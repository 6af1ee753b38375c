/*
 * Acts as a KProperty1-style reference to ParcelForm.quantity, named "quantity"; get casts its
 * receiver to ParcelForm and returns that form's quantity field.
 */
package galvito.android.modules.parcels.ui

import galvito.android.modules.parcels.mvi.ParcelForm
import kotlin.jvm.internal.PropertyReference1Impl

internal object ParcelFormQuantityProperty: PropertyReference1Impl(ParcelForm::class.java, "quantity", "getQuantity()Lcom/galvito/form/FormField;", 0) {
        override fun get(receiver: Any?): Any? = (receiver as ParcelForm).quantity
      }
