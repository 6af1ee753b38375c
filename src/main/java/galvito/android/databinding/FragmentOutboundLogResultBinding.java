/*
 * Binds the fragment_outbound_log_result layout, whose root is a NestedScrollView, to typed
 * references to a captured image view, an add button, a courier autocomplete field, and text
 * inputs for barcode, notes and tracking, each with its surrounding TextInputLayout. Both inflate
 * overloads produce the view tree and hand it to bind. bind finds each of the ten children under
 * the root before anything is constructed, then passes them to the private constructor. No nested
 * bindings are involved. A missing child stops binding with a NullPointerException that names its
 * resource ID.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galvito.android.R;

public final class FragmentOutboundLogResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as MaterialAutoCompleteTextView, so the layout's view with autocomplete_courier must
   * be of that class for the binding's typed access to match.
   */
  @NonNull
  public final MaterialAutoCompleteTextView autocompleteCourier;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final ShapeableImageView imageCapture;

  /**
   * The edit fields and their layouts are kept as separate references, so code can read an edit
   * field's text and set errors or hints on its TextInputLayout without further lookups.
   */
  @NonNull
  public final TextInputEditText inputEditBarcode;

  @NonNull
  public final TextInputEditText inputEditNotes;

  @NonNull
  public final TextInputEditText inputEditTracking;

  @NonNull
  public final TextInputLayout inputLayoutBarcode;

  @NonNull
  public final TextInputLayout inputLayoutCourier;

  @NonNull
  public final TextInputLayout inputLayoutNotes;

  @NonNull
  public final TextInputLayout inputLayoutTracking;

  private FragmentOutboundLogResultBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialAutoCompleteTextView autocompleteCourier, @NonNull MaterialButton btnAdd,
      @NonNull ShapeableImageView imageCapture, @NonNull TextInputEditText inputEditBarcode,
      @NonNull TextInputEditText inputEditNotes, @NonNull TextInputEditText inputEditTracking,
      @NonNull TextInputLayout inputLayoutBarcode, @NonNull TextInputLayout inputLayoutCourier,
      @NonNull TextInputLayout inputLayoutNotes, @NonNull TextInputLayout inputLayoutTracking) {
    this.rootView = rootView;
    this.autocompleteCourier = autocompleteCourier;
    this.btnAdd = btnAdd;
    this.imageCapture = imageCapture;
    this.inputEditBarcode = inputEditBarcode;
    this.inputEditNotes = inputEditNotes;
    this.inputEditTracking = inputEditTracking;
    this.inputLayoutBarcode = inputLayoutBarcode;
    this.inputLayoutCourier = inputLayoutCourier;
    this.inputLayoutNotes = inputLayoutNotes;
    this.inputLayoutTracking = inputLayoutTracking;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutboundLogResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated NestedScrollView gets no container layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutboundLogResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for parent while still
    // returning the NestedScrollView itself, which bind expects to cast.
    View root = inflater.inflate(R.layout.fragment_outbound_log_result, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutboundLogResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Only the return inside this block builds a binding. A break leaves id holding the ID whose
    // lookup returned null, and the code after the block reports it.
    missingId: {
      id = R.id.autocomplete_courier;
      // If both autocomplete_courier and btn_add are missing, only autocomplete_courier is
      // reported, because lookups stop at the first null.
      MaterialAutoCompleteTextView autocompleteCourier = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteCourier == null) {
        break missingId;
      }

      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.image_capture;
      ShapeableImageView imageCapture = ViewBindings.findChildViewById(rootView, id);
      if (imageCapture == null) {
        break missingId;
      }

      id = R.id.inputEdit_barcode;
      TextInputEditText inputEditBarcode = ViewBindings.findChildViewById(rootView, id);
      if (inputEditBarcode == null) {
        break missingId;
      }

      id = R.id.inputEdit_notes;
      TextInputEditText inputEditNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputEditNotes == null) {
        break missingId;
      }

      id = R.id.inputEdit_tracking;
      TextInputEditText inputEditTracking = ViewBindings.findChildViewById(rootView, id);
      if (inputEditTracking == null) {
        break missingId;
      }

      id = R.id.inputLayout_barcode;
      TextInputLayout inputLayoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutBarcode == null) {
        break missingId;
      }

      id = R.id.inputLayout_courier;
      TextInputLayout inputLayoutCourier = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCourier == null) {
        break missingId;
      }

      id = R.id.inputLayout_notes;
      TextInputLayout inputLayoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNotes == null) {
        break missingId;
      }

      id = R.id.inputLayout_tracking;
      TextInputLayout inputLayoutTracking = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTracking == null) {
        break missingId;
      }

      // Every child is already checked, so the only failure left here is a ClassCastException if
      // the layout root is not a NestedScrollView.
      return new FragmentOutboundLogResultBinding((NestedScrollView) rootView,
          autocompleteCourier, btnAdd, imageCapture, inputEditBarcode, inputEditNotes,
          inputEditTracking, inputLayoutBarcode, inputLayoutCourier, inputLayoutNotes,
          inputLayoutTracking);
    }
    // Example: with inputLayout_notes absent, id equals R.id.inputLayout_notes. The thrown message
    // ends with the resource name whose entry part is inputLayout_notes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
