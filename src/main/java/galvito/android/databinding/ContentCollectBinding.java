/*
 * Wraps the collect content layout, whose root is a ConstraintLayout. The binding exposes no child
 * views, only that root through getRoot. inflate builds the tree without attaching it, adds it to
 * the parent only on request, and hands it to bind.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import galvito.android.R;

public final class ContentCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentCollectBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCollectBinding bind(@NonNull View rootView) {
    // Checks explicitly despite the annotation, so a caller passing null fails at once with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws a ClassCastException here.
    return new ContentCollectBinding((ConstraintLayout) rootView);
  }
}
