/*
 * Binds a layout whose coordinator layout root holds a collapsing toolbar layout, a toolbar and a
 * fragment container to typed fields. Inflating and binding an existing tree both end in bind,
 * which searches for the three children by id. It throws on the first id it cannot find, naming
 * it. The toolbar and collapsing toolbar ids used here are the same ids the recipients binding
 * looks up, so both bindings depend on those two entries.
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

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import galvito.android.R;

public final class FragmentManageRecipientContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FragmentContainerView navHostFragmentManageRecipient;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Receives only views that bind has already found, so each field is non-null from construction
   * on.
   */
  private FragmentManageRecipientContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull FragmentContainerView navHostFragmentManageRecipient,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.navHostFragmentManageRecipient = navHostFragmentManageRecipient;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageRecipientContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageRecipientContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that parent only shapes layout params; a true attachToParent
    // then adds the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_manage_recipient_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageRecipientContainerBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in the order collapsing toolbar, fragment container, toolbar; the first one
      // that returns null decides the id reported.
      id = R.id.collapsing_toolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_manage_recipient;
      FragmentContainerView navHostFragmentManageRecipient = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentManageRecipient == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Built only after all three lookups succeeded; the cast to CoordinatorLayout can still
      // throw if the layout's root has another type.
      return new FragmentManageRecipientContainerBinding((CoordinatorLayout) rootView,
          collapsingToolbarLayout, navHostFragmentManageRecipient, toolbar);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
