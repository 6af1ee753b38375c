/*
 * Binds the item_text_field layout, whose root is a TextInputLayout holding a TextInputEditText.
 * Either inflate overload inflates the layout and passes its root to bind. bind finds the edit
 * field by id and throws a NullPointerException naming that id when the field is absent.
 */
package com.galvito.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemTextFieldBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText inputEditField;

  /**
   * Same object as rootView: bind stores the root cast to TextInputLayout in both fields, so both
   * references reach one view.
   */
  @NonNull
  public final TextInputLayout inputLayoutField;

  private ItemTextFieldBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText inputEditField, @NonNull TextInputLayout inputLayoutField) {
    this.rootView = rootView;
    this.inputEditField = inputEditField;
    this.inputLayoutField = inputLayoutField;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only provides layout parameters. The view is added below
    // only when attachToParent is set, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextFieldBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.inputEdit_field;
      TextInputEditText inputEditField = ViewBindings.findChildViewById(rootView, id);
      if (inputEditField == null) {
        break missingId;
      }

      // The layout is taken from the root rather than looked up, so only the edit field can be
      // reported missing. A root of another type throws a ClassCastException here.
      TextInputLayout inputLayoutField = (TextInputLayout) rootView;

      return new ItemTextFieldBinding((TextInputLayout) rootView, inputEditField, inputLayoutField);
    }
    // This line is reached only after the edit field lookup fails, so id always holds
    // R.id.inputEdit_field here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
