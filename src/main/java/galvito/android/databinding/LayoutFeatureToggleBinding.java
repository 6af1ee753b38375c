/*
 * Binds the feature toggle layout, whose views are inflated straight into a parent the caller
 * supplies. The views are a feature container, an additional linear layout, a switch, and heading,
 * description and warning texts. inflate adds the layout to parent and then binds parent itself,
 * so parent becomes the binding's root. bind can also be called on any view that already contains
 * these ids.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class LayoutFeatureToggleBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received; on the inflate path that is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat containerFeature;

  @NonNull
  public final LinearLayoutCompat linearLayoutAdditional;

  @NonNull
  public final MaterialSwitch switchParcel;

  @NonNull
  public final MaterialTextView textViewDescription;

  @NonNull
  public final MaterialTextView textViewHeading;

  @NonNull
  public final MaterialTextView textViewWarning;

  private LayoutFeatureToggleBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat containerFeature,
      @NonNull LinearLayoutCompat linearLayoutAdditional, @NonNull MaterialSwitch switchParcel,
      @NonNull MaterialTextView textViewDescription, @NonNull MaterialTextView textViewHeading,
      @NonNull MaterialTextView textViewWarning) {
    this.rootView = rootView;
    this.containerFeature = containerFeature;
    this.linearLayoutAdditional = linearLayoutAdditional;
    this.switchParcel = switchParcel;
    this.textViewDescription = textViewDescription;
    this.textViewHeading = textViewHeading;
    this.textViewWarning = textViewWarning;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached variant here: the layout is always added to parent, and the returned
   * binding's root is that parent.
   */
  @NonNull
  public static LayoutFeatureToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, so a null parent fails with a message naming the argument before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null.
    inflater.inflate(R.layout.layout_feature_toggle, parent);
    // Binds parent rather than a separate layout root, because the inflated views now sit under
    // parent. getRoot will therefore return parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutFeatureToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_feature;
      LinearLayoutCompat containerFeature = ViewBindings.findChildViewById(rootView, id);
      if (containerFeature == null) {
        break missingId;
      }

      id = R.id.linearLayout_additional;
      LinearLayoutCompat linearLayoutAdditional = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAdditional == null) {
        break missingId;
      }

      id = R.id.switch_parcel;
      MaterialSwitch switchParcel = ViewBindings.findChildViewById(rootView, id);
      if (switchParcel == null) {
        break missingId;
      }

      id = R.id.textView_description;
      MaterialTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textView_heading;
      MaterialTextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      id = R.id.textView_warning;
      MaterialTextView textViewWarning = ViewBindings.findChildViewById(rootView, id);
      if (textViewWarning == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a View. bind accepts any root type once all
      // six children are found.
      return new LayoutFeatureToggleBinding(rootView, containerFeature, linearLayoutAdditional,
          switchParcel, textViewDescription, textViewHeading, textViewWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
