/*
 * Binds the item_screen_generic_error layout: a ConstraintLayout root with a MaterialButton
 * btnRetry, the MaterialTextViews materialTextView5 and materialTextView6, and a
 * ShapeableImageView shapeableImageView. inflate creates the view tree and passes its root to
 * bind. bind checks four ids in a fixed order and builds the binding only when every lookup
 * succeeds. A missing view ends binding with a NullPointerException that names it.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemScreenGenericErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnRetry;

    @NonNull
    public final MaterialTextView materialTextView5;

    @NonNull
    public final MaterialTextView materialTextView6;

    @NonNull
    public final ShapeableImageView shapeableImageView;

    private ItemScreenGenericErrorBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnRetry,
            @NonNull MaterialTextView materialTextView5, @NonNull MaterialTextView materialTextView6,
            @NonNull ShapeableImageView shapeableImageView) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.materialTextView5 = materialTextView5;
        this.materialTextView6 = materialTextView6;
        this.shapeableImageView = shapeableImageView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScreenGenericErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScreenGenericErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach the view, so bind receives the layout root; a true
        // attachToParent needs a non-null parent for the manual addView.
        View root = inflater.inflate(R.layout.item_screen_generic_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScreenGenericErrorBinding bind(@NonNull View rootView) {
        int id;
        // Each of the four lookups sets id first, so a break out of this labeled block leaves id
        // on the view that failed.
        missingId:
        {
            id = R.id.btn_retry;
            MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            // Lookups stop at the first miss, so if btn_retry and materialTextView5 are both
            // absent only btn_retry is reported and later ids are never searched.
            id = R.id.materialTextView5;
            MaterialTextView materialTextView5 = ViewBindings.findChildViewById(rootView, id);
            if (materialTextView5 == null) {
                break missingId;
            }

            id = R.id.materialTextView6;
            MaterialTextView materialTextView6 = ViewBindings.findChildViewById(rootView, id);
            if (materialTextView6 == null) {
                break missingId;
            }

            // The generic findChildViewById result is cast on assignment, so a view with this id
            // but a different class throws ClassCastException instead of the missing-id error.
            id = R.id.shapeableImageView;
            ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
            if (shapeableImageView == null) {
                break missingId;
            }

            return new ItemScreenGenericErrorBinding((ConstraintLayout) rootView, btnRetry, materialTextView5,
                    materialTextView6, shapeableImageView);
        }
        // For example, when only the image view is absent, the message ends with a name of the
        // form package:id/shapeableImageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
