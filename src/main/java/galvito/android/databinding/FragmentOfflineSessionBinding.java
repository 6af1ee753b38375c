/*
 * Inflates or wraps the fragment_offline_session layout and exposes twelve of its views as typed
 * final fields, with the CoordinatorLayout root behind getRoot. Both inflate overloads end in
 * bind, and bind is the only place an instance is built. bind resolves every required id in a
 * fixed order. It either returns a fully populated object or throws, naming the first id it could
 * not find. Callers therefore never hold a partly filled instance, and the references never change
 * after construction.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galvito.android.R;

public final class FragmentOfflineSessionBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is private and reached only through getRoot, which the caller
     * uses to attach or return the layout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final AppCompatImageView imageViewSignature;

    @NonNull
    public final TextInputEditText inputEditLoggedBy;

    @NonNull
    public final TextInputEditText inputEditLoggedOut;

    @NonNull
    public final TextInputEditText inputEditName;

    @NonNull
    public final TextInputEditText inputEditNotes;

    @NonNull
    public final TextInputLayout inputLayoutLoggedBy;

    @NonNull
    public final TextInputLayout inputLayoutLoggedOut;

    @NonNull
    public final TextInputLayout inputLayoutName;

    @NonNull
    public final TextInputLayout inputLayoutNotes;

    @NonNull
    public final EpoxyRecyclerView recyclerViewParcels;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private so that only bind, after every lookup has succeeded, can create an instance. It
     * stores each reference as given, with no further checks.
     */
    private FragmentOfflineSessionBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull AppCompatImageView imageViewSignature,
            @NonNull TextInputEditText inputEditLoggedBy,
            @NonNull TextInputEditText inputEditLoggedOut,
            @NonNull TextInputEditText inputEditName,
            @NonNull TextInputEditText inputEditNotes,
            @NonNull TextInputLayout inputLayoutLoggedBy,
            @NonNull TextInputLayout inputLayoutLoggedOut,
            @NonNull TextInputLayout inputLayoutName,
            @NonNull TextInputLayout inputLayoutNotes,
            @NonNull EpoxyRecyclerView recyclerViewParcels, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.imageViewSignature = imageViewSignature;
        this.inputEditLoggedBy = inputEditLoggedBy;
        this.inputEditLoggedOut = inputEditLoggedOut;
        this.inputEditName = inputEditName;
        this.inputEditNotes = inputEditNotes;
        this.inputLayoutLoggedBy = inputLayoutLoggedBy;
        this.inputLayoutLoggedOut = inputLayoutLoggedOut;
        this.inputLayoutName = inputLayoutName;
        this.inputLayoutNotes = inputLayoutNotes;
        this.recyclerViewParcels = recyclerViewParcels;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same object that bind received, typed as CoordinatorLayout rather than the plain
     * View the ViewBinding interface promises.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and is not
     * attached anywhere. The caller must place getRoot itself.
     */
    @NonNull
    public static FragmentOfflineSessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Builds a binding for a freshly inflated tree. A non-null parent supplies layout parameters,
     * and it becomes the actual container only when attachToParent is true.
     */
    @NonNull
    public static FragmentOfflineSessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root rather than the
        // parent. bind needs that root, and adding it to the parent is handled separately below.
        View root = inflater.inflate(R.layout.fragment_offline_session, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also accepts a view tree inflated elsewhere. Lookups run in field order, and the first null
     * breaks out of the labelled block while id still holds that view's id, so later ids are never
     * checked. For example, if only inputEdit_notes were absent, the five lookups before it
     * succeed and the exception names inputEdit_notes.
     */
    @NonNull
    public static FragmentOfflineSessionBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Leaving this block by break is the only route to the throw below. Completing every
        // lookup ends in the return, so a fully found layout never reaches the error code.
        missingId: {
            id = R.id.collapsing_toolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.imageView_signature;
            AppCompatImageView imageViewSignature = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSignature == null) {
                break missingId;
            }

            id = R.id.inputEdit_logged_by;
            TextInputEditText inputEditLoggedBy = ViewBindings.findChildViewById(rootView, id);
            if (inputEditLoggedBy == null) {
                break missingId;
            }

            id = R.id.inputEdit_logged_out;
            TextInputEditText inputEditLoggedOut = ViewBindings.findChildViewById(rootView, id);
            if (inputEditLoggedOut == null) {
                break missingId;
            }

            id = R.id.inputEdit_name;
            TextInputEditText inputEditName = ViewBindings.findChildViewById(rootView, id);
            if (inputEditName == null) {
                break missingId;
            }

            id = R.id.inputEdit_notes;
            TextInputEditText inputEditNotes = ViewBindings.findChildViewById(rootView, id);
            if (inputEditNotes == null) {
                break missingId;
            }

            id = R.id.inputLayout_logged_by;
            TextInputLayout inputLayoutLoggedBy = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutLoggedBy == null) {
                break missingId;
            }

            id = R.id.inputLayout_logged_out;
            TextInputLayout inputLayoutLoggedOut = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutLoggedOut == null) {
                break missingId;
            }

            id = R.id.inputLayout_name;
            TextInputLayout inputLayoutName = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutName == null) {
                break missingId;
            }

            id = R.id.inputLayout_notes;
            TextInputLayout inputLayoutNotes = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutNotes == null) {
                break missingId;
            }

            id = R.id.recyclerView_parcels;
            EpoxyRecyclerView recyclerViewParcels = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewParcels == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a CoordinatorLayout, so bind
            // must be given this layout's own root.
            return new FragmentOfflineSessionBinding((CoordinatorLayout) rootView,
                    collapsingToolbarLayout, imageViewSignature, inputEditLoggedBy,
                    inputEditLoggedOut, inputEditName, inputEditNotes, inputLayoutLoggedBy,
                    inputLayoutLoggedOut, inputLayoutName, inputLayoutNotes, recyclerViewParcels,
                    toolbar);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // identifies the view readably.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by exception rather than by returning null, which keeps every
        // public field non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
