/*
 * Gives typed access to the item_history_parcel row: a parcel image, a select image and texts for
 * arrival date and courier under a ConstraintLayout root. The root is exposed twice, by getRoot
 * and by the constraintLayout field, and both refer to one object. The inflate overloads create
 * the row and hand it to bind, which checks the four children before calling the private
 * constructor.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class ItemHistoryParcelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView. bind sets it from the root rather than finding it as a child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ShapeableImageView imageViewParcel;

  @NonNull
  public final AppCompatImageView imageViewSelect;

  @NonNull
  public final MaterialTextView textViewArrivalDate;

  @NonNull
  public final MaterialTextView textViewCourier;

  private ItemHistoryParcelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ShapeableImageView imageViewParcel,
      @NonNull AppCompatImageView imageViewSelect, @NonNull MaterialTextView textViewArrivalDate,
      @NonNull MaterialTextView textViewCourier) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageViewParcel = imageViewParcel;
    this.imageViewSelect = imageViewSelect;
    this.textViewArrivalDate = textViewArrivalDate;
    this.textViewCourier = textViewCourier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryParcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the row's own root comes back and is what bind inspects. The parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_history_parcel, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryParcelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException here
      // and never reaches the missing-ID message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.imageView_parcel;
      ShapeableImageView imageViewParcel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewParcel == null) {
        break missingId;
      }

      id = R.id.imageView_select;
      AppCompatImageView imageViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelect == null) {
        break missingId;
      }

      id = R.id.textView_arrival_date;
      MaterialTextView textViewArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewArrivalDate == null) {
        break missingId;
      }

      // Checked last, so if textView_arrival_date is also absent, that earlier ID is the one
      // reported.
      id = R.id.textView_courier;
      MaterialTextView textViewCourier = ViewBindings.findChildViewById(rootView, id);
      if (textViewCourier == null) {
        break missingId;
      }

      return new ItemHistoryParcelBinding((ConstraintLayout) rootView, constraintLayout,
          imageViewParcel, imageViewSelect, textViewArrivalDate, textViewCourier);
    }
    // id still names the failed lookup, and getResourceName gives it as package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
