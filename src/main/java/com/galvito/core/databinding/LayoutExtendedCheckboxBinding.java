/*
 * Binds the layout_extended_checkbox layout, which is inflated straight into a caller's parent
 * instead of having a root of its own. inflate adds the layout's views to that parent and then
 * hands the parent to bind. bind finds the checkbox and the heading text by id beneath it.
 */
package com.galvito.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutExtendedCheckboxBinding implements ViewBinding {
  /**
   * Holds the caller's parent rather than a view from the layout, because inflate passes the
   * parent to bind. It is kept as a plain View, so any parent type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final MaterialTextView textViewHeading;

  private LayoutExtendedCheckboxBinding(@NonNull View rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull MaterialTextView textViewHeading) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.textViewHeading = textViewHeading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExtendedCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // The parameter is marked @NonNull, but a caller passing null anyway gets an immediate
      // NullPointerException with the message "parent", before the inflater runs.
      throw new NullPointerException("parent");
    }

    // This two-argument form attaches the inflated views to parent, so no separate addView is
    // needed here.
    inflater.inflate(R.layout.layout_extended_checkbox, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutExtendedCheckboxBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.textView_heading;
      MaterialTextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      // No cast is applied to the root, so bind succeeds for any view that contains both ids.
      return new LayoutExtendedCheckboxBinding(rootView, checkbox, textViewHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
