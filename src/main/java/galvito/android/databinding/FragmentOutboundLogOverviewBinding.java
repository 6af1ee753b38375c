/*
 * Binds the outbound log overview screen, rooted in a NestedScrollView. It exposes add and notify
 * buttons, from and to text inputs with their wrapping layouts, a RecyclerView for parcels and a
 * sending label. Both inflate overloads end in bind, which resolves the eight children by id one
 * after another. If any child is absent, construction is skipped and a NullPointerException names
 * the first missing id; otherwise the private constructor stores each reference in a final public
 * field.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class FragmentOutboundLogOverviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnNotify;

  @NonNull
  public final TextInputEditText inputEditFrom;

  @NonNull
  public final TextInputEditText inputEditTo;

  @NonNull
  public final TextInputLayout inputLayoutFrom;

  @NonNull
  public final TextInputLayout inputLayoutTo;

  @NonNull
  public final RecyclerView recyclerViewParcels;

  @NonNull
  public final MaterialTextView textViewSending;

  /**
   * The constructor does no checks of its own; its arguments are non-null only because bind's
   * lookups ensure it.
   */
  private FragmentOutboundLogOverviewBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAdd, @NonNull MaterialButton btnNotify,
      @NonNull TextInputEditText inputEditFrom, @NonNull TextInputEditText inputEditTo,
      @NonNull TextInputLayout inputLayoutFrom, @NonNull TextInputLayout inputLayoutTo,
      @NonNull RecyclerView recyclerViewParcels, @NonNull MaterialTextView textViewSending) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnNotify = btnNotify;
    this.inputEditFrom = inputEditFrom;
    this.inputEditTo = inputEditTo;
    this.inputLayoutFrom = inputLayoutFrom;
    this.inputLayoutTo = inputLayoutTo;
    this.recyclerViewParcels = recyclerViewParcels;
    this.textViewSending = textViewSending;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutboundLogOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attachment; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutboundLogOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the attach step explicit; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_outbound_log_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutboundLogOverviewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup share one error path: a break carries control
    // past the return, with id left at the value last assigned. If inputEdit_to is missing, the
    // earlier lookups succeed and the message names inputEdit_to.
    missingId: {
      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_notify;
      MaterialButton btnNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnNotify == null) {
        break missingId;
      }

      id = R.id.inputEdit_from;
      TextInputEditText inputEditFrom = ViewBindings.findChildViewById(rootView, id);
      if (inputEditFrom == null) {
        break missingId;
      }

      id = R.id.inputEdit_to;
      TextInputEditText inputEditTo = ViewBindings.findChildViewById(rootView, id);
      if (inputEditTo == null) {
        break missingId;
      }

      id = R.id.inputLayout_from;
      TextInputLayout inputLayoutFrom = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFrom == null) {
        break missingId;
      }

      id = R.id.inputLayout_to;
      TextInputLayout inputLayoutTo = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTo == null) {
        break missingId;
      }

      id = R.id.recyclerView_parcels;
      RecyclerView recyclerViewParcels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewParcels == null) {
        break missingId;
      }

      id = R.id.textView_sending;
      MaterialTextView textViewSending = ViewBindings.findChildViewById(rootView, id);
      if (textViewSending == null) {
        break missingId;
      }

      // The NestedScrollView cast relies on the layout's root type; any other root throws
      // ClassCastException.
      return new FragmentOutboundLogOverviewBinding((NestedScrollView) rootView, btnAdd, btnNotify,
          inputEditFrom, inputEditTo, inputLayoutFrom, inputLayoutTo, recyclerViewParcels,
          textViewSending);
    }
    // Converts the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
