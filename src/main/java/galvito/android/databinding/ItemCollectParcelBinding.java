/*
 * Holds typed references to a CardView row layout and three views found under it: a guideline and
 * two text views. Both inflate overloads end in bind, which looks each child up by id in a fixed
 * order. It builds the object only once every lookup has succeeded, and otherwise throws naming
 * the first id it could not find.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class ItemCollectParcelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final MaterialTextView textViewCourier;

  @NonNull
  public final MaterialTextView textViewId;

  private ItemCollectParcelBinding(@NonNull CardView rootView, @NonNull Guideline guideline15,
      @NonNull MaterialTextView textViewCourier, @NonNull MaterialTextView textViewId) {
    this.rootView = rootView;
    this.guideline15 = guideline15;
    this.textViewCourier = textViewCourier;
    this.textViewId = textViewId;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectParcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collect_parcel, parent, false);
    // A true attachToParent needs a non-null parent, since the view is added to it here after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectParcelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup leaves the block with id still set to the view it wanted, so only the
    // first missing one is reported: if textView_courier is absent, the later textView_id lookup
    // never runs.
    missingId: {
      id = R.id.guideline15;
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.textView_courier;
      MaterialTextView textViewCourier = ViewBindings.findChildViewById(rootView, id);
      if (textViewCourier == null) {
        break missingId;
      }

      id = R.id.textView_id;
      MaterialTextView textViewId = ViewBindings.findChildViewById(rootView, id);
      if (textViewId == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the cast fails with ClassCastException
      // if the layout root is not a CardView.
      return new ItemCollectParcelBinding((CardView) rootView, guideline15, textViewCourier,
          textViewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
