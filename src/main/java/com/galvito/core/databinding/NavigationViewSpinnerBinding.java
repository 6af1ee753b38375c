/*
 * Binds the navigation_view_spinner layout: a LinearLayout root with an AppCompatSpinner and a
 * MaterialTextView. The inflate overloads pass the inflated root to bind. bind looks up the
 * spinner and then the text by id, and builds the instance only when both are present. Otherwise
 * it throws a NullPointerException with the first missing id.
 */
package com.galvito.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class NavigationViewSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSpinner navViewItem;

  /**
   * Found under nav_view_item_text, a different id from the spinner's nav_view_item, so the two
   * lookups never return the same view.
   */
  @NonNull
  public final MaterialTextView navViewItemText;

  private NavigationViewSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSpinner navViewItem, @NonNull MaterialTextView navViewItemText) {
    this.rootView = rootView;
    this.navViewItem = navViewItem;
    this.navViewItemText = navViewItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. The view is added to parent below only if attachToParent is set, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.navigation_view_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewSpinnerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nav_view_item;
      AppCompatSpinner navViewItem = ViewBindings.findChildViewById(rootView, id);
      if (navViewItem == null) {
        break missingId;
      }

      // This runs only after the spinner was found. A missing text view leaves id at
      // R.id.nav_view_item_text for the message.
      id = R.id.nav_view_item_text;
      MaterialTextView navViewItemText = ViewBindings.findChildViewById(rootView, id);
      if (navViewItemText == null) {
        break missingId;
      }

      return new NavigationViewSpinnerBinding((LinearLayout) rootView, navViewItem,
          navViewItemText);
    }
    // getResourceName gives a name of the form package:id/entry for whichever id was set last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
