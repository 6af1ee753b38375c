/*
 * Binds the manage layout, a linear layout root holding four linear layout children, to typed
 * fields. The inflate methods inflate the layout and pass the result to bind. Bind looks up each
 * child by id in a fixed order and throws on the first one it cannot find, naming its id. All four
 * fields have the same LinearLayout type, so only the id each lookup uses tells them apart.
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

import galvito.android.R;

public final class FragmentManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutCouriers;

  @NonNull
  public final LinearLayout linearLayoutHistory;

  @NonNull
  public final LinearLayout linearLayoutResidents;

  @NonNull
  public final LinearLayout linearLayoutUsers;

  /**
   * Only bind calls this, after every child was found, so no field is null.
   */
  private FragmentManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutCouriers, @NonNull LinearLayout linearLayoutHistory,
      @NonNull LinearLayout linearLayoutResidents, @NonNull LinearLayout linearLayoutUsers) {
    this.rootView = rootView;
    this.linearLayoutCouriers = linearLayoutCouriers;
    this.linearLayoutHistory = linearLayoutHistory;
    this.linearLayoutResidents = linearLayoutResidents;
    this.linearLayoutUsers = linearLayoutUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout params; a true attachToParent then
    // adds the root itself and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The lookup order decides which id is reported when several views are missing: couriers
    // first, then history, residents and users.
    missingId: {
      id = R.id.linearLayout_couriers;
      LinearLayout linearLayoutCouriers = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCouriers == null) {
        break missingId;
      }

      id = R.id.linearLayout_history;
      LinearLayout linearLayoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHistory == null) {
        break missingId;
      }

      id = R.id.linearLayout_residents;
      LinearLayout linearLayoutResidents = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutResidents == null) {
        break missingId;
      }

      id = R.id.linearLayout_users;
      LinearLayout linearLayoutUsers = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutUsers == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the four children were found, so a wrong root
      // type surfaces as a ClassCastException here rather than as the missing-view exception.
      return new FragmentManageBinding((LinearLayout) rootView, linearLayoutCouriers,
          linearLayoutHistory, linearLayoutResidents, linearLayoutUsers);
    }
    // The resource name of the failed id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
