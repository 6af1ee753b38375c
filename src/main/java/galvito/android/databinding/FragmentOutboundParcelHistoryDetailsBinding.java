/*
 * Wraps the parcel history details layout, whose root is the EpoxyRecyclerView itself, so
 * getRoot() and recyclerView return the same object. bind only casts the given root, so unlike the
 * bindings that look children up by id it cannot report a missing child. A root of another type
 * throws ClassCastException instead.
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

public final class FragmentOutboundParcelHistoryDetailsBinding implements ViewBinding {
  @NonNull
  private final EpoxyRecyclerView rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private FragmentOutboundParcelHistoryDetailsBinding(@NonNull EpoxyRecyclerView rootView,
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
  public static FragmentOutboundParcelHistoryDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutboundParcelHistoryDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the explicit addView runs only when the flag is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_outbound_parcel_history_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutboundParcelHistoryDetailsBinding bind(@NonNull View rootView) {
    // An explicit null guard, so the exception names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) rootView;

    return new FragmentOutboundParcelHistoryDetailsBinding((EpoxyRecyclerView) rootView,
        recyclerView);
  }
}
