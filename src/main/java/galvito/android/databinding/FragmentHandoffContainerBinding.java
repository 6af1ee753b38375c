/*
 * Binds R.layout.fragment_handoff_container, whose root is itself the FragmentContainerView. There
 * is no child lookup: bind uses the root view both for getRoot and for
 * navHostFragmentContentHandoff.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import galvito.android.R;

public final class FragmentHandoffContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentContentHandoff;

  private FragmentHandoffContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragmentContentHandoff) {
    this.rootView = rootView;
    this.navHostFragmentContentHandoff = navHostFragmentContentHandoff;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHandoffContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the view is attached by hand with
   * addView.
   */
  @NonNull
  public static FragmentHandoffContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_handoff_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHandoffContainerBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here would dereference rootView. Without this check, a
    // null root would pass both casts and yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields reference this same object. The cast throws a ClassCastException if the layout
    // root is not a FragmentContainerView.
    FragmentContainerView navHostFragmentContentHandoff = (FragmentContainerView) rootView;

    return new FragmentHandoffContainerBinding((FragmentContainerView) rootView,
        navHostFragmentContentHandoff);
  }
}
