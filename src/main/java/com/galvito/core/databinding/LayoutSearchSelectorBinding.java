/*
 * Binds the layout_search_selector layout, whose views are inflated directly into a
 * caller-supplied parent that then serves as the binding's root. The parent must end up holding a
 * TextInputLayout and a TextInputEditText with the expected ids. bind finds both and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.galvito.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutSearchSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputLayout inputLayoutSelector;

  @NonNull
  public final TextInputEditText textInputSelector;

  private LayoutSearchSelectorBinding(@NonNull View rootView,
      @NonNull TextInputLayout inputLayoutSelector,
      @NonNull TextInputEditText textInputSelector) {
    this.rootView = rootView;
    this.inputLayoutSelector = inputLayoutSelector;
    this.textInputSelector = textInputSelector;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Catches callers that pass null despite the annotation, failing with the message "parent"
    // before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Attaches the inflated views to parent at once, so bind receives the parent itself and
    // searches for the two views beneath it.
    inflater.inflate(R.layout.layout_search_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSearchSelectorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.inputLayout_selector;
      TextInputLayout inputLayoutSelector = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSelector == null) {
        break missingId;
      }

      id = R.id.textInput_selector;
      TextInputEditText textInputSelector = ViewBindings.findChildViewById(rootView, id);
      if (textInputSelector == null) {
        break missingId;
      }

      // Both views are found independently by id. Nothing here checks that the edit text sits
      // inside the layout.
      return new LayoutSearchSelectorBinding(rootView, inputLayoutSelector, textInputSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
