/*
 * Binds the fragment_outbound layout: a ConstraintLayout root plus one required LinearLayout found
 * by id. Both inflate overloads funnel into bind. bind returns a complete binding or throws
 * NullPointerException naming the missing id.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galvito.android.R;

public final class FragmentOutboundBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout linearLayoutHistory;

    private FragmentOutboundBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout linearLayoutHistory) {
        this.rootView = rootView;
        this.linearLayoutHistory = linearLayoutHistory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOutboundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOutboundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, which bind later casts
        // to ConstraintLayout, rather than the parent.
        View root = inflater.inflate(R.layout.fragment_outbound, parent, false);
        // A true flag requires a non-null parent, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOutboundBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // With a single lookup, the only failure this block can report is linearLayout_history.
        missingId: {
            id = R.id.linearLayout_history;
            LinearLayout linearLayoutHistory = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutHistory == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new FragmentOutboundBinding((ConstraintLayout) rootView, linearLayoutHistory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
