/*
 * Gives typed access to the fragment_collection_container layout: a FragmentContainerView and a
 * toolbar under a CoordinatorLayout root. inflate builds the tree and passes it to bind, which
 * checks both children and returns the holder, or throws naming the first missing ID.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import galvito.android.R;

public final class FragmentCollectionContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentContentCollect;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentCollectionContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView navHostFragmentContentCollect,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.navHostFragmentContentCollect = navHostFragmentContentCollect;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only sets layout params. The addView below requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_collection_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionContainerBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets each failed lookup jump straight to the error path with id set to that
    // lookup's ID.
    missingId: {
      id = R.id.nav_host_fragment_content_collect;
      FragmentContainerView navHostFragmentContentCollect = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContentCollect == null) {
        break missingId;
      }

      // The container is checked first, so if both views are absent the message names
      // nav_host_fragment_content_collect.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if bind receives a root that is not a CoordinatorLayout.
      return new FragmentCollectionContainerBinding((CoordinatorLayout) rootView,
          navHostFragmentContentCollect, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
