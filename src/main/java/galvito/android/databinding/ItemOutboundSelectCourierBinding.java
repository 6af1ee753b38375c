/*
 * Holds typed references to the views of the item_outbound_select_courier layout: its root
 * ConstraintLayout and heading, icon and subheading MaterialTextViews. It uses the same field
 * names and the same child ids as the outbound select holder, but inflates a different layout.
 * inflate creates the tree and hands it to bind, which returns the holder or throws, naming the
 * first child it cannot find.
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

public final class ItemOutboundSelectCourierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id; it is the root view itself, so it is identical to the object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutResident;

  @NonNull
  public final MaterialTextView textViewHeading;

  @NonNull
  public final MaterialTextView textViewIcon;

  @NonNull
  public final MaterialTextView textViewSubheading;

  private ItemOutboundSelectCourierBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemOutboundSelectCourierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The item is inflated unattached and then added to parent only when asked, so bind always
   * receives the item root.
   */
  @NonNull
  public static ItemOutboundSelectCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_outbound_select_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutboundSelectCourierBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes first, so a root of another type fails with ClassCastException before the
      // text views are checked.
      ConstraintLayout constrainLayoutResident = (ConstraintLayout) rootView;

      // If both textView_heading and textView_subheading were absent, the exception would report
      // textView_heading, since it is checked first and the block exits there.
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

      // Constructed only after all three lookups return views, which keeps every public field
      // non-null.
      return new ItemOutboundSelectCourierBinding((ConstraintLayout) rootView,
          constrainLayoutResident, textViewHeading, textViewIcon, textViewSubheading);
    }
    // id still holds the failed lookup because each id is assigned just before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
