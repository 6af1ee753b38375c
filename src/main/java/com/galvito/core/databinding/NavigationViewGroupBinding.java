/*
 * Binds the navigation_view_group layout: a LinearLayoutCompat root with an AppCompatImageView
 * expand icon and a MaterialTextView title. The inflate overloads create the root and pass it to
 * bind. bind finds the icon first and the title second, and builds the instance only when both
 * exist.
 */
package com.galvito.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class NavigationViewGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found under R.id.expand_icon in the first lookup in bind. If it is absent, the error names it
   * even when the title is also absent.
   */
  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final MaterialTextView title;

  private NavigationViewGroupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView expandIcon, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent, so it has no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. The addView below runs only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.navigation_view_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewGroupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.expand_icon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      // Reaching this line means the icon was found. If the title is then absent, id keeps
      // R.id.title for the error below.
      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NavigationViewGroupBinding((LinearLayoutCompat) rootView, expandIcon, title);
    }
    // getResourceName maps the id to a name such as package:id/title, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
