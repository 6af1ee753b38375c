/*
 * Binds the views of the fragment_parcel layout to typed fields so callers can reach them without
 * their own lookups. Either inflate method builds the view tree from that layout and passes its
 * root to bind, which resolves 26 child IDs and hands them, with the root, to the private
 * constructor. Because bind is public, it can also be called on a tree that was inflated
 * elsewhere. Every field is final and set once, so a binding always reflects the tree it was built
 * from and is never re-resolved. If any ID is missing, no binding is produced; a
 * NullPointerException naming that resource is thrown instead.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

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
import galvito.android.modules.ui.atoms.radio.CardRadioButton;
import galvito.android.modules.ui.atoms.radio.CardRadioGroup;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot. The constructor is
 * private, so instances come only from bind.
 */
public final class FragmentParcelBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reachable only through getRoot. bind casts the
   * supplied view to CoordinatorLayout after all lookups succeed, so a root of another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is non-null by construction, because bind returns a binding only after each
   * lookup has found a view.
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

  @NonNull
  public final TextInputEditText inputEditBarcode;

  @NonNull
  public final TextInputEditText inputEditCourier;

  @NonNull
  public final TextInputEditText inputEditLoggedIn;

  @NonNull
  public final TextInputEditText inputEditLoggedInBy;

  @NonNull
  public final TextInputEditText inputEditNotes;

  @NonNull
  public final TextInputEditText inputEditTracking;

  @NonNull
  public final TextInputLayout inputLayoutBarcode;

  @NonNull
  public final TextInputLayout inputLayoutCourier;

  @NonNull
  public final TextInputLayout inputLayoutLoggedIn;

  @NonNull
  public final TextInputLayout inputLayoutLoggedInBy;

  @NonNull
  public final TextInputLayout inputLayoutNotes;

  @NonNull
  public final TextInputLayout inputLayoutTracking;

  /**
   * The CardRadioGroup and the four CardRadioButton fields are each found by their own ID among
   * the root's descendants, so the binding does not depend on which view nests the buttons.
   */
  @NonNull
  public final CardRadioGroup radioGroup;

  @NonNull
  public final CardRadioButton radioLarge;

  @NonNull
  public final CardRadioButton radioLetter;

  @NonNull
  public final CardRadioButton radioMedium;

  @NonNull
  public final CardRadioButton radioSmall;

  @NonNull
  public final HorizontalScrollView scrollviewTypes;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewpagerCaptures;

  /**
   * Called only from bind, which has already checked every argument for null. Arguments are stored
   * as given, with no further validation.
   */
  private FragmentParcelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull CardView cardViewCaptures,
      @NonNull ChipGroup chipGroup, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull LinearLayoutCompat imageUnavailable, @NonNull DotsIndicator indicator,
      @NonNull TextInputEditText inputEditBarcode, @NonNull TextInputEditText inputEditCourier,
      @NonNull TextInputEditText inputEditLoggedIn, @NonNull TextInputEditText inputEditLoggedInBy,
      @NonNull TextInputEditText inputEditNotes, @NonNull TextInputEditText inputEditTracking,
      @NonNull TextInputLayout inputLayoutBarcode, @NonNull TextInputLayout inputLayoutCourier,
      @NonNull TextInputLayout inputLayoutLoggedIn, @NonNull TextInputLayout inputLayoutLoggedInBy,
      @NonNull TextInputLayout inputLayoutNotes, @NonNull TextInputLayout inputLayoutTracking,
      @NonNull CardRadioGroup radioGroup, @NonNull CardRadioButton radioLarge,
      @NonNull CardRadioButton radioLetter, @NonNull CardRadioButton radioMedium,
      @NonNull CardRadioButton radioSmall, @NonNull HorizontalScrollView scrollviewTypes,
      @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewpagerCaptures) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.cardViewCaptures = cardViewCaptures;
    this.chipGroup = chipGroup;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.imageUnavailable = imageUnavailable;
    this.indicator = indicator;
    this.inputEditBarcode = inputEditBarcode;
    this.inputEditCourier = inputEditCourier;
    this.inputEditLoggedIn = inputEditLoggedIn;
    this.inputEditLoggedInBy = inputEditLoggedInBy;
    this.inputEditNotes = inputEditNotes;
    this.inputEditTracking = inputEditTracking;
    this.inputLayoutBarcode = inputLayoutBarcode;
    this.inputLayoutCourier = inputLayoutCourier;
    this.inputLayoutLoggedIn = inputLayoutLoggedIn;
    this.inputLayoutLoggedInBy = inputLayoutLoggedInBy;
    this.inputLayoutNotes = inputLayoutNotes;
    this.inputLayoutTracking = inputLayoutTracking;
    this.radioGroup = radioGroup;
    this.radioLarge = radioLarge;
    this.radioLetter = radioLetter;
    this.radioMedium = radioMedium;
    this.radioSmall = radioSmall;
    this.scrollviewTypes = scrollviewTypes;
    this.toolbar = toolbar;
    this.viewpagerCaptures = viewpagerCaptures;
  }

  /**
   * Returns the same CoordinatorLayout that bind received, typed more narrowly than the View
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Has no parent, so the root's layout parameters from the XML are not applied, and the root is
   * not attached anywhere.
   */
  @NonNull
  public static FragmentParcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself rather than the parent. A
    // non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_parcel, parent, false);
    // Attaching happens here instead. parent must be non-null when attachToParent is true, since
    // addView is called on it directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the expected IDs, for example a root inflated by a
   * fragment or an adapter.
   */
  @NonNull
  public static FragmentParcelBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // id is set before each lookup, so when a break leaves this block, id still holds the ID of
    // the view that was not found.
    missingId: {
      id = R.id.appCompatImageView2;
      // findChildViewById returns null rather than throwing when the ID is absent, and that null
      // is what triggers each break below.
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
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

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

      id = R.id.inputEdit_notes;
      TextInputEditText inputEditNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputEditNotes == null) {
        break missingId;
      }

      id = R.id.inputEdit_tracking;
      TextInputEditText inputEditTracking = ViewBindings.findChildViewById(rootView, id);
      if (inputEditTracking == null) {
        break missingId;
      }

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

      id = R.id.inputLayout_tracking;
      TextInputLayout inputLayoutTracking = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTracking == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      CardRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_large;
      CardRadioButton radioLarge = ViewBindings.findChildViewById(rootView, id);
      if (radioLarge == null) {
        break missingId;
      }

      id = R.id.radio_letter;
      CardRadioButton radioLetter = ViewBindings.findChildViewById(rootView, id);
      if (radioLetter == null) {
        break missingId;
      }

      id = R.id.radio_medium;
      CardRadioButton radioMedium = ViewBindings.findChildViewById(rootView, id);
      if (radioMedium == null) {
        break missingId;
      }

      id = R.id.radio_small;
      CardRadioButton radioSmall = ViewBindings.findChildViewById(rootView, id);
      if (radioSmall == null) {
        break missingId;
      }

      id = R.id.scrollview_types;
      HorizontalScrollView scrollviewTypes = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewTypes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager_captures;
      ViewPager2 viewpagerCaptures = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerCaptures == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeed. For example, if chipGroup and toolbar were both
      // absent, the chipGroup check would break first and toolbar would never be looked up, so
      // only chipGroup is reported.
      return new FragmentParcelBinding((CoordinatorLayout) rootView, appCompatImageView2,
          cardViewCaptures, chipGroup, collapsingToolbarLayout, imageUnavailable, indicator,
          inputEditBarcode, inputEditCourier, inputEditLoggedIn, inputEditLoggedInBy,
          inputEditNotes, inputEditTracking, inputLayoutBarcode, inputLayoutCourier,
          inputLayoutLoggedIn, inputLayoutLoggedInBy, inputLayoutNotes, inputLayoutTracking,
          radioGroup, radioLarge, radioLetter, radioMedium, radioSmall, scrollviewTypes, toolbar,
          viewpagerCaptures);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message reads
    // as a resource name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
