/*
 * Binds the navigation_view_checkedtext layout, a LinearLayoutCompat root around an
 * AppCompatCheckedTextView with id nav_view_item. Both inflate overloads end in bind. bind finds
 * that view beneath the root and then casts the root, throwing if either step fails.
 */
package com.galvito.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.R;

public final class NavigationViewCheckedtextBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as AppCompatCheckedTextView. A view with the same id but another class makes bind throw
   * a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AppCompatCheckedTextView navViewItem;

  private NavigationViewCheckedtextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckedTextView navViewItem) {
    this.rootView = rootView;
    this.navViewItem = navViewItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewCheckedtextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewCheckedtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, then adds the view to parent only if
    // attachToParent is set. In that case parent must not be null.
    View root = inflater.inflate(R.layout.navigation_view_checkedtext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewCheckedtextBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nav_view_item;
      AppCompatCheckedTextView navViewItem = ViewBindings.findChildViewById(rootView, id);
      if (navViewItem == null) {
        break missingId;
      }

      return new NavigationViewCheckedtextBinding((LinearLayoutCompat) rootView, navViewItem);
    }
    // With a single lookup, id can only be R.id.nav_view_item here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
