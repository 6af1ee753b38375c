/*
 * Binds R.layout.navigation_view_spinner, a LinearLayout root with an AppCompatSpinner and a
 * MaterialTextView, to typed fields. Both inflate overloads end in bind, which finds nav_view_item
 * and then nav_view_item_text and throws on the first one absent.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class NavigationViewSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.nav_view_item, the same id the other single-item bindings here use for their
   * main child.
   */
  @NonNull
  public final AppCompatSpinner navViewItem;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the layout's own root as the value
    // passed to bind; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.navigation_view_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewSpinnerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // If the spinner is present but the text view is not, id has already moved on to
    // R.id.nav_view_item_text, so the message names the text view.
    missingId: {
      id = R.id.nav_view_item;
      AppCompatSpinner navViewItem = ViewBindings.findChildViewById(rootView, id);
      if (navViewItem == null) {
        break missingId;
      }

      id = R.id.nav_view_item_text;
      MaterialTextView navViewItemText = ViewBindings.findChildViewById(rootView, id);
      if (navViewItemText == null) {
        break missingId;
      }

      return new NavigationViewSpinnerBinding((LinearLayout) rootView, navViewItem,
          navViewItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
