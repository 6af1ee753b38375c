/*
 * Binds the feature configuration layout: a CoordinatorLayout root with a toolbar, a heading, two
 * feature toggles and an update button. Calls flow from either inflate overload into bind, which
 * checks the five children by id in a fixed order. bind returns a fully populated binding or
 * throws a NullPointerException that names the first id it could not find.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.ui.atoms.button.DeepButton;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;
import galvito.android.modules.config.ui.components.FeatureToggle;

public final class FragmentFeatureConfigurationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not a child view: bind assigns the root itself here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final CoordinatorLayout activityAccount;

  @NonNull
  public final DeepButton btnUpdate;

  @NonNull
  public final FeatureToggle featureOutbound;

  @NonNull
  public final FeatureToggle featureParcelDetails;

  @NonNull
  public final MaterialTextView textViewHeading;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentFeatureConfigurationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityAccount, @NonNull DeepButton btnUpdate,
      @NonNull FeatureToggle featureOutbound, @NonNull FeatureToggle featureParcelDetails,
      @NonNull MaterialTextView textViewHeading, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.activityAccount = activityAccount;
    this.btnUpdate = btnUpdate;
    this.featureOutbound = featureOutbound;
    this.featureParcelDetails = featureParcelDetails;
    this.textViewHeading = textViewHeading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeatureConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeatureConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation. The root is added to the parent below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feature_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeatureConfigurationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Every lookup sets id first, so breaking out leaves id on the failing view. For example, if
    // feature_outbound is missing, the message names feature_outbound, and feature_parcel_details,
    // textView_heading and toolbar are never checked.
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails here with a
      // ClassCastException before any id is checked.
      CoordinatorLayout activityAccount = (CoordinatorLayout) rootView;

      id = R.id.btn_update;
      DeepButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.feature_outbound;
      FeatureToggle featureOutbound = ViewBindings.findChildViewById(rootView, id);
      if (featureOutbound == null) {
        break missingId;
      }

      id = R.id.feature_parcel_details;
      FeatureToggle featureParcelDetails = ViewBindings.findChildViewById(rootView, id);
      if (featureParcelDetails == null) {
        break missingId;
      }

      id = R.id.textView_heading;
      MaterialTextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentFeatureConfigurationBinding((CoordinatorLayout) rootView, activityAccount,
          btnUpdate, featureOutbound, featureParcelDetails, textViewHeading, toolbar);
    }
    // Resolves the int id to its resource name so the NullPointerException message reads as a view
    // id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
