/*
 * Binds the item_screen_empty_list layout: a ConstraintLayout root with an AppCompatImageView
 * appCompatImageView, a MaterialButton btnRefresh and a MaterialTextView materialTextView7.
 * inflate builds the tree and hands the root to bind. bind checks the three ids in declaration
 * order, returns the binding only if each one resolves, and reports the first absent id in a
 * NullPointerException.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ItemScreenEmptyListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView appCompatImageView;

    @NonNull
    public final MaterialButton btnRefresh;

    @NonNull
    public final MaterialTextView materialTextView7;

    private ItemScreenEmptyListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView appCompatImageView, @NonNull MaterialButton btnRefresh,
            @NonNull MaterialTextView materialTextView7) {
        this.rootView = rootView;
        this.appCompatImageView = appCompatImageView;
        this.btnRefresh = btnRefresh;
        this.materialTextView7 = materialTextView7;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScreenEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScreenEmptyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach the view, so bind gets the layout root; the manual addView
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_screen_empty_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScreenEmptyListBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the three lookups and read only after a break, so it
        // always names the lookup that failed.
        int id;
        missingId:
        {
            id = R.id.appCompatImageView;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView == null) {
                break missingId;
            }

            // This lookup runs only once appCompatImageView is found, so when both views are
            // absent the message names appCompatImageView.
            id = R.id.btn_refresh;
            MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.materialTextView7;
            MaterialTextView materialTextView7 = ViewBindings.findChildViewById(rootView, id);
            if (materialTextView7 == null) {
                break missingId;
            }

            // All three children are non-null here; the cast throws ClassCastException if the root
            // is not a ConstraintLayout.
            return new ItemScreenEmptyListBinding((ConstraintLayout) rootView, appCompatImageView, btnRefresh,
                    materialTextView7);
        }
        // The message ends with a resource name such as package:id/materialTextView7 when only
        // that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
