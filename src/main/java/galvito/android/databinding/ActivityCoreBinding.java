/*
 * Binds activity_core, whose root must be a FrameLayout holding a FragmentContainerView with id
 * container_core, and fails with that id's resource name if the container is missing.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import galvito.android.R;

/**
 * Binding for activity_core.
 */
public final class ActivityCoreBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView containerCore;

    private ActivityCoreBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView containerCore) {
        this.rootView = rootView;
        this.containerCore = containerCore;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCoreBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params by a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root rather than the
        // parent; the parent still supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_core, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCoreBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and falls through to the error below, with id still holding the
        // id that was not found.
        missingId:
        {
            id = R.id.container_core;
            FragmentContainerView containerCore = ViewBindings.findChildViewById(rootView, id);
            if (containerCore == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new ActivityCoreBinding((FrameLayout) rootView, containerCore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
