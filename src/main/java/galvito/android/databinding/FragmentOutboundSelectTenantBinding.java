/*
 * Wraps the tenant-selection layout, whose root view is itself a RecyclerView, in a typed holder.
 * Both inflate overloads build the view tree from the layout resource and pass the root to bind,
 * which rejects null, casts the root and stores it as both the root and recyclerTenants.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import galvito.android.R;

public final class FragmentOutboundSelectTenantBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerTenants;

  private FragmentOutboundSelectTenantBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerTenants) {
    this.rootView = rootView;
    this.recyclerTenants = recyclerTenants;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutboundSelectTenantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutboundSelectTenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root rather than the
    // parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_outbound_select_tenant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutboundSelectTenantBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the field is the root itself, so a root of any other class throws
    // ClassCastException here.
    RecyclerView recyclerTenants = (RecyclerView) rootView;

    return new FragmentOutboundSelectTenantBinding((RecyclerView) rootView, recyclerTenants);
  }
}
