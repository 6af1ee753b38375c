/*
 * Gives typed access to the views of the parcel-type card layout. Both inflate overloads end in
 * bind, which finds the four required children by id in a fixed order and throws on the first one
 * missing; getRoot returns the card for adding to a parent.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class LayoutParcelTypeBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to MaterialCardView, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final MaterialTextView textViewHeading;

  private LayoutParcelTypeBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView imageView,
      @NonNull MaterialRadioButton radioButton, @NonNull MaterialTextView textViewHeading) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.radioButton = radioButton;
    this.textViewHeading = textViewHeading;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParcelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParcelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params while inflate still returns the
    // inflated root; true would return the parent, and bind would search the wrong view. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_parcel_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParcelTypeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Order is container, imageView, radioButton, textView_heading; if imageView and radioButton
    // are both missing, id still holds R.id.imageView at the break, so only that one is named.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.radioButton;
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.textView_heading;
      MaterialTextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      return new LayoutParcelTypeBinding((MaterialCardView) rootView, container, imageView,
          radioButton, textViewHeading);
    }
    // The name has the package:type/entry form, so the message ends in something like
    // :id/container rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
