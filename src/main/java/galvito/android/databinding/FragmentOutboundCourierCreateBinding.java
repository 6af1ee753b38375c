/*
 * Binds the fragment_outbound_courier_create layout: a ConstraintLayout root with a
 * MaterialButton, a TextInputEditText and its TextInputLayout. The inflate overloads build the
 * tree and call bind. bind checks btn_create, inputEdit_name and inputLayout_name in that order.
 * It returns a binding only if all three exist and otherwise throws, naming the first missing id.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galvito.android.R;

public final class FragmentOutboundCourierCreateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnCreate;

    @NonNull
    public final TextInputEditText inputEditName;

    @NonNull
    public final TextInputLayout inputLayoutName;

    /**
     * Only bind calls this, after all three lookups succeeded, so none of the stored references is
     * null.
     */
    private FragmentOutboundCourierCreateBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnCreate, @NonNull TextInputEditText inputEditName,
            @NonNull TextInputLayout inputLayoutName) {
        this.rootView = rootView;
        this.btnCreate = btnCreate;
        this.inputEditName = inputEditName;
        this.inputLayoutName = inputLayoutName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOutboundCourierCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOutboundCourierCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root rather than the parent, which is what bind
        // casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_outbound_courier_create, parent, false);
        // When true, parent must not be null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOutboundCourierCreateBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Example: if btn_create is missing, the break happens on the first lookup and the message
        // names btn_create, even if the other two ids are also absent.
        missingId: {
            id = R.id.btn_create;
            MaterialButton btnCreate = ViewBindings.findChildViewById(rootView, id);
            if (btnCreate == null) {
                break missingId;
            }

            id = R.id.inputEdit_name;
            TextInputEditText inputEditName = ViewBindings.findChildViewById(rootView, id);
            if (inputEditName == null) {
                break missingId;
            }

            id = R.id.inputLayout_name;
            TextInputLayout inputLayoutName = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutName == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new FragmentOutboundCourierCreateBinding((ConstraintLayout) rootView, btnCreate,
                    inputEditName, inputLayoutName);
        }
        // Converts the failing numeric id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
