/*
 * Gives typed access to the pending-tab layout, a single EpoxyRecyclerView that serves as both
 * root and list. Either inflate overload inflates without attaching, adds the view to the parent
 * when asked, then passes it to bind, which casts instead of searching by id.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import galvito.android.R;

public final class FragmentOutboundHistoryPendingTabBinding implements ViewBinding {
  @NonNull
  private final EpoxyRecyclerView rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private FragmentOutboundHistoryPendingTabBinding(@NonNull EpoxyRecyclerView rootView,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public EpoxyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutboundHistoryPendingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutboundHistoryPendingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_outbound_history_pending_tab, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutboundHistoryPendingTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; a valid root yields a binding where
    // recyclerView is the same object as getRoot().
    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) rootView;

    return new FragmentOutboundHistoryPendingTabBinding((EpoxyRecyclerView) rootView, recyclerView);
  }
}
