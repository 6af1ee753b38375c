/*
 * Wraps one inflated item_collect_manual_parcel layout and exposes its eleven child views as typed
 * final fields, so callers need no repeated lookups. Either inflate overload creates the view tree
 * and passes it to bind. bind looks up each child by id in a fixed order and builds the instance
 * only when every one is present. The root must be a ConstraintLayout because bind casts it, and a
 * missing child ends in a NullPointerException naming the absent id. Instances hold only view
 * references and no other state.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class ItemCollectManualParcelBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as ConstraintLayout and returned by getRoot; it is private
   * so callers reach it only through that accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBoxParcel;

  @NonNull
  public final ConstraintLayout containerBarcode;

  @NonNull
  public final AppCompatImageView imageViewCode;

  @NonNull
  public final AppCompatImageView imageViewCourier;

  @NonNull
  public final AppCompatImageView imageViewDate;

  @NonNull
  public final ShapeableImageView imageViewParcel;

  @NonNull
  public final MaterialTextView textViewCode;

  @NonNull
  public final MaterialTextView textViewCode2;

  @NonNull
  public final MaterialTextView textViewCode3;

  @NonNull
  public final MaterialTextView textViewCourier;

  @NonNull
  public final MaterialTextView textViewDate;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores the references.
   */
  private ItemCollectManualParcelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBoxParcel, @NonNull ConstraintLayout containerBarcode,
      @NonNull AppCompatImageView imageViewCode, @NonNull AppCompatImageView imageViewCourier,
      @NonNull AppCompatImageView imageViewDate, @NonNull ShapeableImageView imageViewParcel,
      @NonNull MaterialTextView textViewCode, @NonNull MaterialTextView textViewCode2,
      @NonNull MaterialTextView textViewCode3, @NonNull MaterialTextView textViewCourier,
      @NonNull MaterialTextView textViewDate) {
    this.rootView = rootView;
    this.checkBoxParcel = checkBoxParcel;
    this.containerBarcode = containerBarcode;
    this.imageViewCode = imageViewCode;
    this.imageViewCourier = imageViewCourier;
    this.imageViewDate = imageViewDate;
    this.imageViewParcel = imageViewParcel;
    this.textViewCode = textViewCode;
    this.textViewCode2 = textViewCode2;
    this.textViewCode3 = textViewCode3;
    this.textViewCourier = textViewCourier;
    this.textViewDate = textViewDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is never attached and its layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static ItemCollectManualParcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectManualParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but attaching
    // is always left to the explicit addView below. With attachToParent true the parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_collect_manual_parcel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectManualParcelBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view that was
    // not found, so the code after the block knows which one to report. For example, if only
    // imageView_date is absent, the first four lookups succeed and id holds R.id.imageView_date
    // when the break happens.
    missingId: {
      id = R.id.checkBox_parcel;
      AppCompatCheckBox checkBoxParcel = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxParcel == null) {
        break missingId;
      }

      id = R.id.container_barcode;
      ConstraintLayout containerBarcode = ViewBindings.findChildViewById(rootView, id);
      if (containerBarcode == null) {
        break missingId;
      }

      id = R.id.imageView_code;
      AppCompatImageView imageViewCode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCode == null) {
        break missingId;
      }

      id = R.id.imageView_courier;
      AppCompatImageView imageViewCourier = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCourier == null) {
        break missingId;
      }

      id = R.id.imageView_date;
      AppCompatImageView imageViewDate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDate == null) {
        break missingId;
      }

      id = R.id.imageView_parcel;
      ShapeableImageView imageViewParcel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewParcel == null) {
        break missingId;
      }

      id = R.id.textView_code;
      MaterialTextView textViewCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCode == null) {
        break missingId;
      }

      id = R.id.textView_code_2;
      MaterialTextView textViewCode2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCode2 == null) {
        break missingId;
      }

      id = R.id.textView_code_3;
      MaterialTextView textViewCode3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCode3 == null) {
        break missingId;
      }

      id = R.id.textView_courier;
      MaterialTextView textViewCourier = ViewBindings.findChildViewById(rootView, id);
      if (textViewCourier == null) {
        break missingId;
      }

      id = R.id.textView_date;
      MaterialTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemCollectManualParcelBinding((ConstraintLayout) rootView, checkBoxParcel,
          containerBarcode, imageViewCode, imageViewCourier, imageViewDate, imageViewParcel,
          textViewCode, textViewCode2, textViewCode3, textViewCourier, textViewDate);
    }
    // getResourceName turns the numeric id back into its full resource name so the message is
    // readable; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
