/*
 * Binds the item_component_generic_error layout: a ConstraintLayout root holding the
 * MaterialButton btnRetry and the MaterialTextView materialTextView6. inflate creates the tree and
 * hands its root to bind. bind resolves btn_retry and then materialTextView6 by id, and throws
 * NullPointerException naming the first one not found.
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

public final class ItemComponentGenericErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnRetry;

    @NonNull
    public final MaterialTextView materialTextView6;

    private ItemComponentGenericErrorBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnRetry,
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
    public static ItemComponentGenericErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemComponentGenericErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout root, which bind
        // needs; the later addView requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_component_generic_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemComponentGenericErrorBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it names the view that was missing.
        int id;
        missingId:
        {
            id = R.id.btn_retry;
            MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.materialTextView6;
            MaterialTextView materialTextView6 = ViewBindings.findChildViewById(rootView, id);
            if (materialTextView6 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type fails with
            // ClassCastException even after both children are found.
            return new ItemComponentGenericErrorBinding((ConstraintLayout) rootView, btnRetry, materialTextView6);
        }
        // getResourceName gives a name of the form package:id/btn_retry, which ends the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
