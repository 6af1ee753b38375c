/*
 * Gives typed, non-null access to the views of the fragment_account layout. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up each required child and
 * stores them in final fields. getRoot returns the CoordinatorLayout at the top of that tree.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import galvito.android.R;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout activityAccount;

  @NonNull
  public final FrameLayout frameLayoutAccount;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityAccount, @NonNull FrameLayout frameLayoutAccount,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    // activityAccount is the root view itself, cast in bind, so it is the same object as rootView.
    this.activityAccount = activityAccount;
    this.frameLayoutAccount = frameLayoutAccount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. Attaching is done below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    CoordinatorLayout activityAccount = (CoordinatorLayout) rootView;

    int id;
    // Any failed lookup breaks out of this block with id left on the view that was not found.
    missingId: {
      id = R.id.frameLayout_account;
      FrameLayout frameLayoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutAccount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentAccountBinding((CoordinatorLayout) rootView, activityAccount,
          frameLayoutAccount, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view in lookup order. For example, if frameLayout_account is
    // present but toolbar is not, the message names toolbar's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
