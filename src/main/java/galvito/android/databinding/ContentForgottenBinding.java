/*
 * Wraps the forgotten content layout, whose root is one FrameLayout. That root is also exposed as
 * frameLayoutForgotten. bind needs no child lookups, so it only rejects null and casts the root.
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

public final class ContentForgottenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same view as rootView. Both references point at one FrameLayout.
   */
  @NonNull
  public final FrameLayout frameLayoutForgotten;

  private ContentForgottenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutForgotten) {
    this.rootView = rootView;
    this.frameLayoutForgotten = frameLayoutForgotten;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentForgottenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentForgottenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The addView below is the only place
    // the view is attached.
    View root = inflater.inflate(R.layout.content_forgotten, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentForgottenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Reuses the root for the named field. Any root type other than FrameLayout fails this cast.
    FrameLayout frameLayoutForgotten = (FrameLayout) rootView;

    return new ContentForgottenBinding((FrameLayout) rootView, frameLayoutForgotten);
  }
}
