/*
 * Binds the navigation_view_radio layout, a LinearLayoutCompat root with one MaterialRadioButton
 * under id nav_view_item. Each inflate overload inflates the layout and passes its root to bind.
 * bind looks up the radio button and casts the root before building the instance.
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
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class NavigationViewRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * nav_view_item must resolve to a MaterialRadioButton. A view of another class under that id
   * makes bind throw a ClassCastException.
   */
  @NonNull
  public final MaterialRadioButton navViewItem;

  private NavigationViewRadioBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialRadioButton navViewItem) {
    this.rootView = rootView;
    this.navViewItem = navViewItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout parameters taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. If attachToParent
    // is true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.navigation_view_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewRadioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nav_view_item;
      MaterialRadioButton navViewItem = ViewBindings.findChildViewById(rootView, id);
      if (navViewItem == null) {
        break missingId;
      }

      return new NavigationViewRadioBinding((LinearLayoutCompat) rootView, navViewItem);
    }
    // The only lookup is nav_view_item, so the error always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
