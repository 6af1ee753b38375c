/*
 * Gives typed access to the password input and the two buttons of dialog_authenticate. Both
 * inflate methods end in bind, which looks every view up once and throws if one is absent, so each
 * public field of a returned binding is set.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import galvito.android.R;

/**
 * Binding for dialog_authenticate.
 */
public final class DialogAuthenticateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputLayout inputLayoutPassword;

    @NonNull
    public final TextInputEditText inputEditPassword;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnAuthenticate;

    private DialogAuthenticateBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout inputLayoutPassword, @NonNull TextInputEditText inputEditPassword, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnAuthenticate) {
        this.rootView = rootView;
        this.inputLayoutPassword = inputLayoutPassword;
        this.inputEditPassword = inputEditPassword;
        this.btnCancel = btnCancel;
        this.btnAuthenticate = btnAuthenticate;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAuthenticateBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_width and layout_height from the XML are not turned
        // into layout params; they are only made when the view is later added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAuthenticateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root rather than
        // parent; parent only supplies layout params. Attaching happens by hand below, so
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_authenticate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAuthenticateBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id holding the first view not
        // found, in the order written; later views are not searched.
        missingId:
        {
            id = R.id.inputLayout_password;
            TextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutPassword == null) {
                break missingId;
            }

            id = R.id.inputEdit_password;
            TextInputEditText inputEditPassword = ViewBindings.findChildViewById(rootView, id);
            if (inputEditPassword == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_authenticate;
            MaterialButton btnAuthenticate = ViewBindings.findChildViewById(rootView, id);
            if (btnAuthenticate == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            return new DialogAuthenticateBinding((LinearLayout) rootView, inputLayoutPassword, inputEditPassword, btnCancel, btnAuthenticate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
