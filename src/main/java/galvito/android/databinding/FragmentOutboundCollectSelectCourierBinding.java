/*
 * Binds the fragment_outbound_collect_select_courier layout: a CoordinatorLayout root holding an
 * app bar, a collapsing toolbar, a toolbar and an EpoxyRecyclerView. inflate builds the view tree
 * and hands it to bind. bind checks the four ids in the order appbar, collapsing_toolbarLayout,
 * recyclerView_couriers, toolbar. An instance exists only when all four are found; otherwise bind
 * throws with the first missing id's resource name.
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

import galvito.android.R;

public final class FragmentOutboundCollectSelectCourierBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final EpoxyRecyclerView recyclerViewCouriers;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Called only from bind, after all four lookups succeeded, so every field it stores is
     * non-null.
     */
    private FragmentOutboundCollectSelectCourierBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbar,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull EpoxyRecyclerView recyclerViewCouriers, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.recyclerViewCouriers = recyclerViewCouriers;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the result is detached and has no parent-derived layout params.
     */
    @NonNull
    public static FragmentOutboundCollectSelectCourierBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOutboundCollectSelectCourierBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the layout root that bind
        // expects. Attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_outbound_collect_select_courier, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOutboundCollectSelectCourierBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Example: if appbar is found but collapsing_toolbarLayout is not, id equals
        // R.id.collapsing_toolbarLayout at the break. recyclerView_couriers and toolbar are never
        // looked up, and only collapsing_toolbarLayout appears in the message.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView_couriers;
            EpoxyRecyclerView recyclerViewCouriers = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewCouriers == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a CoordinatorLayout.
            return new FragmentOutboundCollectSelectCourierBinding((CoordinatorLayout) rootView,
                    appbar, collapsingToolbarLayout, recyclerViewCouriers, toolbar);
        }
        // getResourceName converts the numeric id to its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
