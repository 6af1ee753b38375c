/*
 * Binds the navigation_view_checkbox layout: a LinearLayoutCompat root holding one
 * MaterialCheckBox with id nav_view_item. The inflate overloads create the layout and pass its
 * root to bind. bind checks for the checkbox and then casts the root, so an instance exists only
 * once both steps succeed.
 */
package com.galvito.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class NavigationViewCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * nav_view_item is also used by the other navigation_view bindings, each with a different widget
   * type. If a view with this id is not a MaterialCheckBox, the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final MaterialCheckBox navViewItem;

  private NavigationViewCheckboxBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCheckBox navViewItem) {
    this.rootView = rootView;
    this.navViewItem = navViewItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent serves only as the source of layout parameters. Adding
    // happens below when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.navigation_view_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewCheckboxBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nav_view_item;
      MaterialCheckBox navViewItem = ViewBindings.findChildViewById(rootView, id);
      if (navViewItem == null) {
        break missingId;
      }

      return new NavigationViewCheckboxBinding((LinearLayoutCompat) rootView, navViewItem);
    }
    // Only one lookup comes before this point, so the message always names nav_view_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
