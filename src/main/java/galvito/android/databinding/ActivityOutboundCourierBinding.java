/*
 * Binds activity_outbound_courier, whose root must be a CoordinatorLayout holding a
 * FloatingActionButton, a FragmentContainerView nav host and a MaterialToolbar, looked up by id in
 * that order, and fails with the resource name of the first one that is missing.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import galvito.android.R;

/**
 * Holds the views of activity_outbound_courier: toolbar, create button and the nav host of the
 * courier flow.
 */
public final class ActivityOutboundCourierBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FragmentContainerView navHostFragmentContentOutboundCourier;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityOutboundCourierBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab,
      @NonNull FragmentContainerView navHostFragmentContentOutboundCourier,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.navHostFragmentContentOutboundCourier = navHostFragmentContentOutboundCourier;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutboundCourierBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutboundCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, whose layout params still apply; the attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_outbound_courier, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutboundCourierBinding bind(@NonNull View rootView) {
    // Each id is set just before its lookup, so on a break it names the view that was not found.
    int id;
    // The first lookup that finds nothing breaks out, and the later ones are skipped. For example,
    // with fab and the nav host found but no toolbar, id is R.id.toolbar and the message names it;
    // if fab is missing too, only fab is reported.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_content_outbound_courier;
      FragmentContainerView navHostFragmentContentOutboundCourier = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContentOutboundCourier == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new ActivityOutboundCourierBinding((CoordinatorLayout) rootView, fab,
          navHostFragmentContentOutboundCourier, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
