/*
 * Binds activity_outbound_collect, whose root must be a FrameLayout holding a
 * FragmentContainerView with id nav_host_fragment_content_outbound_collect, and fails with that
 * id's resource name if the container is missing.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galvito.android.R;

/**
 * Holds the views of activity_outbound_collect: the nav host of the collect flow.
 */
public final class ActivityOutboundCollectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentContentOutboundCollect;

  private ActivityOutboundCollectBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView navHostFragmentContentOutboundCollect) {
    this.rootView = rootView;
    this.navHostFragmentContentOutboundCollect = navHostFragmentContentOutboundCollect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutboundCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutboundCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, whose layout params still apply; the attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_outbound_collect, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutboundCollectBinding bind(@NonNull View rootView) {
    // Each id is set just before its lookup, so on a break it names the view that was not found.
    int id;
    // A break leaves this block and reaches the error after it instead of the return.
    missingId: {
      id = R.id.nav_host_fragment_content_outbound_collect;
      FragmentContainerView navHostFragmentContentOutboundCollect = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContentOutboundCollect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityOutboundCollectBinding((FrameLayout) rootView,
          navHostFragmentContentOutboundCollect);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
