/*
 * Binds the layout_parcel_type layout: a MaterialCardView root whose content holds a
 * ConstraintLayout, an image, a radio button and a heading text. The inflate overloads produce the
 * card and pass it to bind, and bind can also take a card inflated elsewhere. bind looks up the
 * four views by id in field order and builds the instance only when each one is found. Otherwise
 * it throws a NullPointerException naming the first absent id.
 */
package com.galvito.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutParcelTypeBinding implements ViewBinding {
  /**
   * Card at the top of the layout, returned by getRoot. bind requires the view it is given to be a
   * MaterialCardView, because it casts the root to that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Looked up by id beneath the card, like the other views, so some view under the card must carry
   * R.id.container for bind to succeed.
   */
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
    // Passes no parent and no attach flag, so the card is returned detached and without layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParcelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and the flag below decides whether the card is added to parent.
    // Setting that flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_parcel_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParcelTypeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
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

      // textView_heading is also looked up by LayoutExtendedCheckboxBinding. Each bind searches
      // only beneath the view it is given.
      id = R.id.textView_heading;
      MaterialTextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      return new LayoutParcelTypeBinding((MaterialCardView) rootView, container, imageView,
          radioButton, textViewHeading);
    }
    // Example: if container and imageView are found but radioButton is not, id is R.id.radioButton
    // here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
