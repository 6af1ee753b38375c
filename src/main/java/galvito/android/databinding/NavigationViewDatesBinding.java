/*
 * Binds R.layout.navigation_view_dates, a LinearLayout root with a MaterialTextView child, to
 * typed fields. Inflating goes through bind, which finds nav_view_item and throws a
 * NullPointerException naming the id when it is missing.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class NavigationViewDatesBinding implements ViewBinding {
  /**
   * A plain android.widget.LinearLayout, not the AppCompat one, so bind's cast expects exactly
   * that type.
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
    // The parent is given only for layout params; attaching happens separately so the inflated
    // root, not the parent, reaches bind. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.navigation_view_dates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewDatesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.nav_view_item;
      MaterialTextView navViewItem = ViewBindings.findChildViewById(rootView, id);
      if (navViewItem == null) {
        break missingId;
      }

      return new NavigationViewDatesBinding((LinearLayout) rootView, navViewItem);
    }
    // getResourceName resolves the id through the root's resources to build a readable message
    // instead of showing the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
