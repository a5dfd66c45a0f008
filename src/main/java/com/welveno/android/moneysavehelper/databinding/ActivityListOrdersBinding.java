/*
 * Holds the views of the order-list layout: a shared header, a top bar with four page labels, and
 * a QMUIViewPager. Inflation goes through bind, which looks up each view in the same order the
 * constructor takes them and wraps the header in a ScreenHeaderLayoutBinding. Any missing view
 * stops the lookup and raises a NullPointerException naming it, so a binding returned by bind has
 * every field set.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.moneysavehelper.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public final class ActivityListOrdersBinding implements ViewBinding {
    /**
     * Nested binding around the included header view found by R.id.layout_header.
     */
    @NonNull
    public final ScreenHeaderLayoutBinding layoutHeader;
    @NonNull
    public final RelativeLayout layoutTop;
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * tvPage1 to tvPage4 are separate fields rather than a list, and bind checks each one, so a
     * layout with only three page labels fails at tv_page4.
     */
    @NonNull
    public final TextView tvPage1;
    @NonNull
    public final TextView tvPage2;
    @NonNull
    public final TextView tvPage3;
    @NonNull
    public final TextView tvPage4;
    /**
     * Found last in bind, so its absence is reported only after every other view has been found.
     */
    @NonNull
    public final QMUIViewPager viewPager;

    public ActivityListOrdersBinding(@NonNull ConstraintLayout rootView, @NonNull ScreenHeaderLayoutBinding layoutHeader, @NonNull RelativeLayout layoutTop, @NonNull TextView tvPage1, @NonNull TextView tvPage2, @NonNull TextView tvPage3, @NonNull TextView tvPage4, @NonNull QMUIViewPager viewPager) {
        this.rootView = rootView;
        this.layoutHeader = layoutHeader;
        this.layoutTop = layoutTop;
        this.tvPage1 = tvPage1;
        this.tvPage2 = tvPage2;
        this.tvPage3 = tvPage3;
        this.tvPage4 = tvPage4;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityListOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root itself rather than the
        // parent, which is the view bind expects.
        View root = inflater.inflate(R.layout.activity_list_orders, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListOrdersBinding bind(@NonNull View rootView) {
        int id = R.id.layout_header;
        View layoutHeader = ViewBindings.findChildViewById(rootView, id);
        if (layoutHeader != null) {
            // ScreenHeaderLayoutBinding.bind receives the header view itself, not rootView, so its
            // lookups are relative to the included layout.
            ScreenHeaderLayoutBinding layoutHeaderBinding = ScreenHeaderLayoutBinding.bind(layoutHeader);
            id = R.id.layout_top;
            RelativeLayout layoutTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTop != null) {
                id = R.id.tv_page1;
                TextView tvPage1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvPage1 != null) {
                    id = R.id.tv_page2;
                    TextView tvPage2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvPage2 != null) {
                        id = R.id.tv_page3;
                        TextView tvPage3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvPage3 != null) {
                            id = R.id.tv_page4;
                            TextView tvPage4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvPage4 != null) {
                                id = R.id.view_pager;
                                QMUIViewPager viewPager = (QMUIViewPager) ViewBindings.findChildViewById(rootView, id);
                                if (viewPager != null) {
                                    return new ActivityListOrdersBinding((ConstraintLayout) rootView, layoutHeaderBinding, layoutTop, tvPage1, tvPage2, tvPage3, tvPage4, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the lookup that failed; for example, if layout_top is absent, the message names
        // layout_top and the page labels are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
