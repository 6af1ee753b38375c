/*
 * Wraps an inflated item_search_resident layout, whose root ConstraintLayout is exposed both as
 * rootView and as constrainLayoutResident. The inflate overloads build the view tree and hand it
 * to bind. bind casts the root, then looks up a guideline and four text views in order, throwing
 * on the first id it cannot find. The guideline is required like the text views, so removing it
 * from the layout makes bind fail.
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

public final class ItemSearchResidentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind takes it from the root rather than from a child
   * lookup.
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

  @NonNull
  public final MaterialTextView textViewTransient;

  private ItemSearchResidentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainLayoutResident, @NonNull Guideline guideline13,
      @NonNull MaterialTextView textViewFlat, @NonNull MaterialTextView textViewIcon,
      @NonNull MaterialTextView textViewName, @NonNull MaterialTextView textViewTransient) {
    this.rootView = rootView;
    this.constrainLayoutResident = constrainLayoutResident;
    this.guideline13 = guideline13;
    this.textViewFlat = textViewFlat;
    this.textViewIcon = textViewIcon;
    this.textViewName = textViewName;
    this.textViewTransient = textViewTransient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResidentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. It happens only through the explicit addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_resident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResidentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // rather than the missing-view error.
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

      id = R.id.textView_name;
      MaterialTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_transient;
      MaterialTextView textViewTransient = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransient == null) {
        break missingId;
      }

      return new ItemSearchResidentBinding((ConstraintLayout) rootView, constrainLayoutResident,
          guideline13, textViewFlat, textViewIcon, textViewName, textViewTransient);
    }
    // id still holds the id whose lookup returned null. For example, if textView_flat is the first
    // one absent, later ids such as textView_name are never checked and are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
