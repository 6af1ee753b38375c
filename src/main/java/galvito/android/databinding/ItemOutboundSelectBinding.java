/*
 * Holds typed references to the views of the item_outbound_select layout: the root
 * ConstraintLayout and three MaterialTextViews for a heading, an icon and a subheading. inflate
 * builds the tree and passes it to bind. bind checks the three text views in order, then either
 * returns the holder or throws, naming the first missing id.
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

import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class ItemOutboundSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root in for both.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutResident;

  @NonNull
  public final MaterialTextView textViewHeading;

  @NonNull
  public final MaterialTextView textViewIcon;

  @NonNull
  public final MaterialTextView textViewSubheading;

  private ItemOutboundSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainLayoutResident,
      @NonNull MaterialTextView textViewHeading, @NonNull MaterialTextView textViewIcon,
      @NonNull MaterialTextView textViewSubheading) {
    this.rootView = rootView;
    this.constrainLayoutResident = constrainLayoutResident;
    this.textViewHeading = textViewHeading;
    this.textViewIcon = textViewIcon;
    this.textViewSubheading = textViewSubheading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutboundSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be the container that receives the new item.
   */
  @NonNull
  public static ItemOutboundSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the item root itself; any attaching happens
    // afterwards.
    View root = inflater.inflate(R.layout.item_outbound_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutboundSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // No lookup is made for this field because the root itself is used, and this cast throws
      // ClassCastException before any child is looked up if the root is not a ConstraintLayout.
      ConstraintLayout constrainLayoutResident = (ConstraintLayout) rootView;

      // The order heading, icon, subheading fixes which id the exception names when more than one
      // view is missing.
      id = R.id.textView_heading;
      MaterialTextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      id = R.id.textView_icon;
      MaterialTextView textViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (textViewIcon == null) {
        break missingId;
      }

      id = R.id.textView_subheading;
      MaterialTextView textViewSubheading = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubheading == null) {
        break missingId;
      }

      return new ItemOutboundSelectBinding((ConstraintLayout) rootView, constrainLayoutResident,
          textViewHeading, textViewIcon, textViewSubheading);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
