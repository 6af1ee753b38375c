/*
 * Binds the views of the fragment_session layout to typed fields. Both inflate methods build the
 * tree from that layout and hand its root to bind. bind looks up ten child IDs and passes them,
 * with the root, to the private constructor. Fields are final and set once. A missing ID yields a
 * NullPointerException naming that resource instead of a binding.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galvito.android.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class FragmentSessionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to CoordinatorLayout, so a root of another
   * type throws ClassCastException once all lookups have passed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final AppCompatImageView imageViewSignature;

  @NonNull
  public final TextInputEditText inputEditLoggedBy;

  @NonNull
  public final TextInputEditText inputEditLoggedOut;

  @NonNull
  public final TextInputEditText inputEditName;

  @NonNull
  public final TextInputLayout inputLayoutLoggedBy;

  @NonNull
  public final TextInputLayout inputLayoutLoggedOut;

  @NonNull
  public final TextInputLayout inputLayoutName;

  /**
   * Resolved by ID like the other views. This binding only locates it and sets no adapter or
   * controller on it.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerViewParcels;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Every argument has already been null-checked by bind. Values are stored without further
   * checks.
   */
  private FragmentSessionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull AppCompatImageView imageViewSignature, @NonNull TextInputEditText inputEditLoggedBy,
      @NonNull TextInputEditText inputEditLoggedOut, @NonNull TextInputEditText inputEditName,
      @NonNull TextInputLayout inputLayoutLoggedBy, @NonNull TextInputLayout inputLayoutLoggedOut,
      @NonNull TextInputLayout inputLayoutName, @NonNull EpoxyRecyclerView recyclerViewParcels,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.imageViewSignature = imageViewSignature;
    this.inputEditLoggedBy = inputEditLoggedBy;
    this.inputEditLoggedOut = inputEditLoggedOut;
    this.inputEditName = inputEditName;
    this.inputLayoutLoggedBy = inputLayoutLoggedBy;
    this.inputLayoutLoggedOut = inputLayoutLoggedOut;
    this.inputLayoutName = inputLayoutName;
    this.recyclerViewParcels = recyclerViewParcels;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent. A given parent
    // still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_session, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree that contains the ten expected IDs below the given root.
   */
  @NonNull
  public static FragmentSessionBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // id tracks the ID currently being checked, so after a break it names the view that was
    // absent.
    missingId: {
      id = R.id.collapsing_toolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.imageView_signature;
      AppCompatImageView imageViewSignature = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSignature == null) {
        break missingId;
      }

      id = R.id.inputEdit_logged_by;
      TextInputEditText inputEditLoggedBy = ViewBindings.findChildViewById(rootView, id);
      if (inputEditLoggedBy == null) {
        break missingId;
      }

      id = R.id.inputEdit_logged_out;
      TextInputEditText inputEditLoggedOut = ViewBindings.findChildViewById(rootView, id);
      if (inputEditLoggedOut == null) {
        break missingId;
      }

      id = R.id.inputEdit_name;
      TextInputEditText inputEditName = ViewBindings.findChildViewById(rootView, id);
      if (inputEditName == null) {
        break missingId;
      }

      id = R.id.inputLayout_logged_by;
      TextInputLayout inputLayoutLoggedBy = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLoggedBy == null) {
        break missingId;
      }

      id = R.id.inputLayout_logged_out;
      TextInputLayout inputLayoutLoggedOut = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLoggedOut == null) {
        break missingId;
      }

      id = R.id.inputLayout_name;
      TextInputLayout inputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutName == null) {
        break missingId;
      }

      id = R.id.recyclerView_parcels;
      EpoxyRecyclerView recyclerViewParcels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewParcels == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only if all ten lookups succeed. For example, with imageView_signature and toolbar
      // both absent, the break at imageView_signature fires and toolbar is never checked.
      return new FragmentSessionBinding((CoordinatorLayout) rootView, collapsingToolbarLayout,
          imageViewSignature, inputEditLoggedBy, inputEditLoggedOut, inputEditName,
          inputLayoutLoggedBy, inputLayoutLoggedOut, inputLayoutName, recyclerViewParcels, toolbar);
    }
    // Converts the numeric ID to its resource name so the thrown message is readable. No partly
    // built binding escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
