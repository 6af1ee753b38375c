/*
 * Wraps the item_header layout, whose root is itself a MaterialTextView, so the binding holds that
 * one view and no children.
 */
package com.galvito.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvito.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemHeaderBinding implements ViewBinding {
    @NonNull
    private final MaterialTextView rootView;

    private ItemHeaderBinding(@NonNull MaterialTextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public MaterialTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach the view, so bind receives the MaterialTextView root;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeaderBinding bind(@NonNull View rootView) {
        // Only null is rejected here; a root of any type other than MaterialTextView throws
        // ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemHeaderBinding((MaterialTextView) rootView);
    }
}
