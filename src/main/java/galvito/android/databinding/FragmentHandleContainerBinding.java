/*
 * Binds a layout whose root is a FragmentContainerView and has no children to look up. The single
 * public field and the root are the same object, both taken from the view passed to bind. inflate
 * creates the view from the layout resource and hands it to bind.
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

public final class FragmentHandleContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentMove;

  private FragmentHandleContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragmentMove) {
    this.rootView = rootView;
    this.navHostFragmentMove = navHostFragmentMove;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHandleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHandleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_handle_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHandleContainerBinding bind(@NonNull View rootView) {
    // No lookup runs here that could fail on a null root, and a cast of null succeeds. Without
    // this check bind would return a binding with null fields, so the null root is rejected here,
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so navHostFragmentMove and getRoot return the same
    // instance; a root of another type fails this cast with a ClassCastException.
    FragmentContainerView navHostFragmentMove = (FragmentContainerView) rootView;

    return new FragmentHandleContainerBinding((FragmentContainerView) rootView,
        navHostFragmentMove);
  }
}
