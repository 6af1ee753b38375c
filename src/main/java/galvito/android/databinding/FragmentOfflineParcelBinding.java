/*
 * Gives typed, non-null access to the views of R.layout.fragment_offline_parcel: a ViewPager2 with
 * a DotsIndicator, a CardView, a ChipGroup, a MaterialToolbar inside a CollapsingToolbarLayout,
 * and eleven TextInputLayout and TextInputEditText pairs. The two inflate overloads build the
 * hierarchy and pass its root to bind, which looks up all thirty children by id in a fixed order.
 * Only when every lookup succeeds does bind call the private constructor, so each public field of
 * an instance is set and non-null. The CoordinatorLayout root stays private behind getRoot.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import galvito.android.R;

public final class FragmentOfflineParcelBinding implements ViewBinding {
  /**
   * Same object handed to bind, only cast; reach it through getRoot rather than a field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, so a binding always points
   * at the hierarchy it was bound to; binding a new root needs a new instance.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final CardView cardViewCaptures;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayoutCompat imageUnavailable;

  @NonNull
  public final DotsIndicator indicator;

  /**
   * Each inputEdit field shares its suffix with an inputLayout field, but the two are found
   * independently by id, so nothing here checks that an edit text sits inside its namesake layout.
   */
  @NonNull
  public final TextInputEditText inputEditBarcode;

  @NonNull
  public final TextInputEditText inputEditCourier;

  @NonNull
  public final TextInputEditText inputEditDocumentId;

  @NonNull
  public final TextInputEditText inputEditDropoffLocation;

  @NonNull
  public final TextInputEditText inputEditLocation;

  @NonNull
  public final TextInputEditText inputEditLoggedIn;

  @NonNull
  public final TextInputEditText inputEditLoggedInBy;

  @NonNull
  public final TextInputEditText inputEditNotes;

  @NonNull
  public final TextInputEditText inputEditQuantity;

  @NonNull
  public final TextInputEditText inputEditSize;

  @NonNull
  public final TextInputEditText inputEditTracking;

  /**
   * These eleven TextInputLayout fields mirror the eleven inputEdit fields one for one, from
   * barcode to tracking, in the same order.
   */
  @NonNull
  public final TextInputLayout inputLayoutBarcode;

  @NonNull
  public final TextInputLayout inputLayoutCourier;

  @NonNull
  public final TextInputLayout inputLayoutDocumentId;

  @NonNull
  public final TextInputLayout inputLayoutDropoffLocation;

  @NonNull
  public final TextInputLayout inputLayoutLocation;

  @NonNull
  public final TextInputLayout inputLayoutLoggedIn;

  @NonNull
  public final TextInputLayout inputLayoutLoggedInBy;

  @NonNull
  public final TextInputLayout inputLayoutNotes;

  @NonNull
  public final TextInputLayout inputLayoutQuantity;

  @NonNull
  public final TextInputLayout inputLayoutSize;

  @NonNull
  public final TextInputLayout inputLayoutTracking;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewpagerCaptures;

  /**
   * Takes thirty-one views, the root first and then the children in the same order bind looks them
   * up; only bind calls it.
   */
  private FragmentOfflineParcelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull CardView cardViewCaptures,
      @NonNull ChipGroup chipGroup, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull LinearLayoutCompat imageUnavailable, @NonNull DotsIndicator indicator,
      @NonNull TextInputEditText inputEditBarcode, @NonNull TextInputEditText inputEditCourier,
      @NonNull TextInputEditText inputEditDocumentId,
      @NonNull TextInputEditText inputEditDropoffLocation,
      @NonNull TextInputEditText inputEditLocation, @NonNull TextInputEditText inputEditLoggedIn,
      @NonNull TextInputEditText inputEditLoggedInBy, @NonNull TextInputEditText inputEditNotes,
      @NonNull TextInputEditText inputEditQuantity, @NonNull TextInputEditText inputEditSize,
      @NonNull TextInputEditText inputEditTracking, @NonNull TextInputLayout inputLayoutBarcode,
      @NonNull TextInputLayout inputLayoutCourier, @NonNull TextInputLayout inputLayoutDocumentId,
      @NonNull TextInputLayout inputLayoutDropoffLocation,
      @NonNull TextInputLayout inputLayoutLocation, @NonNull TextInputLayout inputLayoutLoggedIn,
      @NonNull TextInputLayout inputLayoutLoggedInBy, @NonNull TextInputLayout inputLayoutNotes,
      @NonNull TextInputLayout inputLayoutQuantity, @NonNull TextInputLayout inputLayoutSize,
      @NonNull TextInputLayout inputLayoutTracking, @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 viewpagerCaptures) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.cardViewCaptures = cardViewCaptures;
    this.chipGroup = chipGroup;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.imageUnavailable = imageUnavailable;
    this.indicator = indicator;
    this.inputEditBarcode = inputEditBarcode;
    this.inputEditCourier = inputEditCourier;
    this.inputEditDocumentId = inputEditDocumentId;
    this.inputEditDropoffLocation = inputEditDropoffLocation;
    this.inputEditLocation = inputEditLocation;
    this.inputEditLoggedIn = inputEditLoggedIn;
    this.inputEditLoggedInBy = inputEditLoggedInBy;
    this.inputEditNotes = inputEditNotes;
    this.inputEditQuantity = inputEditQuantity;
    this.inputEditSize = inputEditSize;
    this.inputEditTracking = inputEditTracking;
    this.inputLayoutBarcode = inputLayoutBarcode;
    this.inputLayoutCourier = inputLayoutCourier;
    this.inputLayoutDocumentId = inputLayoutDocumentId;
    this.inputLayoutDropoffLocation = inputLayoutDropoffLocation;
    this.inputLayoutLocation = inputLayoutLocation;
    this.inputLayoutLoggedIn = inputLayoutLoggedIn;
    this.inputLayoutLoggedInBy = inputLayoutLoggedInBy;
    this.inputLayoutNotes = inputLayoutNotes;
    this.inputLayoutQuantity = inputLayoutQuantity;
    this.inputLayoutSize = inputLayoutSize;
    this.inputLayoutTracking = inputLayoutTracking;
    this.toolbar = toolbar;
    this.viewpagerCaptures = viewpagerCaptures;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineParcelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is returned detached, for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root against the parent
    // while still returning the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_offline_parcel, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must supply
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup throws while the root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineParcelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its id so the error below can name it.
    int id;
    missingId: {
      // Lookups start from rootView, so a view with this id is only found inside the inflated
      // hierarchy, never elsewhere in the window.
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.cardView_captures;
      CardView cardViewCaptures = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCaptures == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.image_unavailable;
      LinearLayoutCompat imageUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (imageUnavailable == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The result is cast to the declared type on assignment, so a view with this id but another
      // class throws ClassCastException rather than the missing-view error.
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // All eleven edit-text lookups run before any TextInputLayout lookup, so if a field's
      // inputEdit and inputLayout ids are both absent, the error names the inputEdit id.
      id = R.id.inputEdit_barcode;
      TextInputEditText inputEditBarcode = ViewBindings.findChildViewById(rootView, id);
      if (inputEditBarcode == null) {
        break missingId;
      }

      id = R.id.inputEdit_courier;
      TextInputEditText inputEditCourier = ViewBindings.findChildViewById(rootView, id);
      if (inputEditCourier == null) {
        break missingId;
      }

      id = R.id.inputEdit_document_id;
      TextInputEditText inputEditDocumentId = ViewBindings.findChildViewById(rootView, id);
      if (inputEditDocumentId == null) {
        break missingId;
      }

      id = R.id.inputEdit_dropoff_location;
      TextInputEditText inputEditDropoffLocation = ViewBindings.findChildViewById(rootView, id);
      if (inputEditDropoffLocation == null) {
        break missingId;
      }

      id = R.id.inputEdit_location;
      TextInputEditText inputEditLocation = ViewBindings.findChildViewById(rootView, id);
      if (inputEditLocation == null) {
        break missingId;
      }

      id = R.id.inputEdit_logged_in;
      TextInputEditText inputEditLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (inputEditLoggedIn == null) {
        break missingId;
      }

      id = R.id.inputEdit_logged_in_by;
      TextInputEditText inputEditLoggedInBy = ViewBindings.findChildViewById(rootView, id);
      if (inputEditLoggedInBy == null) {
        break missingId;
      }

      // inputEdit_notes is the fourteenth lookup; if it and toolbar were both absent, the break
      // here skips the remaining sixteen lookups, toolbar included, and only inputEdit_notes is
      // named.
      id = R.id.inputEdit_notes;
      TextInputEditText inputEditNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputEditNotes == null) {
        break missingId;
      }

      id = R.id.inputEdit_quantity;
      TextInputEditText inputEditQuantity = ViewBindings.findChildViewById(rootView, id);
      if (inputEditQuantity == null) {
        break missingId;
      }

      id = R.id.inputEdit_size;
      TextInputEditText inputEditSize = ViewBindings.findChildViewById(rootView, id);
      if (inputEditSize == null) {
        break missingId;
      }

      id = R.id.inputEdit_tracking;
      TextInputEditText inputEditTracking = ViewBindings.findChildViewById(rootView, id);
      if (inputEditTracking == null) {
        break missingId;
      }

      // From here on each edit text has already been found, so a failure in this run names a
      // wrapper layout.
      id = R.id.inputLayout_barcode;
      TextInputLayout inputLayoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutBarcode == null) {
        break missingId;
      }

      id = R.id.inputLayout_courier;
      TextInputLayout inputLayoutCourier = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCourier == null) {
        break missingId;
      }

      id = R.id.inputLayout_document_id;
      TextInputLayout inputLayoutDocumentId = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutDocumentId == null) {
        break missingId;
      }

      id = R.id.inputLayout_dropoff_location;
      TextInputLayout inputLayoutDropoffLocation = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutDropoffLocation == null) {
        break missingId;
      }

      id = R.id.inputLayout_location;
      TextInputLayout inputLayoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLocation == null) {
        break missingId;
      }

      id = R.id.inputLayout_logged_in;
      TextInputLayout inputLayoutLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLoggedIn == null) {
        break missingId;
      }

      id = R.id.inputLayout_logged_in_by;
      TextInputLayout inputLayoutLoggedInBy = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLoggedInBy == null) {
        break missingId;
      }

      id = R.id.inputLayout_notes;
      TextInputLayout inputLayoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNotes == null) {
        break missingId;
      }

      id = R.id.inputLayout_quantity;
      TextInputLayout inputLayoutQuantity = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutQuantity == null) {
        break missingId;
      }

      id = R.id.inputLayout_size;
      TextInputLayout inputLayoutSize = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSize == null) {
        break missingId;
      }

      id = R.id.inputLayout_tracking;
      TextInputLayout inputLayoutTracking = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTracking == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last of the thirty checks; getting past it means every lookup returned a view.
      id = R.id.viewpager_captures;
      ViewPager2 viewpagerCaptures = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerCaptures == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; a layout with another root type throws
      // ClassCastException here, after all lookups passed.
      return new FragmentOfflineParcelBinding((CoordinatorLayout) rootView, appCompatImageView2,
          cardViewCaptures, chipGroup, collapsingToolbarLayout, imageUnavailable, indicator,
          inputEditBarcode, inputEditCourier, inputEditDocumentId, inputEditDropoffLocation,
          inputEditLocation, inputEditLoggedIn, inputEditLoggedInBy, inputEditNotes,
          inputEditQuantity, inputEditSize, inputEditTracking, inputLayoutBarcode,
          inputLayoutCourier, inputLayoutDocumentId, inputLayoutDropoffLocation,
          inputLayoutLocation, inputLayoutLoggedIn, inputLayoutLoggedInBy, inputLayoutNotes,
          inputLayoutQuantity, inputLayoutSize, inputLayoutTracking, toolbar, viewpagerCaptures);
    }
    // Only reached by a break; id then holds the first unresolved id in lookup order, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, so code that wants to
    // catch a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
