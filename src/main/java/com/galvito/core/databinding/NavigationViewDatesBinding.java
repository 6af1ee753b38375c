/*
 * Binds the navigation_view_dates layout: a framework LinearLayout root containing a
 * MaterialTextView with id nav_view_item. Callers either inflate through an inflate overload or
 * pass an existing root to bind. bind returns an instance only when the text view is found and the
 * root cast succeeds.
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
import com.google.android.material.textview.MaterialTextView;

public final class NavigationViewDatesBinding implements ViewBinding {
  /**
   * Typed as the framework LinearLayout, unlike the LinearLayoutCompat roots of some sibling
   * bindings. The cast in bind therefore needs LinearLayout or one of its subclasses.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView navViewItem;

  private NavigationViewDatesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView navViewItem) {
    this.rootView = rootView;
    this.navViewItem = navViewItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewDatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here. The view is attached below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.navigation_view_dates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewDatesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nav_view_item;
      MaterialTextView navViewItem = ViewBindings.findChildViewById(rootView, id);
      if (navViewItem == null) {
        break missingId;
      }

      // The root cast comes after the lookup. A root of the wrong type that still holds
      // nav_view_item fails here with a ClassCastException.
      return new NavigationViewDatesBinding((LinearLayout) rootView, navViewItem);
    }
    // id always equals R.id.nav_view_item on this path, because it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
