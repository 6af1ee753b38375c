package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import galvito.android.R;
import galvito.android.modules.config.ui.components.FeatureToggle;

/**
 * Binding for fragment_identifier_management.
 */
public final class FragmentIdentifierManagementBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final FeatureToggle settingDuplication;

    @NonNull
    public final MaterialRadioButton radioButtonRecipientsScopeIndividual;

    @NonNull
    public final MaterialRadioButton radioButtonRecipientsScopeAll;

    @NonNull
    public final MaterialButton btnUpdate;

    private FragmentIdentifierManagementBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull FeatureToggle settingDuplication, @NonNull MaterialRadioButton radioButtonRecipientsScopeIndividual, @NonNull MaterialRadioButton radioButtonRecipientsScopeAll, @NonNull MaterialButton btnUpdate) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.settingDuplication = settingDuplication;
        this.radioButtonRecipientsScopeIndividual = radioButtonRecipientsScopeIndividual;
        this.radioButtonRecipientsScopeAll = radioButtonRecipientsScopeAll;
        this.btnUpdate = btnUpdate;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIdentifierManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIdentifierManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_identifier_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIdentifierManagementBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.setting_duplication;
            FeatureToggle settingDuplication = ViewBindings.findChildViewById(rootView, id);
            if (settingDuplication == null) {
                break missingId;
            }

            id = R.id.radioButton_recipients_scope_individual;
            MaterialRadioButton radioButtonRecipientsScopeIndividual = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonRecipientsScopeIndividual == null) {
                break missingId;
            }

            id = R.id.radioButton_recipients_scope_all;
            MaterialRadioButton radioButtonRecipientsScopeAll = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonRecipientsScopeAll == null) {
                break missingId;
            }

            id = R.id.btn_update;
            MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            return new FragmentIdentifierManagementBinding((CoordinatorLayout) rootView, toolbar, settingDuplication, radioButtonRecipientsScopeIndividual, radioButtonRecipientsScopeAll, btnUpdate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
