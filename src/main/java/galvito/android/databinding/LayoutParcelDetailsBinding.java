/*
 * Wraps the view tree of R.layout.layout_parcel_details in an object that holds a typed reference
 * to the root CoordinatorLayout and to sixty views found below it by resource id. Callers either
 * let inflate build the tree from a LayoutInflater or pass an existing tree to bind, and both
 * paths end in bind. bind looks up every id in a fixed order and calls the private constructor
 * only after all of them were found, so no lookup is repeated later. A tree that lacks any one id
 * makes bind throw instead of returning a partly filled object.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import galvito.android.R;
import galvito.android.modules.ui.molecules.searchSelector.SearchSelector;

/**
 * Implementing ViewBinding lets code written against that interface reach the root through
 * getRoot. Every field is final, so after construction the object only holds references and never
 * points them at other views.
 */
public final class LayoutParcelDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind obtains it by casting its own argument, so it
   * is the very object the caller passed to bind, or the root that inflate produced.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout bottomSheetMenu;

  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final CardView cardViewCaptures;

  @NonNull
  public final CardView cardviewCapture;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutHeaderNew;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final ShapeableImageView imageCapture;

  @NonNull
  public final LinearLayoutCompat imageUnavailable;

  @NonNull
  public final ShapeableImageView imageViewCreateExternalSender;

  @NonNull
  public final ShapeableImageView imageViewDropoff;

  @NonNull
  public final ShapeableImageView imageViewLocation;

  @NonNull
  public final DotsIndicator indicator;

  /**
   * The fourteen TextInputEditText fields pair by name with the fourteen TextInputLayout fields
   * below. bind finds each edit field by its own id rather than through its layout, so every edit
   * field needs an id of its own in the layout file.
   */
  @NonNull
  public final TextInputEditText inputEditBarcode;

  @NonNull
  public final TextInputEditText inputEditBoxCount;

  @NonNull
  public final TextInputEditText inputEditCurrentSite;

  @NonNull
  public final TextInputEditText inputEditLoggedIn;

  @NonNull
  public final TextInputEditText inputEditLoggedInBy;

  @NonNull
  public final TextInputEditText inputEditLoggedOut;

  @NonNull
  public final TextInputEditText inputEditLoggedOutBy;

  @NonNull
  public final TextInputEditText inputEditNotes;

  @NonNull
  public final TextInputEditText inputEditPo;

  @NonNull
  public final TextInputEditText inputEditPreviousSite;

  @NonNull
  public final TextInputEditText inputEditQuantity;

  @NonNull
  public final TextInputEditText inputEditRecipient;

  @NonNull
  public final TextInputEditText inputEditSender;

  @NonNull
  public final TextInputEditText inputEditTracking;

  /**
   * bind checks all fourteen edit ids before any layout id. If both inputEdit_notes and
   * inputLayout_notes were missing, the error would name inputEdit_notes, even though the layout
   * field is declared near it.
   */
  @NonNull
  public final TextInputLayout inputLayoutBarcode;

  @NonNull
  public final TextInputLayout inputLayoutBoxCount;

  @NonNull
  public final TextInputLayout inputLayoutCurrentSite;

  @NonNull
  public final TextInputLayout inputLayoutLoggedIn;

  @NonNull
  public final TextInputLayout inputLayoutLoggedInBy;

  @NonNull
  public final TextInputLayout inputLayoutLoggedOut;

  @NonNull
  public final TextInputLayout inputLayoutLoggedOutBy;

  @NonNull
  public final TextInputLayout inputLayoutNotes;

  @NonNull
  public final TextInputLayout inputLayoutPo;

  @NonNull
  public final TextInputLayout inputLayoutPreviousSite;

  @NonNull
  public final TextInputLayout inputLayoutQuantity;

  @NonNull
  public final TextInputLayout inputLayoutRecipient;

  @NonNull
  public final TextInputLayout inputLayoutSender;

  @NonNull
  public final TextInputLayout inputLayoutTracking;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Declared as the Epoxy subclass, so the layout must use that class under recyclerView_menu. A
   * plain RecyclerView there would fail the cast in bind.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerViewMenu;

  @NonNull
  public final NestedScrollView scrollViewChips;

  /**
   * The five SearchSelector fields share one custom view class and differ only by id. bind checks
   * them in the order courier, dropoff, external sender, location, size, and that order decides
   * which one a missing-view error names.
   */
  @NonNull
  public final SearchSelector searchSelectorCourier;

  @NonNull
  public final SearchSelector searchSelectorDropoff;

  @NonNull
  public final SearchSelector searchSelectorExternalSender;

  @NonNull
  public final SearchSelector searchSelectorLocation;

  @NonNull
  public final SearchSelector searchSelectorSize;

  @NonNull
  public final MaterialTextView textViewBody;

  @NonNull
  public final MaterialTextView textViewBodyTwo;

  @NonNull
  public final MaterialTextView textViewImage;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayoutCompat viewCreateExternalSender;

  @NonNull
  public final LinearLayoutCompat viewDropoffLocationCustom;

  @NonNull
  public final LinearLayoutCompat viewLocation;

  /**
   * Its id is looked up last in bind and it is the last constructor argument. Passing that lookup
   * is the only way bind reaches its return statement.
   */
  @NonNull
  public final ViewPager2 viewpagerCaptures;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, and only after
   * every lookup passed. The arguments are positional and many share a type. Adding a view
   * therefore means inserting the parameter, the assignment and the call argument in bind at
   * matching positions. Swapping two arguments of the same type would still compile and silently
   * cross the two references.
   */
  private LayoutParcelDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout bottomSheetMenu, @NonNull MaterialButton buttonSubmit,
      @NonNull CardView cardViewCaptures, @NonNull CardView cardviewCapture,
      @NonNull ChipGroup chipGroup, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout constraintLayoutHeaderNew, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull ShapeableImageView imageCapture, @NonNull LinearLayoutCompat imageUnavailable,
      @NonNull ShapeableImageView imageViewCreateExternalSender,
      @NonNull ShapeableImageView imageViewDropoff, @NonNull ShapeableImageView imageViewLocation,
      @NonNull DotsIndicator indicator, @NonNull TextInputEditText inputEditBarcode,
      @NonNull TextInputEditText inputEditBoxCount, @NonNull TextInputEditText inputEditCurrentSite,
      @NonNull TextInputEditText inputEditLoggedIn, @NonNull TextInputEditText inputEditLoggedInBy,
      @NonNull TextInputEditText inputEditLoggedOut,
      @NonNull TextInputEditText inputEditLoggedOutBy, @NonNull TextInputEditText inputEditNotes,
      @NonNull TextInputEditText inputEditPo, @NonNull TextInputEditText inputEditPreviousSite,
      @NonNull TextInputEditText inputEditQuantity, @NonNull TextInputEditText inputEditRecipient,
      @NonNull TextInputEditText inputEditSender, @NonNull TextInputEditText inputEditTracking,
      @NonNull TextInputLayout inputLayoutBarcode, @NonNull TextInputLayout inputLayoutBoxCount,
      @NonNull TextInputLayout inputLayoutCurrentSite, @NonNull TextInputLayout inputLayoutLoggedIn,
      @NonNull TextInputLayout inputLayoutLoggedInBy, @NonNull TextInputLayout inputLayoutLoggedOut,
      @NonNull TextInputLayout inputLayoutLoggedOutBy, @NonNull TextInputLayout inputLayoutNotes,
      @NonNull TextInputLayout inputLayoutPo, @NonNull TextInputLayout inputLayoutPreviousSite,
      @NonNull TextInputLayout inputLayoutQuantity, @NonNull TextInputLayout inputLayoutRecipient,
      @NonNull TextInputLayout inputLayoutSender, @NonNull TextInputLayout inputLayoutTracking,
      @NonNull ProgressBar progressBar, @NonNull EpoxyRecyclerView recyclerViewMenu,
      @NonNull NestedScrollView scrollViewChips, @NonNull SearchSelector searchSelectorCourier,
      @NonNull SearchSelector searchSelectorDropoff,
      @NonNull SearchSelector searchSelectorExternalSender,
      @NonNull SearchSelector searchSelectorLocation, @NonNull SearchSelector searchSelectorSize,
      @NonNull MaterialTextView textViewBody, @NonNull MaterialTextView textViewBodyTwo,
      @NonNull MaterialTextView textViewImage, @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayoutCompat viewCreateExternalSender,
      @NonNull LinearLayoutCompat viewDropoffLocationCustom,
      @NonNull LinearLayoutCompat viewLocation, @NonNull ViewPager2 viewpagerCaptures) {
    // Stored without any check because bind has already cast it to CoordinatorLayout.
    this.rootView = rootView;
    // Each assignment copies a reference, so the binding and the view tree share the same view
    // objects.
    this.appCompatImageView2 = appCompatImageView2;
    this.appbar = appbar;
    this.bottomSheetMenu = bottomSheetMenu;
    this.buttonSubmit = buttonSubmit;
    this.cardViewCaptures = cardViewCaptures;
    this.cardviewCapture = cardviewCapture;
    this.chipGroup = chipGroup;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.constraintLayoutHeaderNew = constraintLayoutHeaderNew;
    this.dragHandle = dragHandle;
    this.imageCapture = imageCapture;
    this.imageUnavailable = imageUnavailable;
    this.imageViewCreateExternalSender = imageViewCreateExternalSender;
    this.imageViewDropoff = imageViewDropoff;
    this.imageViewLocation = imageViewLocation;
    this.indicator = indicator;
    this.inputEditBarcode = inputEditBarcode;
    this.inputEditBoxCount = inputEditBoxCount;
    this.inputEditCurrentSite = inputEditCurrentSite;
    this.inputEditLoggedIn = inputEditLoggedIn;
    this.inputEditLoggedInBy = inputEditLoggedInBy;
    this.inputEditLoggedOut = inputEditLoggedOut;
    this.inputEditLoggedOutBy = inputEditLoggedOutBy;
    this.inputEditNotes = inputEditNotes;
    this.inputEditPo = inputEditPo;
    this.inputEditPreviousSite = inputEditPreviousSite;
    this.inputEditQuantity = inputEditQuantity;
    this.inputEditRecipient = inputEditRecipient;
    this.inputEditSender = inputEditSender;
    this.inputEditTracking = inputEditTracking;
    this.inputLayoutBarcode = inputLayoutBarcode;
    this.inputLayoutBoxCount = inputLayoutBoxCount;
    this.inputLayoutCurrentSite = inputLayoutCurrentSite;
    this.inputLayoutLoggedIn = inputLayoutLoggedIn;
    this.inputLayoutLoggedInBy = inputLayoutLoggedInBy;
    this.inputLayoutLoggedOut = inputLayoutLoggedOut;
    this.inputLayoutLoggedOutBy = inputLayoutLoggedOutBy;
    this.inputLayoutNotes = inputLayoutNotes;
    this.inputLayoutPo = inputLayoutPo;
    this.inputLayoutPreviousSite = inputLayoutPreviousSite;
    this.inputLayoutQuantity = inputLayoutQuantity;
    this.inputLayoutRecipient = inputLayoutRecipient;
    this.inputLayoutSender = inputLayoutSender;
    this.inputLayoutTracking = inputLayoutTracking;
    this.progressBar = progressBar;
    this.recyclerViewMenu = recyclerViewMenu;
    this.scrollViewChips = scrollViewChips;
    this.searchSelectorCourier = searchSelectorCourier;
    this.searchSelectorDropoff = searchSelectorDropoff;
    this.searchSelectorExternalSender = searchSelectorExternalSender;
    this.searchSelectorLocation = searchSelectorLocation;
    this.searchSelectorSize = searchSelectorSize;
    this.textViewBody = textViewBody;
    this.textViewBodyTwo = textViewBodyTwo;
    this.textViewImage = textViewImage;
    this.toolbar = toolbar;
    this.viewCreateExternalSender = viewCreateExternalSender;
    this.viewDropoffLocationCustom = viewDropoffLocationCustom;
    this.viewLocation = viewLocation;
    this.viewpagerCaptures = viewpagerCaptures;
  }

  /**
   * The return type narrows the interface's View to CoordinatorLayout, so callers get the concrete
   * type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The same object every time, so repeated calls never touch the view tree.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The caller must add getRoot to a hierarchy itself.
   * The root's layout_ attributes get no parent to build LayoutParams from.
   */
  @NonNull
  public static LayoutParcelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing attachToParent as false with a null parent skips addView, so the null parent is
    // never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. If parent is given but attachToParent is
   * false, the parent only shapes the root's LayoutParams.
   */
  @NonNull
  public static LayoutParcelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling inflate with attachToRoot false makes LayoutInflater return the inflated root itself
    // rather than parent, and bind needs that root. A non-null parent still lets the inflater
    // build LayoutParams from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.layout_parcel_details, parent, false);
    // Attaching happens here, after inflation, so the value passed on stays the inflated root.
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If an id is missing, the exception leaves the new root
    // already added to parent.
    return bind(root);
  }

  /**
   * Inflates nothing, so it works on any view whose tree holds every id below and whose type is
   * CoordinatorLayout. Binding the same root twice gives two objects that reference the same
   * views.
   */
  @NonNull
  public static LayoutParcelDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every break leaves the labelled block with id still holding the id that failed. The block
    // ends in a return, so control reaches the code after it only through a break.
    missingId: {
      // Setting id before each lookup is what lets the error name the right view. If the
      // assignment came after the call, a failure would report the id of the previous view.
      id = R.id.appCompatImageView2;
      // findChildViewById searches the views below rootView, not rootView itself. Its result is
      // cast to the declared type at this assignment. A view of another class under this id throws
      // ClassCastException here instead of being reported as missing.
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Resource ids mix underscores and camel case while field names are camel case only. The id
      // bottomSheet_menu becomes the field bottomSheetMenu, so a search for the field name will
      // not find the id in the layout.
      id = R.id.bottomSheet_menu;
      FrameLayout bottomSheetMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMenu == null) {
        break missingId;
      }

      id = R.id.button_submit;
      MaterialButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.cardView_captures;
      CardView cardViewCaptures = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCaptures == null) {
        break missingId;
      }

      id = R.id.cardview_capture;
      CardView cardviewCapture = ViewBindings.findChildViewById(rootView, id);
      if (cardviewCapture == null) {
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

      id = R.id.constraintLayout_header_new;
      ConstraintLayout constraintLayoutHeaderNew = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHeaderNew == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.image_capture;
      ShapeableImageView imageCapture = ViewBindings.findChildViewById(rootView, id);
      if (imageCapture == null) {
        break missingId;
      }

      id = R.id.image_unavailable;
      LinearLayoutCompat imageUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (imageUnavailable == null) {
        break missingId;
      }

      id = R.id.imageView_create_external_sender;
      ShapeableImageView imageViewCreateExternalSender = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCreateExternalSender == null) {
        break missingId;
      }

      id = R.id.imageView_dropoff;
      ShapeableImageView imageViewDropoff = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDropoff == null) {
        break missingId;
      }

      id = R.id.imageView_location;
      ShapeableImageView imageViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLocation == null) {
        break missingId;
      }

      id = R.id.indicator;
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The edit-field ids start here, and all fourteen are checked before any inputLayout id.
      id = R.id.inputEdit_barcode;
      TextInputEditText inputEditBarcode = ViewBindings.findChildViewById(rootView, id);
      if (inputEditBarcode == null) {
        break missingId;
      }

      id = R.id.inputEdit_box_count;
      TextInputEditText inputEditBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (inputEditBoxCount == null) {
        break missingId;
      }

      id = R.id.inputEdit_current_site;
      TextInputEditText inputEditCurrentSite = ViewBindings.findChildViewById(rootView, id);
      if (inputEditCurrentSite == null) {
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

      id = R.id.inputEdit_logged_out;
      TextInputEditText inputEditLoggedOut = ViewBindings.findChildViewById(rootView, id);
      if (inputEditLoggedOut == null) {
        break missingId;
      }

      id = R.id.inputEdit_logged_out_by;
      TextInputEditText inputEditLoggedOutBy = ViewBindings.findChildViewById(rootView, id);
      if (inputEditLoggedOutBy == null) {
        break missingId;
      }

      id = R.id.inputEdit_notes;
      TextInputEditText inputEditNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputEditNotes == null) {
        break missingId;
      }

      id = R.id.inputEdit_po;
      TextInputEditText inputEditPo = ViewBindings.findChildViewById(rootView, id);
      if (inputEditPo == null) {
        break missingId;
      }

      id = R.id.inputEdit_previous_site;
      TextInputEditText inputEditPreviousSite = ViewBindings.findChildViewById(rootView, id);
      if (inputEditPreviousSite == null) {
        break missingId;
      }

      id = R.id.inputEdit_quantity;
      TextInputEditText inputEditQuantity = ViewBindings.findChildViewById(rootView, id);
      if (inputEditQuantity == null) {
        break missingId;
      }

      id = R.id.inputEdit_recipient;
      TextInputEditText inputEditRecipient = ViewBindings.findChildViewById(rootView, id);
      if (inputEditRecipient == null) {
        break missingId;
      }

      id = R.id.inputEdit_sender;
      TextInputEditText inputEditSender = ViewBindings.findChildViewById(rootView, id);
      if (inputEditSender == null) {
        break missingId;
      }

      id = R.id.inputEdit_tracking;
      TextInputEditText inputEditTracking = ViewBindings.findChildViewById(rootView, id);
      if (inputEditTracking == null) {
        break missingId;
      }

      // The layout-field ids follow the edit-field ids, in the same suffix order: barcode, box
      // count, current site, and so on down to tracking.
      id = R.id.inputLayout_barcode;
      TextInputLayout inputLayoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutBarcode == null) {
        break missingId;
      }

      id = R.id.inputLayout_box_count;
      TextInputLayout inputLayoutBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutBoxCount == null) {
        break missingId;
      }

      id = R.id.inputLayout_current_site;
      TextInputLayout inputLayoutCurrentSite = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCurrentSite == null) {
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

      id = R.id.inputLayout_logged_out;
      TextInputLayout inputLayoutLoggedOut = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLoggedOut == null) {
        break missingId;
      }

      id = R.id.inputLayout_logged_out_by;
      TextInputLayout inputLayoutLoggedOutBy = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLoggedOutBy == null) {
        break missingId;
      }

      id = R.id.inputLayout_notes;
      TextInputLayout inputLayoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNotes == null) {
        break missingId;
      }

      id = R.id.inputLayout_po;
      TextInputLayout inputLayoutPo = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPo == null) {
        break missingId;
      }

      id = R.id.inputLayout_previous_site;
      TextInputLayout inputLayoutPreviousSite = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPreviousSite == null) {
        break missingId;
      }

      id = R.id.inputLayout_quantity;
      TextInputLayout inputLayoutQuantity = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutQuantity == null) {
        break missingId;
      }

      id = R.id.inputLayout_recipient;
      TextInputLayout inputLayoutRecipient = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutRecipient == null) {
        break missingId;
      }

      id = R.id.inputLayout_sender;
      TextInputLayout inputLayoutSender = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSender == null) {
        break missingId;
      }

      id = R.id.inputLayout_tracking;
      TextInputLayout inputLayoutTracking = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTracking == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView_menu;
      // The generic result is cast to EpoxyRecyclerView here. This is where a plain RecyclerView
      // under recyclerView_menu would fail with ClassCastException.
      EpoxyRecyclerView recyclerViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMenu == null) {
        break missingId;
      }

      id = R.id.scrollView_chips;
      NestedScrollView scrollViewChips = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewChips == null) {
        break missingId;
      }

      id = R.id.searchSelector_courier;
      // Each SearchSelector is cast to the app's own class here, so every one of the five ids must
      // be declared with that class in the layout.
      SearchSelector searchSelectorCourier = ViewBindings.findChildViewById(rootView, id);
      if (searchSelectorCourier == null) {
        break missingId;
      }

      id = R.id.searchSelector_dropoff;
      SearchSelector searchSelectorDropoff = ViewBindings.findChildViewById(rootView, id);
      if (searchSelectorDropoff == null) {
        break missingId;
      }

      id = R.id.searchSelector_external_sender;
      SearchSelector searchSelectorExternalSender = ViewBindings.findChildViewById(rootView, id);
      if (searchSelectorExternalSender == null) {
        break missingId;
      }

      id = R.id.searchSelector_location;
      SearchSelector searchSelectorLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchSelectorLocation == null) {
        break missingId;
      }

      id = R.id.searchSelector_size;
      SearchSelector searchSelectorSize = ViewBindings.findChildViewById(rootView, id);
      if (searchSelectorSize == null) {
        break missingId;
      }

      id = R.id.textView_body;
      MaterialTextView textViewBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewBody == null) {
        break missingId;
      }

      id = R.id.textView_bodyTwo;
      MaterialTextView textViewBodyTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewBodyTwo == null) {
        break missingId;
      }

      id = R.id.textView_image;
      MaterialTextView textViewImage = ViewBindings.findChildViewById(rootView, id);
      if (textViewImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_create_external_sender;
      LinearLayoutCompat viewCreateExternalSender = ViewBindings.findChildViewById(rootView, id);
      if (viewCreateExternalSender == null) {
        break missingId;
      }

      id = R.id.view_dropoff_location_custom;
      LinearLayoutCompat viewDropoffLocationCustom = ViewBindings.findChildViewById(rootView, id);
      if (viewDropoffLocationCustom == null) {
        break missingId;
      }

      id = R.id.view_location;
      LinearLayoutCompat viewLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLocation == null) {
        break missingId;
      }

      id = R.id.viewpager_captures;
      // Passing this last null check is the only way to reach the constructor call below.
      ViewPager2 viewpagerCaptures = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerCaptures == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all sixty lookups succeed. A root of another
      // type that holds every id throws ClassCastException rather than the missing-view error. The
      // arguments must follow the constructor's parameter order exactly.
      return new LayoutParcelDetailsBinding((CoordinatorLayout) rootView, appCompatImageView2,
          appbar, bottomSheetMenu, buttonSubmit, cardViewCaptures, cardviewCapture, chipGroup,
          collapsingToolbarLayout, constraintLayoutHeaderNew, dragHandle, imageCapture,
          imageUnavailable, imageViewCreateExternalSender, imageViewDropoff, imageViewLocation,
          indicator, inputEditBarcode, inputEditBoxCount, inputEditCurrentSite, inputEditLoggedIn,
          inputEditLoggedInBy, inputEditLoggedOut, inputEditLoggedOutBy, inputEditNotes,
          inputEditPo, inputEditPreviousSite, inputEditQuantity, inputEditRecipient,
          inputEditSender, inputEditTracking, inputLayoutBarcode, inputLayoutBoxCount,
          inputLayoutCurrentSite, inputLayoutLoggedIn, inputLayoutLoggedInBy, inputLayoutLoggedOut,
          inputLayoutLoggedOutBy, inputLayoutNotes, inputLayoutPo, inputLayoutPreviousSite,
          inputLayoutQuantity, inputLayoutRecipient, inputLayoutSender, inputLayoutTracking,
          progressBar, recyclerViewMenu, scrollViewChips, searchSelectorCourier,
          searchSelectorDropoff, searchSelectorExternalSender, searchSelectorLocation,
          searchSelectorSize, textViewBody, textViewBodyTwo, textViewImage, toolbar,
          viewCreateExternalSender, viewDropoffLocationCustom, viewLocation, viewpagerCaptures);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name of
    // package, type and entry. A failed lookup of R.id.toolbar, for example, yields a name ending
    // in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that catches that type also catches this. No
    // partly bound object ever reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
