/*
 * Binds the tenant selection layout to typed fields: a constraint layout root with two cards, two
 * images, two text views and a guideline. Both inflate methods inflate the layout and hand the
 * root to bind. Bind checks all seven children by id in declaration order and throws, naming the
 * first id it cannot resolve. Because the constructor is private and called only from bind, a
 * binding never exists with a missing view.
 */
package galvito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import galvito.android.R;

public final class FragmentManageTenantSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardCompany;

  @NonNull
  public final MaterialCardView cardTenant;

  /**
   * guideline5 is looked up and required like the visible views, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final AppCompatImageView imageViewCompany;

  @NonNull
  public final AppCompatImageView imageViewTenant;

  @NonNull
  public final MaterialTextView materialTextView3;

  @NonNull
  public final MaterialTextView materialTextView4;

  /**
   * Keeps references only; the views stay owned by the tree under rootView.
   */
  private FragmentManageTenantSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardCompany, @NonNull MaterialCardView cardTenant,
      @NonNull Guideline guideline5, @NonNull AppCompatImageView imageViewCompany,
      @NonNull AppCompatImageView imageViewTenant, @NonNull MaterialTextView materialTextView3,
      @NonNull MaterialTextView materialTextView4) {
    this.rootView = rootView;
    this.cardCompany = cardCompany;
    this.cardTenant = cardTenant;
    this.guideline5 = guideline5;
    this.imageViewCompany = imageViewCompany;
    this.imageViewTenant = imageViewTenant;
    this.materialTextView3 = materialTextView3;
    this.materialTextView4 = materialTextView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageTenantSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageTenantSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only shapes layout params when given; a true attachToParent with a
    // null parent fails at addView below.
    View root = inflater.inflate(R.layout.fragment_manage_tenant_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageTenantSelectionBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Seven lookups in sequence, each preceded by setting id; the block exits at the first null,
    // so later views are not searched at all.
    missingId: {
      id = R.id.card_company;
      MaterialCardView cardCompany = ViewBindings.findChildViewById(rootView, id);
      if (cardCompany == null) {
        break missingId;
      }

      id = R.id.card_tenant;
      MaterialCardView cardTenant = ViewBindings.findChildViewById(rootView, id);
      if (cardTenant == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.imageView_company;
      AppCompatImageView imageViewCompany = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCompany == null) {
        break missingId;
      }

      id = R.id.imageView_tenant;
      AppCompatImageView imageViewTenant = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTenant == null) {
        break missingId;
      }

      // The two text views share a type and differ only in id, so swapping these ids would bind
      // each field to the other view without any error.
      id = R.id.materialTextView3;
      MaterialTextView materialTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView3 == null) {
        break missingId;
      }

      id = R.id.materialTextView4;
      MaterialTextView materialTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView4 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups, so a root of another type
      // throws ClassCastException rather than the missing-view exception.
      return new FragmentManageTenantSelectionBinding((ConstraintLayout) rootView, cardCompany,
          cardTenant, guideline5, imageViewCompany, imageViewTenant, materialTextView3,
          materialTextView4);
    }
    // Runs only after a break and names the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
