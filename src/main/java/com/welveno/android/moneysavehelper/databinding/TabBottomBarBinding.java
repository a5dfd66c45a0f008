/*
 * bind() looks up six child views by id under the given root. When all are present, it wraps them
 * with the root in a binding whose final fields hold them, and getRoot() returns that root. The
 * first id that is not found stops the lookups and becomes a NullPointerException naming that
 * resource. The root has to be a LinearLayout, since bind casts it.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.moneysavehelper.R;

/**
 * Binding for tab_bottom_bar, the bottom bar that activity_home_container includes; it has no
 * inflate methods, so its root comes from the include.
 */
public final class TabBottomBarBinding implements ViewBinding {
    /**
     * The bar's own root view, the one getRoot() returns.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout layoutTab1;
    @NonNull
    public final LinearLayout layoutTab2;
    @NonNull
    public final ImageView tabIcon1;
    @NonNull
    public final ImageView tabIcon2;
    @NonNull
    public final TextView tabName1;
    @NonNull
    public final TextView tabName2;

    /**
     * Stores the views as given, and bind() is where they are checked, so a direct call does no
     * lookups or null checks.
     */
    public TabBottomBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutTab1,
            @NonNull LinearLayout layoutTab2, @NonNull ImageView tabIcon1, @NonNull ImageView tabIcon2,
            @NonNull TextView tabName1, @NonNull TextView tabName2) {
        this.rootView = rootView;
        this.layoutTab1 = layoutTab1;
        this.layoutTab2 = layoutTab2;
        this.tabIcon1 = tabIcon1;
        this.tabIcon2 = tabIcon2;
        this.tabName1 = tabName1;
        this.tabName2 = tabName2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabBottomBarBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when one fails the code after the block knows which
        // view was missing.
        int id;
        // Any failed lookup breaks out of this labelled block to the throw below. For example, if
        // tab_icon_2 is absent, the first three lookups succeed, id holds R.id.tab_icon_2, and the
        // break skips the remaining lookups.
        missingId: {
            id = R.id.layout_tab_1;
            LinearLayout layoutTab1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutTab1 == null) {
                break missingId;
            }
            id = R.id.layout_tab_2;
            LinearLayout layoutTab2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutTab2 == null) {
                break missingId;
            }
            id = R.id.tab_icon_1;
            ImageView tabIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (tabIcon1 == null) {
                break missingId;
            }
            id = R.id.tab_icon_2;
            ImageView tabIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (tabIcon2 == null) {
                break missingId;
            }
            id = R.id.tab_name1;
            TextView tabName1 = ViewBindings.findChildViewById(rootView, id);
            if (tabName1 == null) {
                break missingId;
            }
            id = R.id.tab_name2;
            TextView tabName2 = ViewBindings.findChildViewById(rootView, id);
            if (tabName2 == null) {
                break missingId;
            }
            // Reached only when all six views were found; the cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new TabBottomBarBinding((LinearLayout) rootView, layoutTab1, layoutTab2, tabIcon1,
                    tabIcon2, tabName1, tabName2);
        }
        // getResourceName gives the full package:type/name form, so the message points to the
        // exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
