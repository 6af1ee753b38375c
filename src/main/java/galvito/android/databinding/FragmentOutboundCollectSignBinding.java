/*
 * Binds the fragment_outbound_collect_sign layout, whose CoordinatorLayout root holds nine
 * required views. These include a SilkySignaturePad, a text input with its layout, a button and
 * two MaterialTextViews. Instances come only from bind, which both inflate overloads call after
 * building the tree. bind resolves the nine ids in field order and stops at the first absent one,
 * throwing with its resource name. When all nine are present it returns a binding whose references
 * all point into that one tree.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.williamww.silkysignature.UI.SilkySignaturePad;

import galvito.android.R;

public final class FragmentOutboundCollectSignBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final MaterialButton btnSign;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextInputEditText inputEditSign;

    @NonNull
    public final TextInputLayout inputLayoutSign;

    /**
     * The signature pad from the silkysignature library, bound by id like any other view with no
     * extra setup here.
     */
    @NonNull
    public final SilkySignaturePad signaturePad;

    /**
     * textViewReset and textViewSign share a type, so only their ids tell them apart. If the ids
     * were swapped in the layout, binding would still succeed with the fields exchanged.
     */
    @NonNull
    public final MaterialTextView textViewReset;

    @NonNull
    public final MaterialTextView textViewSign;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so an instance only ever holds views that bind has already found.
     */
    private FragmentOutboundCollectSignBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull MaterialButton btnSign,
            @NonNull CardView cardView, @NonNull TextInputEditText inputEditSign,
            @NonNull TextInputLayout inputLayoutSign, @NonNull SilkySignaturePad signaturePad,
            @NonNull MaterialTextView textViewReset, @NonNull MaterialTextView textViewSign,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnSign = btnSign;
        this.cardView = cardView;
        this.inputEditSign = inputEditSign;
        this.inputLayoutSign = inputLayoutSign;
        this.signaturePad = signaturePad;
        this.textViewReset = textViewReset;
        this.textViewSign = textViewSign;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, leaving the root detached and without parent-derived layout
     * params.
     */
    @NonNull
    public static FragmentOutboundCollectSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOutboundCollectSignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root for bind, and lets a
        // non-null parent still supply layout params.
        View root = inflater.inflate(R.layout.fragment_outbound_collect_sign, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also wrap a tree inflated by other means, as long as its root is a CoordinatorLayout and
     * it contains all nine ids.
     */
    @NonNull
    public static FragmentOutboundCollectSignBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Example: with cardView absent, appbar and btn_sign are found first. id is then
        // R.id.cardView at the break, so the six later ids are never searched, and the message
        // names cardView.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.btn_sign;
            MaterialButton btnSign = ViewBindings.findChildViewById(rootView, id);
            if (btnSign == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.inputEdit_sign;
            TextInputEditText inputEditSign = ViewBindings.findChildViewById(rootView, id);
            if (inputEditSign == null) {
                break missingId;
            }

            id = R.id.inputLayout_sign;
            TextInputLayout inputLayoutSign = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutSign == null) {
                break missingId;
            }

            id = R.id.signature_pad;
            SilkySignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
            if (signaturePad == null) {
                break missingId;
            }

            id = R.id.textView_reset;
            MaterialTextView textViewReset = ViewBindings.findChildViewById(rootView, id);
            if (textViewReset == null) {
                break missingId;
            }

            id = R.id.textView_sign;
            MaterialTextView textViewSign = ViewBindings.findChildViewById(rootView, id);
            if (textViewSign == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a CoordinatorLayout.
            return new FragmentOutboundCollectSignBinding((CoordinatorLayout) rootView, appbar,
                    btnSign, cardView, inputEditSign, inputLayoutSign, signaturePad, textViewReset,
                    textViewSign, toolbar);
        }
        // getResourceName yields the id's package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps the guarantee that every public field of a returned binding is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
