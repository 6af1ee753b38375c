/*
 * Wraps the history-details layout, whose root view is itself the EpoxyRecyclerView, so the
 * binding exposes one view object twice: as getRoot() and as recyclerView. Inflation goes through
 * bind, which needs no lookup by id.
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

public final class FragmentOutboundHistoryDetailsBinding implements ViewBinding {
  @NonNull
  private final EpoxyRecyclerView rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private FragmentOutboundHistoryDetailsBinding(@NonNull EpoxyRecyclerView rootView,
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
  public static FragmentOutboundHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutboundHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_outbound_history_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutboundHistoryDetailsBinding bind(@NonNull View rootView) {
    // The explicit check runs despite the annotation, so a null root fails with a
    // NullPointerException that names the argument rather than failing inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search happens because the root is the list, so both fields end up referring to the
    // same instance.
    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) rootView;

    return new FragmentOutboundHistoryDetailsBinding((EpoxyRecyclerView) rootView, recyclerView);
  }
}
