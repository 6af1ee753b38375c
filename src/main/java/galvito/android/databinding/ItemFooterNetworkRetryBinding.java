/*
 * Binds the item_footer_network_retry layout, whose one looked-up child is the btnRetry button.
 * The inflate overloads create the tree and pass it to bind. bind finds the button and builds the
 * binding, or throws a NullPointerException naming the missing id.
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

import com.google.android.material.button.MaterialButton;

import galvito.android.R;

public final class ItemFooterNetworkRetryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  private ItemFooterNetworkRetryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRetry) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterNetworkRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterNetworkRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent makes addView throw; with false, the root is
    // returned unattached.
    View root = inflater.inflate(R.layout.item_footer_network_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterNetworkRetryBinding bind(@NonNull View rootView) {
    // Reports the resource name of the required view if it is missing.
    int id;
    // With one required view the labelled block has a single exit: a null btnRetry breaks out with
    // id still R.id.btn_retry for the error message.
    missingId: {
      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise the cast fails.
      return new ItemFooterNetworkRetryBinding((ConstraintLayout) rootView, btnRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
