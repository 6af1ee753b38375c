/*
 * Binds the item_icon_details layout, a ConstraintLayout root holding the MaterialTextViews body
 * and heading and an AppCompatImageView icon. inflate creates the tree and passes its root to
 * bind. bind resolves body, heading and icon in that order and returns a binding only when all
 * three exist; otherwise it throws NullPointerException naming the first missing id.
 */
package com.galvito.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemIconDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView body;

    @NonNull
    public final MaterialTextView heading;

    @NonNull
    public final AppCompatImageView icon;

    private ItemIconDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView body,
            @NonNull MaterialTextView heading, @NonNull AppCompatImageView icon) {
        this.rootView = rootView;
        this.body = body;
        this.heading = heading;
        this.icon = icon;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIconDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIconDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach the view, so bind gets the layout root; the manual addView
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_icon_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIconDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.body;
            MaterialTextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            // Each lookup overwrites id before searching, so after a break id holds exactly the
            // one that failed; if heading and icon are both absent, heading is reported.
            id = R.id.heading;
            MaterialTextView heading = ViewBindings.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // All three children are non-null here; the cast throws ClassCastException if the root
            // is not a ConstraintLayout.
            return new ItemIconDetailsBinding((ConstraintLayout) rootView, body, heading, icon);
        }
        // The resource name takes the form package:id/icon when icon was the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
