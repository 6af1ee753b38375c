/*
 * Serves as a property reference to ParcelForm.trackingNumber, usable as a KProperty1; get casts
 * the receiver to ParcelForm, so any other receiver throws ClassCastException.
 */
package galvito.android.modules.parcels.ui

import galvito.android.modules.parcels.mvi.ParcelForm
import kotlin.jvm.internal.PropertyReference1Impl

internal object ParcelFormTrackingNumberProperty: PropertyReference1Impl(ParcelForm::class.java, "trackingNumber", "getTrackingNumber()Lcom/galvito/form/FormField;", 0) {
        override fun get(receiver: Any?): Any? = (receiver as ParcelForm).trackingNumber
      }
