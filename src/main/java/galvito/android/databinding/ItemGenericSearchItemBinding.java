/*
 * Holds typed references to a ConstraintLayout root and five views found under it: a guideline and
 * four text views. inflate hands the inflated view to bind, which resolves those children by id
 * one after another. bind either returns a filled-in binding or throws for the first id it cannot
 * find. constrainLayoutResident is not looked up at all; it is the root itself under a second
 * public name.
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

public final class ItemGenericSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed publicly under its own name; see bind.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutResident;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final MaterialTextView textViewIcon;

  @NonNull
  public final MaterialTextView textViewLocation;

  @NonNull
  public final MaterialTextView textViewName;

  @NonNull
  public final MaterialTextView textViewParcels;

  private ItemGenericSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainLayoutResident, @NonNull Guideline guideline13,
      @NonNull MaterialTextView textViewIcon, @NonNull MaterialTextView textViewLocation,
      @NonNull MaterialTextView textViewName, @NonNull MaterialTextView textViewParcels) {
    this.rootView = rootView;
    this.constrainLayoutResident = constrainLayoutResident;
    this.guideline13 = guideline13;
    this.textViewIcon = textViewIcon;
    this.textViewLocation = textViewLocation;
    this.textViewName = textViewName;
    this.textViewParcels = textViewParcels;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params, while attachToRoot false keeps the returned
    // view the row's root rather than the parent.
    View root = inflater.inflate(R.layout.item_generic_search_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericSearchItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Taken from the root by cast rather than by id lookup, so it needs no null check; a root of
      // another type throws ClassCastException before any child is searched.
      ConstraintLayout constrainLayoutResident = (ConstraintLayout) rootView;

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.textView_icon;
      MaterialTextView textViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (textViewIcon == null) {
        break missingId;
      }

      id = R.id.textView_location;
      MaterialTextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textView_name;
      MaterialTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_parcels;
      MaterialTextView textViewParcels = ViewBindings.findChildViewById(rootView, id);
      if (textViewParcels == null) {
        break missingId;
      }

      // rootView and constrainLayoutResident receive the same cast view.
      return new ItemGenericSearchItemBinding((ConstraintLayout) rootView, constrainLayoutResident,
          guideline13, textViewIcon, textViewLocation, textViewName, textViewParcels);
    }
    // Only reached via a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
