/*
 * Wraps the history filter drawer layout, whose root is the custom HistoryFilterView, with no
 * child references. inflate builds the tree from R.layout.history_filter_drawer, then bind only
 * checks and casts the root.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import galvito.android.R;
import galvito.android.modules.history.ui.HistoryFilterView;

public final class HistoryFilterDrawerBinding implements ViewBinding {
  @NonNull
  private final HistoryFilterView rootView;

  private HistoryFilterDrawerBinding(@NonNull HistoryFilterView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HistoryFilterView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFilterDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryFilterDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_filter_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryFilterDrawerBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only absence this method can detect.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a HistoryFilterView.
    return new HistoryFilterDrawerBinding((HistoryFilterView) rootView);
  }
}
