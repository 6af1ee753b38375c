/*
 * Gives typed access to a layout whose LinearLayoutCompat root holds a MaterialCheckBox, created
 * by inflating R.layout.navigation_view_checkbox or by wrapping an existing view tree. Both
 * inflate overloads end in bind, which requires the nav_view_item child and throws with its
 * resource name when it is absent.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import galvito.android.R;

public final class NavigationViewCheckboxBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayoutCompat, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, not the parent, so bind sees the right
    // view; addView then needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.navigation_view_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewCheckboxBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.nav_view_item;
      MaterialCheckBox navViewItem = ViewBindings.findChildViewById(rootView, id);
      if (navViewItem == null) {
        break missingId;
      }

      return new NavigationViewCheckboxBinding((LinearLayoutCompat) rootView, navViewItem);
    }
    // Reached only when nav_view_item is absent, so the message always ends in a name of the form
    // package:id/nav_view_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
