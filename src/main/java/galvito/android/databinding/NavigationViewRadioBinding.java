/*
 * Binds R.layout.navigation_view_radio, a LinearLayoutCompat root holding a MaterialRadioButton,
 * to typed fields. The inflate overloads feed the inflated root to bind, which requires
 * nav_view_item and throws naming it otherwise.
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

import com.google.android.material.radiobutton.MaterialRadioButton;

import galvito.android.R;

public final class NavigationViewRadioBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root not of type LinearLayoutCompat throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated root as the result even when a parent is given, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.navigation_view_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewRadioBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Only one lookup, so the error always names nav_view_item, in the form
    // package:id/nav_view_item.
    missingId: {
      id = R.id.nav_view_item;
      MaterialRadioButton navViewItem = ViewBindings.findChildViewById(rootView, id);
      if (navViewItem == null) {
        break missingId;
      }

      return new NavigationViewRadioBinding((LinearLayoutCompat) rootView, navViewItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
