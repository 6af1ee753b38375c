/*
 * Gives typed access to the item_history_details_header layout: a signature image plus six
 * TextInputLayout views and six TextInputEditText views, paired by name suffix, under a
 * ConstraintLayout root. The inflate overloads create the header and hand it to bind, which
 * resolves all thirteen children one by one and stops at the first that is absent. Only after all
 * thirteen are found does bind call the private constructor, so every public field of a returned
 * instance is non-null. The edit views are checked before their layouts, and that order decides
 * which ID a broken layout reports.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galvito.android.R;

public final class ItemHistoryDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewSignature;

  /**
   * Text is read and written on the edit views, while hint and error display belong to the
   * TextInputLayout fields further down.
   */
  @NonNull
  public final TextInputEditText inputEditCollected;

  @NonNull
  public final TextInputEditText inputEditCourier;

  @NonNull
  public final TextInputEditText inputEditCourierSign;

  @NonNull
  public final TextInputEditText inputEditDropped;

  @NonNull
  public final TextInputEditText inputEditFrom;

  @NonNull
  public final TextInputEditText inputEditTo;

  @NonNull
  public final TextInputLayout inputLayoutCollected;

  @NonNull
  public final TextInputLayout inputLayoutCourier;

  @NonNull
  public final TextInputLayout inputLayoutCourierSign;

  @NonNull
  public final TextInputLayout inputLayoutDropped;

  @NonNull
  public final TextInputLayout inputLayoutFrom;

  @NonNull
  public final TextInputLayout inputLayoutTo;

  /**
   * Most parameters share a type, so the argument order in bind must match this signature exactly.
   * Swapping two TextInputEditText arguments would still compile but wire each field to the wrong
   * view.
   */
  private ItemHistoryDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewSignature,
      @NonNull TextInputEditText inputEditCollected, @NonNull TextInputEditText inputEditCourier,
      @NonNull TextInputEditText inputEditCourierSign, @NonNull TextInputEditText inputEditDropped,
      @NonNull TextInputEditText inputEditFrom, @NonNull TextInputEditText inputEditTo,
      @NonNull TextInputLayout inputLayoutCollected, @NonNull TextInputLayout inputLayoutCourier,
      @NonNull TextInputLayout inputLayoutCourierSign, @NonNull TextInputLayout inputLayoutDropped,
      @NonNull TextInputLayout inputLayoutFrom, @NonNull TextInputLayout inputLayoutTo) {
    this.rootView = rootView;
    this.imageViewSignature = imageViewSignature;
    this.inputEditCollected = inputEditCollected;
    this.inputEditCourier = inputEditCourier;
    this.inputEditCourierSign = inputEditCourierSign;
    this.inputEditDropped = inputEditDropped;
    this.inputEditFrom = inputEditFrom;
    this.inputEditTo = inputEditTo;
    this.inputLayoutCollected = inputLayoutCollected;
    this.inputLayoutCourier = inputLayoutCourier;
    this.inputLayoutCourierSign = inputLayoutCourierSign;
    this.inputLayoutDropped = inputLayoutDropped;
    this.inputLayoutFrom = inputLayoutFrom;
    this.inputLayoutTo = inputLayoutTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the header root rather than the parent. Attaching
    // happens below.
    View root = inflater.inflate(R.layout.item_history_details_header, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryDetailsHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The signature image is checked first, so its absence is reported ahead of any input field.
      id = R.id.imageView_signature;
      AppCompatImageView imageViewSignature = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSignature == null) {
        break missingId;
      }

      // All six edit views are looked up before any layout. When inputEdit_from and
      // inputLayout_courier are both absent, the error names inputEdit_from.
      id = R.id.inputEdit_collected;
      TextInputEditText inputEditCollected = ViewBindings.findChildViewById(rootView, id);
      if (inputEditCollected == null) {
        break missingId;
      }

      id = R.id.inputEdit_courier;
      TextInputEditText inputEditCourier = ViewBindings.findChildViewById(rootView, id);
      if (inputEditCourier == null) {
        break missingId;
      }

      id = R.id.inputEdit_courier_sign;
      TextInputEditText inputEditCourierSign = ViewBindings.findChildViewById(rootView, id);
      if (inputEditCourierSign == null) {
        break missingId;
      }

      id = R.id.inputEdit_dropped;
      TextInputEditText inputEditDropped = ViewBindings.findChildViewById(rootView, id);
      if (inputEditDropped == null) {
        break missingId;
      }

      id = R.id.inputEdit_from;
      TextInputEditText inputEditFrom = ViewBindings.findChildViewById(rootView, id);
      if (inputEditFrom == null) {
        break missingId;
      }

      id = R.id.inputEdit_to;
      TextInputEditText inputEditTo = ViewBindings.findChildViewById(rootView, id);
      if (inputEditTo == null) {
        break missingId;
      }

      id = R.id.inputLayout_collected;
      TextInputLayout inputLayoutCollected = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCollected == null) {
        break missingId;
      }

      id = R.id.inputLayout_courier;
      TextInputLayout inputLayoutCourier = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCourier == null) {
        break missingId;
      }

      id = R.id.inputLayout_courier_sign;
      TextInputLayout inputLayoutCourierSign = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCourierSign == null) {
        break missingId;
      }

      id = R.id.inputLayout_dropped;
      TextInputLayout inputLayoutDropped = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutDropped == null) {
        break missingId;
      }

      id = R.id.inputLayout_from;
      TextInputLayout inputLayoutFrom = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFrom == null) {
        break missingId;
      }

      id = R.id.inputLayout_to;
      TextInputLayout inputLayoutTo = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view handed to bind is not a
      // ConstraintLayout, even after every child was found.
      return new ItemHistoryDetailsHeaderBinding((ConstraintLayout) rootView, imageViewSignature,
          inputEditCollected, inputEditCourier, inputEditCourierSign, inputEditDropped,
          inputEditFrom, inputEditTo, inputLayoutCollected, inputLayoutCourier,
          inputLayoutCourierSign, inputLayoutDropped, inputLayoutFrom, inputLayoutTo);
    }
    // id still holds the lookup that failed, so the message carries its resource name, such as
    // galvito.android:id/inputLayout_to when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
