/*
 * Wraps the root of activity_offline_history, which must be a FrameLayout, without looking up any
 * child view.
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

/**
 * Binding for activity_offline_history. Its include of content_history has no id, so only the root
 * is kept.
 */
public final class ActivityOfflineHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityOfflineHistoryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root rather than the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_offline_history, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineHistoryBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is rejected here, with the message
    // rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new ActivityOfflineHistoryBinding((FrameLayout) rootView);
  }
}
