/*
 * Exposes typed views of the parcel entry form: a NestedScrollView root with an add button, a
 * ShapeableImageView for the capture, identifier, notes and tracking inputs each with its
 * TextInputLayout, and a SearchSelector for the courier. inflate loads the layout and delegates to
 * bind, which resolves nine children by id in declaration order. A successful bind returns a
 * holder whose final fields are all non-null. A failed bind creates no holder and throws a
 * NullPointerException naming the first unresolved id.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galvito.android.R;
import galvito.android.modules.ui.molecules.searchSelector.SearchSelector;

public final class FragmentOutboundLogParcelBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final ShapeableImageView imageCapture;

  @NonNull
  public final TextInputEditText inputEditIdentifier;

  @NonNull
  public final TextInputEditText inputEditNotes;

  @NonNull
  public final TextInputEditText inputEditTracking;

  @NonNull
  public final TextInputLayout inputLayoutIdentifier;

  @NonNull
  public final TextInputLayout inputLayoutNotes;

  @NonNull
  public final TextInputLayout inputLayoutTracking;

  /**
   * The view at searchSelector_courier must be a SearchSelector; another type fails with
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final SearchSelector searchSelectorCourier;

  /**
   * Only bind calls this private constructor, after checking each argument, so the fields need no
   * later null checks.
   */
  private FragmentOutboundLogParcelBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAdd, @NonNull ShapeableImageView imageCapture,
      @NonNull TextInputEditText inputEditIdentifier, @NonNull TextInputEditText inputEditNotes,
      @NonNull TextInputEditText inputEditTracking, @NonNull TextInputLayout inputLayoutIdentifier,
      @NonNull TextInputLayout inputLayoutNotes, @NonNull TextInputLayout inputLayoutTracking,
      @NonNull SearchSelector searchSelectorCourier) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.imageCapture = imageCapture;
    this.inputEditIdentifier = inputEditIdentifier;
    this.inputEditNotes = inputEditNotes;
    this.inputEditTracking = inputEditTracking;
    this.inputLayoutIdentifier = inputLayoutIdentifier;
    this.inputLayoutNotes = inputLayoutNotes;
    this.inputLayoutTracking = inputLayoutTracking;
    this.searchSelectorCourier = searchSelectorCourier;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutboundLogParcelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent container, leaving the caller to place getRoot() in
    // the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutboundLogParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; attaching is done by the addView call below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_outbound_log_parcel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutboundLogParcelBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each step assigns id, looks it up under rootView and breaks out on null, so the shared error
    // path knows which view was missing. If image_capture is absent, only btn_add has been
    // resolved and the exception names image_capture.
    missingId: {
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

      id = R.id.inputEdit_identifier;
      TextInputEditText inputEditIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (inputEditIdentifier == null) {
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

      id = R.id.inputLayout_identifier;
      TextInputLayout inputLayoutIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutIdentifier == null) {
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

      id = R.id.searchSelector_courier;
      SearchSelector searchSelectorCourier = ViewBindings.findChildViewById(rootView, id);
      if (searchSelectorCourier == null) {
        break missingId;
      }

      // Casting to NestedScrollView assumes that is the layout's root type; otherwise
      // ClassCastException is thrown.
      return new FragmentOutboundLogParcelBinding((NestedScrollView) rootView, btnAdd, imageCapture,
          inputEditIdentifier, inputEditNotes, inputEditTracking, inputLayoutIdentifier,
          inputLayoutNotes, inputLayoutTracking, searchSelectorCourier);
    }
    // id is definitely assigned on every break path, and getResourceName maps it to a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
