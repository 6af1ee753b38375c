/*
 * Binds the fragment_outbound_collect_select_tenant_parcels layout, whose CoordinatorLayout root
 * holds an app bar, a MaterialButton, a collapsing toolbar, an EpoxyRecyclerView and a toolbar.
 * Both inflate overloads produce a view tree and pass it to bind. bind looks up the five ids in
 * field order. It either builds the binding from all of them or throws, naming the first id that
 * was absent.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import galvito.android.R;

public final class FragmentOutboundCollectSelectTenantParcelsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final MaterialButton btnCollect;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final EpoxyRecyclerView recyclerViewTenants;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private and reached only from bind once all five lookups returned non-null, so callers can
     * use every field without null checks.
     */
    private FragmentOutboundCollectSelectTenantParcelsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull MaterialButton btnCollect,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull EpoxyRecyclerView recyclerViewTenants, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnCollect = btnCollect;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.recyclerViewTenants = recyclerViewTenants;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment. The caller is responsible for
     * placing getRoot.
     */
    @NonNull
    public static FragmentOutboundCollectSelectTenantParcelsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOutboundCollectSelectTenantParcelsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means the layout root, not the parent, comes back here. That root is
        // what bind casts and searches.
        View root = inflater.inflate(R.layout.fragment_outbound_collect_select_tenant_parcels, parent, false);
        // A true flag with a null parent fails at addView, so parent must be supplied whenever
        // attachment is requested.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOutboundCollectSelectTenantParcelsBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Example: if every view but toolbar is present, the first four lookups succeed. id is
        // then R.id.toolbar at the break, and the message names toolbar.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.btn_collect;
            MaterialButton btnCollect = ViewBindings.findChildViewById(rootView, id);
            if (btnCollect == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView_tenants;
            EpoxyRecyclerView recyclerViewTenants = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewTenants == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException when rootView is not a CoordinatorLayout.
            return new FragmentOutboundCollectSelectTenantParcelsBinding((CoordinatorLayout) rootView,
                    appbar, btnCollect, collapsingToolbarLayout, recyclerViewTenants, toolbar);
        }
        // Turns the failing numeric id into its resource name so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
