/*
 * Wraps an inflated item_recipient_selection layout and holds typed references to its views, so
 * callers can reach them without repeated id lookups. Both inflate overloads end in bind, and
 * callers that already have a view can call bind directly. bind resolves the required children in
 * a fixed order and builds the binding only when all of them are found; otherwise it throws,
 * naming the first id it could not find. Every field is final and is set once by the private
 * constructor.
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

public final class ItemRecipientSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constrainLayoutTenant;

  @NonNull
  public final ExpandableLayout expandableLayoutDetails;

  /**
   * This is the same object as rootView, because bind casts the root into this field rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout frameLayoutItemNotify;

  @NonNull
  public final Tag tagRecipientType;

  @NonNull
  public final MaterialTextView textViewAddress;

  @NonNull
  public final MaterialTextView textViewAddressLabel;

  @NonNull
  public final MaterialTextView textViewName;

  @NonNull
  public final AppCompatImageView viewArrow;

  /**
   * The constructor is private, so instances come only from bind, which has already resolved every
   * argument from the layout.
   */
  private ItemRecipientSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainLayoutTenant,
      @NonNull ExpandableLayout expandableLayoutDetails,
      @NonNull ConstraintLayout frameLayoutItemNotify, @NonNull Tag tagRecipientType,
      @NonNull MaterialTextView textViewAddress, @NonNull MaterialTextView textViewAddressLabel,
      @NonNull MaterialTextView textViewName, @NonNull AppCompatImageView viewArrow) {
    this.rootView = rootView;
    this.constrainLayoutTenant = constrainLayoutTenant;
    this.expandableLayoutDetails = expandableLayoutDetails;
    this.frameLayoutItemNotify = frameLayoutItemNotify;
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
  public static ItemRecipientSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipientSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves the parent's layout params on the root without attaching it, and
    // attachment is done by hand below. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_recipient_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipientSelectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still set
    // to the view it was looking for.
    missingId: {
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

      // The root is reused here without any lookup. A root that is not a ConstraintLayout fails at
      // this cast with ClassCastException, before any later lookup runs.
      ConstraintLayout frameLayoutItemNotify = (ConstraintLayout) rootView;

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

      // Reached only when all seven lookups returned non-null.
      return new ItemRecipientSelectionBinding((ConstraintLayout) rootView,
          constrainLayoutTenant, expandableLayoutDetails, frameLayoutItemNotify, tagRecipientType,
          textViewAddress, textViewAddressLabel, textViewName, viewArrow);
    }
    // Reached only through a break, so id holds the first child that was not found. For example,
    // if both expandableLayout_details and textView_name are absent, the message names
    // expandableLayout_details, because it is checked earlier. getResourceName gives the fully
    // qualified name, of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
