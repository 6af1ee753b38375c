/*
 * Holds the views of the fragment_diagnostics layout: its CoordinatorLayout root, the toolbar and
 * the Epoxy recycler view. Both inflate overloads inflate the layout unattached, add it to the
 * parent only when asked, and pass the root to bind. bind looks up each child by id and builds the
 * binding only when both are found; otherwise it throws NullPointerException.
 */
package com.galvito.diagnostics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.galvito.diagnostics.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for fragment_diagnostics.
 */
public final class FragmentDiagnosticsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final EpoxyRecyclerView recyclerViewDiagnostics;

    private FragmentDiagnosticsBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull EpoxyRecyclerView recyclerViewDiagnostics) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerViewDiagnostics = recyclerViewDiagnostics;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiagnosticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the parent supply layout params while inflate returns the
        // layout's own root; any attaching happens through addView below.
        View root = inflater.inflate(R.layout.fragment_diagnostics, parent, false);
        // A true attachToParent needs a non-null parent, or addView has nothing to add to.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiagnosticsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves id on the missing view and breaks out, so only the first
        // missing view in lookup order is reported.
        missingId:
        {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.recyclerView_diagnostics;
            EpoxyRecyclerView recyclerViewDiagnostics = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewDiagnostics == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a CoordinatorLayout.
            return new FragmentDiagnosticsBinding((CoordinatorLayout) rootView, toolbar, recyclerViewDiagnostics);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
