/*
 * Wraps the item_footer_loading layout and exposes only its ConstraintLayout root, since no child
 * view is looked up by id.
 */
package com.galvito.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvito.core.R;

public final class ItemFooterLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemFooterLoadingBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFooterLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach the view, so bind sees the layout root; attaching happens
        // here by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_footer_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFooterLoadingBinding bind(@NonNull View rootView) {
        // This explicit null check is all bind validates; any root that is not a ConstraintLayout
        // throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemFooterLoadingBinding((ConstraintLayout) rootView);
    }
}
