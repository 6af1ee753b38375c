/*
 * Wraps the parcel-details container layout, whose root is a single FragmentContainerView, in a
 * typed holder. inflate builds the view from the layout resource and passes it to bind, which
 * rejects null, casts the root and exposes it both through getRoot and as
 * navHostFragmentParcelDetails.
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

public final class FragmentParcelDetailsContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentParcelDetails;

  private FragmentParcelDetailsContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragmentParcelDetails) {
    this.rootView = rootView;
    this.navHostFragmentParcelDetails = navHostFragmentParcelDetails;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParcelDetailsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout parameters from a parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParcelDetailsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parcel_details_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParcelDetailsContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens; the field is the root itself, so a root of another class throws
    // ClassCastException here.
    FragmentContainerView navHostFragmentParcelDetails = (FragmentContainerView) rootView;

    return new FragmentParcelDetailsContainerBinding((FragmentContainerView) rootView, navHostFragmentParcelDetails);
  }
}
