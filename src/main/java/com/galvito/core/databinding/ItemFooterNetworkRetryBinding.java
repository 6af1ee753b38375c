/*
 * Binds the item_footer_network_retry layout, a ConstraintLayout root with one MaterialButton
 * btnRetry. inflate builds the views and passes the root to bind. bind finds btn_retry by id or
 * throws a NullPointerException that names it.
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

public final class ItemFooterNetworkRetryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnRetry;

    private ItemFooterNetworkRetryBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnRetry) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFooterNetworkRetryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFooterNetworkRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach the view, so bind receives the layout root; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_footer_network_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFooterNetworkRetryBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup skip the return, and id is kept so the message
        // can name the missing view.
        missingId:
        {
            id = R.id.btn_retry;
            MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            // btnRetry is non-null here; a root that is not a ConstraintLayout still throws
            // ClassCastException at this cast.
            return new ItemFooterNetworkRetryBinding((ConstraintLayout) rootView, btnRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
