/*
 * Wraps the manage-user content layout, whose root is a single FrameLayout. That root is also
 * exposed as frameLayoutManageUser. bind checks for null and casts, with no child lookups.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import galvito.android.R;

public final class ContentManageUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout frameLayoutManageUser;

  private ContentManageUserBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutManageUser) {
    this.rootView = rootView;
    this.frameLayoutManageUser = frameLayoutManageUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentManageUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentManageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done just below when requested, and
    // calling it with attachToParent true and a null parent throws.
    View root = inflater.inflate(R.layout.content_manage_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentManageUserBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, so the failure message names "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Reuses the root for the named field. Any other root type throws a ClassCastException.
    FrameLayout frameLayoutManageUser = (FrameLayout) rootView;

    return new ContentManageUserBinding((FrameLayout) rootView, frameLayoutManageUser);
  }
}
