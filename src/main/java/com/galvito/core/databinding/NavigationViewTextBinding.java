/*
 * Binds the navigation_view_text layout: a LinearLayout root containing a TextInputLayout wrapper
 * and a TextInputEditText. The inflate overloads hand the inflated root to bind. bind finds the
 * edit text first and the wrapper second, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.galvito.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class NavigationViewTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText navViewItem;

  /**
   * Unlike ItemTextFieldBinding, where the TextInputLayout is the root, this wrapper is looked up
   * beneath the LinearLayout root by R.id.nav_view_item_wrapper.
   */
  @NonNull
  public final TextInputLayout navViewItemWrapper;

  private NavigationViewTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText navViewItem, @NonNull TextInputLayout navViewItemWrapper) {
    this.rootView = rootView;
    this.navViewItem = navViewItem;
    this.navViewItemWrapper = navViewItemWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that got no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attaching happens below when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.navigation_view_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewTextBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nav_view_item;
      TextInputEditText navViewItem = ViewBindings.findChildViewById(rootView, id);
      if (navViewItem == null) {
        break missingId;
      }

      // Looked up after the edit text, so when both are absent the error names nav_view_item
      // rather than the wrapper.
      id = R.id.nav_view_item_wrapper;
      TextInputLayout navViewItemWrapper = ViewBindings.findChildViewById(rootView, id);
      if (navViewItemWrapper == null) {
        break missingId;
      }

      return new NavigationViewTextBinding((LinearLayout) rootView, navViewItem,
          navViewItemWrapper);
    }
    // id holds whichever of the two ids failed, and getResourceName converts it to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
