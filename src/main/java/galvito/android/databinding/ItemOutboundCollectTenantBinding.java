/*
 * Holds typed references to a select-all button, an EpoxyRecyclerView and a text view in the
 * item_outbound_collect_tenant layout. Both inflate methods funnel into bind. bind resolves the
 * three children by id in order and throws naming the first one it cannot find.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class ItemOutboundCollectTenantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSelectAll;

  /**
   * Typed as EpoxyRecyclerView, so if the layout puts a plain RecyclerView under
   * recyclerView_parcels, bind fails with ClassCastException.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerViewParcels;

  @NonNull
  public final MaterialTextView textViewTenant;

  private ItemOutboundCollectTenantBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSelectAll, @NonNull EpoxyRecyclerView recyclerViewParcels,
      @NonNull MaterialTextView textViewTenant) {
    this.rootView = rootView;
    this.btnSelectAll = btnSelectAll;
    this.recyclerViewParcels = recyclerViewParcels;
    this.textViewTenant = textViewTenant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutboundCollectTenantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, since parent.addView is called when it
   * is true.
   */
  @NonNull
  public static ItemOutboundCollectTenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the item root that bind expects.
    View root = inflater.inflate(R.layout.item_outbound_collect_tenant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. It is cast only after all three lookups succeed.
   */
  @NonNull
  public static ItemOutboundCollectTenantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order is btn_select_all, recyclerView_parcels, textView_tenant. The first absent one is the
    // id reported.
    missingId: {
      id = R.id.btn_select_all;
      MaterialButton btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.recyclerView_parcels;
      EpoxyRecyclerView recyclerViewParcels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewParcels == null) {
        break missingId;
      }

      id = R.id.textView_tenant;
      MaterialTextView textViewTenant = ViewBindings.findChildViewById(rootView, id);
      if (textViewTenant == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new ItemOutboundCollectTenantBinding((ConstraintLayout) rootView, btnSelectAll,
          recyclerViewParcels, textViewTenant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
