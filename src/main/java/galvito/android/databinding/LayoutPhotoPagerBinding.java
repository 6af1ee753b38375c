/*
 * Holds typed references to the photo pager layout: a close button, a ViewPager2 and a dots
 * indicator. The inflate overloads create the view tree and pass its root to bind. bind resolves
 * the three children by ID in order and either returns a holder or throws an exception naming the
 * first view it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import galvito.android.R;

public final class LayoutPhotoPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final DotsIndicator indicator;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutPhotoPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull DotsIndicator indicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent; the returned root is not attached anywhere.
   */
  @NonNull
  public static LayoutPhotoPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so that root is
    // always the layout's own ConstraintLayout handed to bind.
    View root = inflater.inflate(R.layout.layout_photo_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three lookups run in the order btn_close, indicator, view_pager. For example, a layout
   * lacking only indicator yields the message for indicator, because id is set just before each
   * lookup.
   */
  @NonNull
  public static LayoutPhotoPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.indicator;
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only once all three children are found, so a wrong root type surfaces
      // here as a ClassCastException.
      return new LayoutPhotoPagerBinding((ConstraintLayout) rootView, btnClose, indicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
