/*
 * Holds the four status text views of the item_diagnostic_latency layout (global, main, auth and
 * billing) under a LinearLayout root. The inflate overloads inflate the layout unattached, add it
 * to the parent only on request, and hand the root to bind. bind looks up each text view by id in
 * that order and builds the binding only when all four exist. Otherwise it throws
 * NullPointerException naming the missing id.
 */
package com.galvito.diagnostics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvito.diagnostics.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for item_diagnostic_latency.
 */
public final class ItemDiagnosticLatencyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView textViewStatusGlobal;

    @NonNull
    public final MaterialTextView textViewStatusMain;

    @NonNull
    public final MaterialTextView textViewStatusAuth;

    @NonNull
    public final MaterialTextView textViewStatusBilling;

    private ItemDiagnosticLatencyBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView textViewStatusGlobal, @NonNull MaterialTextView textViewStatusMain, @NonNull MaterialTextView textViewStatusAuth, @NonNull MaterialTextView textViewStatusBilling) {
        this.rootView = rootView;
        this.textViewStatusGlobal = textViewStatusGlobal;
        this.textViewStatusMain = textViewStatusMain;
        this.textViewStatusAuth = textViewStatusAuth;
        this.textViewStatusBilling = textViewStatusBilling;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiagnosticLatencyBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root takes no layout params from one and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiagnosticLatencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params; false makes inflate return the layout's
        // root, which addView attaches when asked.
        View root = inflater.inflate(R.layout.item_diagnostic_latency, parent, false);
        // A true attachToParent needs a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiagnosticLatencyBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the view that was missing; the
        // views after it are not checked.
        missingId:
        {
            id = R.id.textView_status_global;
            MaterialTextView textViewStatusGlobal = ViewBindings.findChildViewById(rootView, id);
            if (textViewStatusGlobal == null) {
                break missingId;
            }

            id = R.id.textView_status_main;
            MaterialTextView textViewStatusMain = ViewBindings.findChildViewById(rootView, id);
            if (textViewStatusMain == null) {
                break missingId;
            }

            id = R.id.textView_status_auth;
            MaterialTextView textViewStatusAuth = ViewBindings.findChildViewById(rootView, id);
            if (textViewStatusAuth == null) {
                break missingId;
            }

            id = R.id.textView_status_billing;
            MaterialTextView textViewStatusBilling = ViewBindings.findChildViewById(rootView, id);
            if (textViewStatusBilling == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so the layout must keep that root type.
            return new ItemDiagnosticLatencyBinding((LinearLayout) rootView, textViewStatusGlobal, textViewStatusMain, textViewStatusAuth, textViewStatusBilling);
        }
        // getResourceName gives the full resource name of the missing id (package, type and entry)
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
