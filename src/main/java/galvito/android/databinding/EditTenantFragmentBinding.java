/*
 * Holds typed references to the views of the edit_tenant_fragment layout under a NestedScrollView
 * root: five text inputs and a PhoneEditText, six TextInputLayouts, a switch, a button and two
 * text views. An instance comes from inflate, which inflates the layout and passes its root to
 * bind, or from calling bind on an existing tree. bind checks each required child in turn and
 * builds the binding only when all of them are present. The root serves twice, as rootView and as
 * the public container field.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;
import galvito.android.modules.ui.molecules.phoneEditText.PhoneEditText;

public final class EditTenantFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnEdit;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching for it, so
   * container and getRoot() are interchangeable, and this field is never reported missing.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final TextInputEditText inputEditAlias;

  @NonNull
  public final TextInputEditText inputEditEmail;

  @NonNull
  public final TextInputEditText inputEditFlat;

  @NonNull
  public final TextInputEditText inputEditLastName;

  @NonNull
  public final TextInputEditText inputEditName;

  /**
   * PhoneEditText is a project view type. The layout must declare inputEdit_phone as that class or
   * a subclass, because the generic lookup in bind casts to it on assignment.
   */
  @NonNull
  public final PhoneEditText inputEditPhone;

  @NonNull
  public final TextInputLayout inputLayoutAlias;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutFirstName;

  @NonNull
  public final TextInputLayout inputLayoutFlat;

  @NonNull
  public final TextInputLayout inputLayoutLastName;

  @NonNull
  public final TextInputLayout inputLayoutPhone;

  @NonNull
  public final SwitchMaterial switchSms;

  @NonNull
  public final MaterialTextView textViewSmsSubtitle;

  @NonNull
  public final MaterialTextView textViewSmsTitle;

  /**
   * Private; bind is the only caller, and it passes rootView twice, once as the root and once as
   * container.
   */
  private EditTenantFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnEdit, @NonNull NestedScrollView container,
      @NonNull TextInputEditText inputEditAlias, @NonNull TextInputEditText inputEditEmail,
      @NonNull TextInputEditText inputEditFlat, @NonNull TextInputEditText inputEditLastName,
      @NonNull TextInputEditText inputEditName, @NonNull PhoneEditText inputEditPhone,
      @NonNull TextInputLayout inputLayoutAlias, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull TextInputLayout inputLayoutFirstName, @NonNull TextInputLayout inputLayoutFlat,
      @NonNull TextInputLayout inputLayoutLastName, @NonNull TextInputLayout inputLayoutPhone,
      @NonNull SwitchMaterial switchSms, @NonNull MaterialTextView textViewSmsSubtitle,
      @NonNull MaterialTextView textViewSmsTitle) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.container = container;
    this.inputEditAlias = inputEditAlias;
    this.inputEditEmail = inputEditEmail;
    this.inputEditFlat = inputEditFlat;
    this.inputEditLastName = inputEditLastName;
    this.inputEditName = inputEditName;
    this.inputEditPhone = inputEditPhone;
    this.inputLayoutAlias = inputLayoutAlias;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutFirstName = inputLayoutFirstName;
    this.inputLayoutFlat = inputLayoutFlat;
    this.inputLayoutLastName = inputLayoutLastName;
    this.inputLayoutPhone = inputLayoutPhone;
    this.switchSms = switchSms;
    this.textViewSmsSubtitle = textViewSmsSubtitle;
    this.textViewSmsTitle = textViewSmsTitle;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTenantFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates edit_tenant_fragment with attachToRoot false, so the returned view is the layout's
   * NestedScrollView root even when a parent is given; parent then only shapes the LayoutParams.
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static EditTenantFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_tenant_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the NestedScrollView root of edit_tenant_fragment. It is first cast for
   * container, right after btn_edit is found, so a root of another type throws ClassCastException
   * there, before any of the later lookups.
   */
  @NonNull
  public static EditTenantFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw below, with id naming the view
    // that failed. For example, if switch_sms is absent, all thirteen earlier views have been
    // found, the two text views after it are never looked up, and the error names switch_sms.
    missingId: {
      id = R.id.btn_edit;
      MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, R.id.btn_edit);
      if (btnEdit == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it records no id and needs no null check; if
      // the root is not a NestedScrollView, a ClassCastException escapes in place of the
      // missing-view error.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.inputEdit_alias;
      TextInputEditText inputEditAlias = ViewBindings.findChildViewById(rootView, R.id.inputEdit_alias);
      if (inputEditAlias == null) {
        break missingId;
      }

      id = R.id.inputEdit_email;
      TextInputEditText inputEditEmail = ViewBindings.findChildViewById(rootView, R.id.inputEdit_email);
      if (inputEditEmail == null) {
        break missingId;
      }

      id = R.id.inputEdit_flat;
      TextInputEditText inputEditFlat = ViewBindings.findChildViewById(rootView, R.id.inputEdit_flat);
      if (inputEditFlat == null) {
        break missingId;
      }

      id = R.id.inputEdit_last_name;
      TextInputEditText inputEditLastName = ViewBindings.findChildViewById(rootView, R.id.inputEdit_last_name);
      if (inputEditLastName == null) {
        break missingId;
      }

      id = R.id.inputEdit_name;
      TextInputEditText inputEditName = ViewBindings.findChildViewById(rootView, R.id.inputEdit_name);
      if (inputEditName == null) {
        break missingId;
      }

      id = R.id.inputEdit_phone;
      PhoneEditText inputEditPhone = ViewBindings.findChildViewById(rootView, R.id.inputEdit_phone);
      if (inputEditPhone == null) {
        break missingId;
      }

      id = R.id.inputLayout_alias;
      TextInputLayout inputLayoutAlias = ViewBindings.findChildViewById(rootView, R.id.inputLayout_alias);
      if (inputLayoutAlias == null) {
        break missingId;
      }

      id = R.id.inputLayout_email;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, R.id.inputLayout_email);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.inputLayout_first_name;
      TextInputLayout inputLayoutFirstName = ViewBindings.findChildViewById(rootView, R.id.inputLayout_first_name);
      if (inputLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.inputLayout_flat;
      TextInputLayout inputLayoutFlat = ViewBindings.findChildViewById(rootView, R.id.inputLayout_flat);
      if (inputLayoutFlat == null) {
        break missingId;
      }

      id = R.id.inputLayout_last_name;
      TextInputLayout inputLayoutLastName = ViewBindings.findChildViewById(rootView, R.id.inputLayout_last_name);
      if (inputLayoutLastName == null) {
        break missingId;
      }

      id = R.id.inputLayout_phone;
      TextInputLayout inputLayoutPhone = ViewBindings.findChildViewById(rootView, R.id.inputLayout_phone);
      if (inputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.switch_sms;
      SwitchMaterial switchSms = ViewBindings.findChildViewById(rootView, R.id.switch_sms);
      if (switchSms == null) {
        break missingId;
      }

      id = R.id.textView_sms_subtitle;
      MaterialTextView textViewSmsSubtitle = ViewBindings.findChildViewById(rootView, R.id.textView_sms_subtitle);
      if (textViewSmsSubtitle == null) {
        break missingId;
      }

      id = R.id.textView_sms_title;
      MaterialTextView textViewSmsTitle = ViewBindings.findChildViewById(rootView, R.id.textView_sms_title);
      if (textViewSmsTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have succeeded.
      return new EditTenantFragmentBinding((NestedScrollView) rootView, btnEdit, container,
          inputEditAlias, inputEditEmail, inputEditFlat, inputEditLastName, inputEditName,
          inputEditPhone, inputLayoutAlias, inputLayoutEmail, inputLayoutFirstName, inputLayoutFlat,
          inputLayoutLastName, inputLayoutPhone, switchSms, textViewSmsSubtitle, textViewSmsTitle);
    }
    // Only a looked-up view can fail, so the message always names one of those sixteen ids;
    // getResourceName resolves it to a package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
