/*
 * Binds the heading and the Epoxy list of fragment_handoff_selection_list, with a LinearLayout
 * root. bind throws naming the first of the two ids it cannot find, so a returned binding has both
 * set.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class FragmentHandoffSelectionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final MaterialTextView heading;

  private FragmentHandoffSelectionListBinding(@NonNull LinearLayout rootView,
      @NonNull EpoxyRecyclerView epoxyRecyclerView,
      @NonNull MaterialTextView heading) {
    this.rootView = rootView;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.heading = heading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHandoffSelectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() in its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHandoffSelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, not parent; with attachToParent
    // true a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_handoff_selection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHandoffSelectionListBinding bind(@NonNull View rootView) {
    int id;
    // If epoxyRecyclerView is missing, the block breaks with id on it and heading is never
    // searched.
    missingId: {
      id = R.id.epoxyRecyclerView;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.heading;
      MaterialTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentHandoffSelectionListBinding((LinearLayout) rootView, epoxyRecyclerView, heading);
    }
    // The message carries the full resource name, such as the package name followed by
    // :id/heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
