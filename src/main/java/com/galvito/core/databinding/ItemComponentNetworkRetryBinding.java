/*
 * Binds the item_component_network_retry layout, whose ConstraintLayout root holds a
 * MaterialButton btnRetry and a MaterialTextView materialTextView6, the same ids and view types
 * that ItemComponentGenericErrorBinding uses. inflate creates the views and calls bind. bind looks
 * up both children by id and either returns a binding or throws NullPointerException naming the
 * missing id.
 */
package com.galvito.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ItemComponentNetworkRetryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnRetry;

    @NonNull
    public final MaterialTextView materialTextView6;

    private ItemComponentNetworkRetryBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnRetry,
            @NonNull MaterialTextView materialTextView6) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.materialTextView6 = materialTextView6;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemComponentNetworkRetryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemComponentNetworkRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach the view; it is added afterwards only when attachToParent
        // is true, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.item_component_network_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemComponentNetworkRetryBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // ViewBindings.findChildViewById searches the children of rootView and returns null
            // when none has this id, which triggers the break.
            id = R.id.btn_retry;
            MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            // This lookup is reached only once btn_retry is found, so a layout lacking both views
            // reports btn_retry.
            id = R.id.materialTextView6;
            MaterialTextView materialTextView6 = ViewBindings.findChildViewById(rootView, id);
            if (materialTextView6 == null) {
                break missingId;
            }

            return new ItemComponentNetworkRetryBinding((ConstraintLayout) rootView, btnRetry, materialTextView6);
        }
        // This runs only after a break from the block; the message ends with the resource name of
        // id, such as package:id/materialTextView6 when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
