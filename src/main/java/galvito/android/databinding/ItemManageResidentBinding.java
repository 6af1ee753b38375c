/*
 * Binds the item_manage_resident layout and exposes a guideline and three text views plus the
 * root, which is also published as constrainLayoutResident. inflate builds the tree, and bind
 * first takes the root as that layout. It then finds guideline13, textView_flat, textView_icon and
 * textView_name in order, throwing a NullPointerException named after the first missing one.
 * rootView and constrainLayoutResident hold the same object, so getRoot and the public field give
 * the same view.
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

public final class ItemManageResidentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same reference as rootView; bind assigns it from the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutResident;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final MaterialTextView textViewFlat;

  @NonNull
  public final MaterialTextView textViewIcon;

  @NonNull
  public final MaterialTextView textViewName;

  private ItemManageResidentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainLayoutResident, @NonNull Guideline guideline13,
      @NonNull MaterialTextView textViewFlat, @NonNull MaterialTextView textViewIcon,
      @NonNull MaterialTextView textViewName) {
    this.rootView = rootView;
    this.constrainLayoutResident = constrainLayoutResident;
    this.guideline13 = guideline13;
    this.textViewFlat = textViewFlat;
    this.textViewIcon = textViewIcon;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageResidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageResidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs only when attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_manage_resident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageResidentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // The root itself is taken here with no lookup, so no id is set and this step cannot break
      // out of the block. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout constrainLayoutResident = (ConstraintLayout) rootView;

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.textView_flat;
      MaterialTextView textViewFlat = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlat == null) {
        break missingId;
      }

      id = R.id.textView_icon;
      MaterialTextView textViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (textViewIcon == null) {
        break missingId;
      }

      // Last lookup: if only textView_name is absent, id holds R.id.textView_name when the break
      // fires, and the message names it.
      id = R.id.textView_name;
      MaterialTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new ItemManageResidentBinding((ConstraintLayout) rootView, constrainLayoutResident,
          guideline13, textViewFlat, textViewIcon, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
