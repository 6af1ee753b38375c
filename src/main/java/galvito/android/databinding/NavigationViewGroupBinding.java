/*
 * Gives typed access to R.layout.navigation_view_group, a LinearLayoutCompat root with an
 * AppCompatImageView and a MaterialTextView. Inflating funnels into bind, which looks up
 * expand_icon and then title and throws on the first one absent; the binding holds the found view
 * objects for callers to update.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class NavigationViewGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found by R.id.expand_icon; set once in the constructor and never reassigned.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches, so the returned view is the layout's own root; attaching is done by
    // addView when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.navigation_view_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewGroupBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // If both children are missing, id is R.id.expand_icon at the break because that check runs
    // first, so only expand_icon is named.
    missingId: {
      id = R.id.expand_icon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NavigationViewGroupBinding((LinearLayoutCompat) rootView, expandIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
