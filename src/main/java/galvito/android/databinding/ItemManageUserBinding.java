/*
 * Wraps one inflated item_manage_user view tree and gives typed, non-null references to its root
 * and four children. Either inflate overload builds the tree and passes it to bind, or a caller
 * can call bind on a tree it already holds. bind finds every child first and only then runs the
 * private constructor, so a returned instance always has all fields set.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class ItemManageUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view: bind casts the root to this type instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutUser;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final MaterialTextView textViewDate;

  @NonNull
  public final MaterialTextView textViewEmail;

  @NonNull
  public final MaterialTextView textViewIcon;

  private ItemManageUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainLayoutUser, @NonNull Guideline guideline13,
      @NonNull MaterialTextView textViewDate, @NonNull MaterialTextView textViewEmail,
      @NonNull MaterialTextView textViewIcon) {
    this.rootView = rootView;
    this.constrainLayoutUser = constrainLayoutUser;
    this.guideline13 = guideline13;
    this.textViewDate = textViewDate;
    this.textViewEmail = textViewEmail;
    this.textViewIcon = textViewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false keeps the root
    // unattached so it can be added by hand below. When attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_manage_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break id names the first child found
    // missing in this order. For example, if guideline13 is present but textView_date is not, the
    // message ends with textView_date's resource name and the last two IDs are never checked.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-ID message.
      ConstraintLayout constrainLayoutUser = (ConstraintLayout) rootView;

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.textView_date;
      MaterialTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_email;
      MaterialTextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textView_icon;
      MaterialTextView textViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (textViewIcon == null) {
        break missingId;
      }

      return new ItemManageUserBinding((ConstraintLayout) rootView, constrainLayoutUser,
          guideline13, textViewDate, textViewEmail, textViewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
