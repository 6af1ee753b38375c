/*
 * Wraps the create-user content layout, which is a single FrameLayout root. That root is exposed
 * both through getRoot and as frameLayoutCreateUser. Inflating, optionally attaching to a parent
 * and binding happen in that order, and bind only checks for null and casts, because it needs no
 * child lookups.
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

public final class ContentCreateUserActvityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout frameLayoutCreateUser;

  private ContentCreateUserActvityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutCreateUser) {
    this.rootView = rootView;
    this.frameLayoutCreateUser = frameLayoutCreateUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCreateUserActvityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCreateUserActvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, and the root is added afterwards only when asked. So
    // attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.content_create_user_actvity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCreateUserActvityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the named frame. A root that is not a FrameLayout throws a
    // ClassCastException.
    FrameLayout frameLayoutCreateUser = (FrameLayout) rootView;

    return new ContentCreateUserActvityBinding((FrameLayout) rootView, frameLayoutCreateUser);
  }
}
