/*
 * Holds typed references to the views of the item_chip_group layout, whose root is a
 * NestedScrollView that contains a ChipGroup. The inflate overloads inflate the layout and pass
 * its root to bind. bind looks up the ChipGroup by id and throws a NullPointerException naming
 * that id when the ChipGroup is absent.
 */
package com.galvito.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvito.core.R;
import com.google.android.material.chip.ChipGroup;

public final class ItemChipGroupBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final NestedScrollView scrollViewChips;

    private ItemChipGroupBinding(@NonNull NestedScrollView rootView, @NonNull ChipGroup chipGroup,
                                 @NonNull NestedScrollView scrollViewChips) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.scrollViewChips = scrollViewChips;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChipGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChipGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, and the root is added afterwards, so bind always
        // receives the layout root itself; when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_chip_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChipGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.chipGroup;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            // scrollViewChips and rootView are the same object, so both fields point at one
            // NestedScrollView; a root of any other type throws ClassCastException here.
            NestedScrollView scrollViewChips = (NestedScrollView) rootView;

            return new ItemChipGroupBinding((NestedScrollView) rootView, chipGroup, scrollViewChips);
        }
        // id still holds the lookup that failed, so the message ends with its resource name, which
        // has the form package:id/chipGroup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
