/*
 * Binds R.layout.navigation_view_text, a LinearLayout root containing a TextInputLayout and a
 * TextInputEditText, to typed fields. Both inflate overloads end in bind, which looks up the edit
 * text first and the wrapper second, and throws on the first one absent.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galvito.android.R;

public final class NavigationViewTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText navViewItem;

  /**
   * Found by R.id.nav_view_item_wrapper and checked only after navViewItem is found.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, must reach bind, so attaching is done separately with
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.navigation_view_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewTextBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // If both are missing, id still holds R.id.nav_view_item at the break, so the wrapper is never
    // named in that case.
    missingId: {
      id = R.id.nav_view_item;
      TextInputEditText navViewItem = ViewBindings.findChildViewById(rootView, id);
      if (navViewItem == null) {
        break missingId;
      }

      id = R.id.nav_view_item_wrapper;
      TextInputLayout navViewItemWrapper = ViewBindings.findChildViewById(rootView, id);
      if (navViewItemWrapper == null) {
        break missingId;
      }

      return new NavigationViewTextBinding((LinearLayout) rootView, navViewItem, navViewItemWrapper);
    }
    // Resolving the id to its entry name makes the message readable, for example one ending in
    // :id/nav_view_item_wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
