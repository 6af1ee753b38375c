/*
 * Binds the item_text_field layout, whose root is a TextInputLayout that holds one
 * TextInputEditText. inflate builds the tree and passes it to bind. bind finds the edit field and
 * reuses the root as inputLayoutField, so getRoot and inputLayoutField return the same object.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galvito.android.R;

public final class ItemTextFieldBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText inputEditField;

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
    View root = inflater.inflate(R.layout.item_text_field, parent, false);
    // When attachToParent is true, parent must not be null. The view is then added as the parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any missing-ID exception from bind names inputEdit_field.
      id = R.id.inputEdit_field;
      TextInputEditText inputEditField = ViewBindings.findChildViewById(rootView, id);
      if (inputEditField == null) {
        break missingId;
      }

      // The root is cast, not searched for, because the lookup helper looks only below rootView. A
      // root of another type throws ClassCastException here.
      TextInputLayout inputLayoutField = (TextInputLayout) rootView;

      return new ItemTextFieldBinding((TextInputLayout) rootView, inputEditField, inputLayoutField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
