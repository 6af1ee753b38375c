/*
 * Gives typed access to the views of the fragment_audit_container layout: a FragmentContainerView
 * and a toolbar. inflate creates the tree and calls bind, which checks that both children exist
 * before constructing the holder. getRoot exposes the top-level CoordinatorLayout.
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

public final class FragmentAuditContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentAudit;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentAuditContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView navHostFragmentAudit, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.navHostFragmentAudit = navHostFragmentAudit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuditContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuditContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only. When attachToParent is true the root is added by
    // hand, so a null parent there throws.
    View root = inflater.inflate(R.layout.fragment_audit_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuditContainerBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so the error path can name it after a
    // break.
    int id;
    missingId: {
      id = R.id.nav_host_fragment_audit;
      FragmentContainerView navHostFragmentAudit = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentAudit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; a different root view throws
      // ClassCastException here.
      return new FragmentAuditContainerBinding((CoordinatorLayout) rootView, navHostFragmentAudit,
          toolbar);
    }
    // Only reached when a lookup returned null. getResourceName turns the int ID into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
