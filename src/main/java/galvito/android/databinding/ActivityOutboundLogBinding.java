/*
 * Binds activity_outbound_log, whose root must be a CoordinatorLayout holding a
 * FragmentContainerView nav host and a MaterialToolbar, and fails with the resource name of the
 * first one missing.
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

/**
 * Holds the views of activity_outbound_log: the toolbar and the nav host of the log flow.
 */
public final class ActivityOutboundLogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentContentOutboundLog;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityOutboundLogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView navHostFragmentContentOutboundLog, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.navHostFragmentContentOutboundLog = navHostFragmentContentOutboundLog;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutboundLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutboundLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, whose layout params still apply; the attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_outbound_log, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutboundLogBinding bind(@NonNull View rootView) {
    // Each id is set just before its lookup, so on a break it names the view that was not found.
    int id;
    // The nav host is looked up first, so if both views are missing, only the nav host is
    // reported; with the nav host present and no toolbar, the message names toolbar.
    missingId: {
      id = R.id.nav_host_fragment_content_outbound_log;
      FragmentContainerView navHostFragmentContentOutboundLog = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContentOutboundLog == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new ActivityOutboundLogBinding((CoordinatorLayout) rootView,
          navHostFragmentContentOutboundLog, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
