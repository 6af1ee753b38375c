/*
 * Wraps the history content layout, a ConstraintLayout root containing a FragmentContainerView.
 * Callers inflate it, optionally attaching it to a parent, or call bind on an existing tree. bind
 * makes a single lookup, so it either returns a binding holding that container or throws naming
 * the container's id resource.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galvito.android.R;

public final class ContentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id beneath the root. bind refuses to build the binding without it, so this field is
   * never null.
   */
  @NonNull
  public final FragmentContainerView navHostFragmentContentHistory;

  private ContentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentContentHistory) {
    this.rootView = rootView;
    this.navHostFragmentContentHistory = navHostFragmentContentHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed to the inflater, so bind always
    // gets the layout root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.content_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The single required child. If it is missing, id still holds this value when the block is
      // left.
      id = R.id.nav_host_fragment_content_history;
      FragmentContainerView navHostFragmentContentHistory = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContentHistory == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A root that is not a ConstraintLayout
      // therefore throws a ClassCastException here, not earlier.
      return new ContentHistoryBinding((ConstraintLayout) rootView, navHostFragmentContentHistory);
    }
    // The message carries the resource name of nav_host_fragment_content_history, taken from the
    // id recorded before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
