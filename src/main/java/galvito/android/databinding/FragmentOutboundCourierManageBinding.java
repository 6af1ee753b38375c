/*
 * Binds fragment_outbound_courier_manage, whose root view is itself a RecyclerView. bind does no
 * child lookup, so rootView and recyclerViewCouriers refer to the same object. The inflate
 * overloads reach bind the same way as in the other bindings.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import galvito.android.R;

public final class FragmentOutboundCourierManageBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerViewCouriers;

    private FragmentOutboundCourierManageBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerViewCouriers) {
        this.rootView = rootView;
        this.recyclerViewCouriers = recyclerViewCouriers;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOutboundCourierManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOutboundCourierManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_outbound_courier_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOutboundCourierManageBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime. Without this check a null root would
        // pass both casts and yield a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RecyclerView makes this cast throw ClassCastException, rather than
        // the missing-id NullPointerException the other bindings raise.
        RecyclerView recyclerViewCouriers = (RecyclerView) rootView;

        return new FragmentOutboundCourierManageBinding((RecyclerView) rootView,
                recyclerViewCouriers);
    }
}
