/*
 * Binds the item_component_empty_list layout, a ConstraintLayout root with a MaterialButton
 * btnRefresh and a MaterialTextView heading. inflate builds the view tree and passes its root to
 * bind. bind looks up both children by id in a fixed order and returns the binding only when both
 * exist.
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

public final class ItemComponentEmptyListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnRefresh;

    @NonNull
    public final MaterialTextView heading;

    private ItemComponentEmptyListBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnRefresh,
                                          @NonNull MaterialTextView heading) {
        this.rootView = rootView;
        this.btnRefresh = btnRefresh;
        this.heading = heading;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemComponentEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemComponentEmptyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent by hand rather than by the inflater, so bind always gets the
        // inflated root; attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.item_component_empty_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemComponentEmptyListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump past the return while id still holds the
        // missing view's id.
        missingId:
        {
            id = R.id.btn_refresh;
            MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            // This lookup runs only after btn_refresh is found, so when both views are absent the
            // error names btn_refresh.
            id = R.id.heading;
            MaterialTextView heading = ViewBindings.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }

            return new ItemComponentEmptyListBinding((ConstraintLayout) rootView, btnRefresh, heading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
