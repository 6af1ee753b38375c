/*
 * Gives typed access to the single EpoxyRecyclerView in the fragment_audit_selection layout, which
 * has a ConstraintLayout root. inflate creates the tree and passes it to bind, which fails fast if
 * the list is absent.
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

import galvito.android.R;

public final class FragmentAuditSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerViewParcels;

  private FragmentAuditSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView recyclerViewParcels) {
    this.rootView = rootView;
    this.recyclerViewParcels = recyclerViewParcels;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuditSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuditSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_audit_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuditSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView_parcels;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no descendant has this ID.
      EpoxyRecyclerView recyclerViewParcels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewParcels == null) {
        break missingId;
      }

      // Casting rootView here throws ClassCastException if bind is given a view whose type is not
      // ConstraintLayout.
      return new FragmentAuditSelectionBinding((ConstraintLayout) rootView, recyclerViewParcels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
