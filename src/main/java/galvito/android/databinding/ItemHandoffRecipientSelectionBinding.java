/*
 * Holds typed references to a ConstraintLayout row and seven views found under it: a
 * ConstraintLayout, an ExpandableLayout from galvito.android.modules.generic.layouts, a Tag, three
 * text views and an AppCompat image view. Both inflate overloads end in bind, which resolves the
 * children by id in field order. bind either builds the binding or throws naming the first id it
 * could not find. The binding holds references only and changes no view state.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.ui.atoms.Tag;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;
import galvito.android.modules.generic.layouts.ExpandableLayout;

public final class ItemHandoffRecipientSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constrainLayoutTenant;

  /**
   * ExpandableLayout is a class from galvito.android.modules.generic.layouts; bind requires the
   * view under expandableLayout_details to be an instance of it, or the assignment's cast fails.
   */
  @NonNull
  public final ExpandableLayout expandableLayoutDetails;

  @NonNull
  public final Tag tagRecipientType;

  @NonNull
  public final MaterialTextView textViewAddress;

  @NonNull
  public final MaterialTextView textViewAddressLabel;

  @NonNull
  public final MaterialTextView textViewName;

  /**
   * Named viewArrow but typed AppCompatImageView, matching the lookup of view_arrow in bind.
   */
  @NonNull
  public final AppCompatImageView viewArrow;

  /**
   * Only bind calls this; three MaterialTextView parameters sit side by side, so their order here
   * and in bind must agree.
   */
  private ItemHandoffRecipientSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainLayoutTenant,
      @NonNull ExpandableLayout expandableLayoutDetails, @NonNull Tag tagRecipientType,
      @NonNull MaterialTextView textViewAddress, @NonNull MaterialTextView textViewAddressLabel,
      @NonNull MaterialTextView textViewName, @NonNull AppCompatImageView viewArrow) {
    this.rootView = rootView;
    this.constrainLayoutTenant = constrainLayoutTenant;
    this.expandableLayoutDetails = expandableLayoutDetails;
    this.tagRecipientType = tagRecipientType;
    this.textViewAddress = textViewAddress;
    this.textViewAddressLabel = textViewAddressLabel;
    this.textViewName = textViewName;
    this.viewArrow = viewArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHandoffRecipientSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHandoffRecipientSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row's root itself, which bind needs; attaching
    // happens below instead.
    View root = inflater.inflate(R.layout.item_handoff_recipient_selection, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHandoffRecipientSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups stop at the first null, so with view_arrow and textView_name both missing the
      // message names textView_name, which is checked earlier.
      id = R.id.constrainLayout_tenant;
      ConstraintLayout constrainLayoutTenant = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutTenant == null) {
        break missingId;
      }

      id = R.id.expandableLayout_details;
      ExpandableLayout expandableLayoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayoutDetails == null) {
        break missingId;
      }

      id = R.id.tag_recipient_type;
      Tag tagRecipientType = ViewBindings.findChildViewById(rootView, id);
      if (tagRecipientType == null) {
        break missingId;
      }

      id = R.id.textView_address;
      MaterialTextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textView_address_label;
      MaterialTextView textViewAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressLabel == null) {
        break missingId;
      }

      id = R.id.textView_name;
      MaterialTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.view_arrow;
      AppCompatImageView viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      // The root is cast here, after all seven children were found; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ItemHandoffRecipientSelectionBinding((ConstraintLayout) rootView,
          constrainLayoutTenant, expandableLayoutDetails, tagRecipientType, textViewAddress,
          textViewAddressLabel, textViewName, viewArrow);
    }
    // Turns the int id left by the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
