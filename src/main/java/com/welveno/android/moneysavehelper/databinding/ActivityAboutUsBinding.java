/*
 * Holds typed references to the views of the about-us layout so callers can reach them without
 * repeated lookups. Both inflate methods end in bind, and bind can also be called directly on a
 * view that is already inflated. bind looks up each required child by id and throws an exception
 * naming the first one it cannot find. The header child is wrapped in its own
 * ScreenHeaderLayoutBinding rather than kept as a raw view, so its inner views are reached through
 * layoutHeader.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.extrainfo.ExtraInfoLayout;
import com.welveno.android.moneysavehelper.R;

public final class ActivityAboutUsBinding implements ViewBinding {
    @NonNull
    public final ExtraInfoLayout extraInfoLayout;
    @NonNull
    public final ImageView imgApp;
    @NonNull
    public final LinearLayout layoutArea;
    @NonNull
    public final RelativeLayout layoutExit;
    /**
     * Nested binding for the included header, built in bind from the view carrying
     * R.id.layout_header.
     */
    @NonNull
    public final ScreenHeaderLayoutBinding layoutHeader;
    @NonNull
    public final RelativeLayout layoutLogout;
    /**
     * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of another
     * type throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvVersion;

    public ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull ExtraInfoLayout extraInfoLayout, @NonNull ImageView imgApp, @NonNull LinearLayout layoutArea, @NonNull RelativeLayout layoutExit, @NonNull ScreenHeaderLayoutBinding layoutHeader, @NonNull RelativeLayout layoutLogout, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.extraInfoLayout = extraInfoLayout;
        this.imgApp = imgApp;
        this.layoutArea = layoutArea;
        this.layoutExit = layoutExit;
        this.layoutHeader = layoutHeader;
        this.layoutLogout = layoutLogout;
        this.tvVersion = tvVersion;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view gets no layout params from a container and
        // is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: a given parent still supplies layout params for the
        // root, and attaching is done separately below so one path handles both cases.
        View root = inflater.inflate(R.layout.activity_about_us, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup returns null and the nesting falls
        // through, id still holds the missing view's id; for example, if img_app is absent, the
        // exception names img_app and no later view is searched.
        int id = R.id.extra_info_layout;
        ExtraInfoLayout extraInfoLayout = (ExtraInfoLayout) ViewBindings.findChildViewById(rootView, id);
        if (extraInfoLayout != null) {
            id = R.id.img_app;
            ImageView imgApp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgApp != null) {
                id = R.id.layout_area;
                LinearLayout layoutArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (layoutArea != null) {
                    id = R.id.layout_exit;
                    RelativeLayout layoutExit = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layoutExit != null) {
                        id = R.id.layout_header;
                        View layoutHeader = ViewBindings.findChildViewById(rootView, id);
                        if (layoutHeader != null) {
                            ScreenHeaderLayoutBinding layoutHeaderBinding = ScreenHeaderLayoutBinding.bind(layoutHeader);
                            id = R.id.layout_logout;
                            RelativeLayout layoutLogout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (layoutLogout != null) {
                                id = R.id.tv_version;
                                TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvVersion != null) {
                                    return new ActivityAboutUsBinding((ConstraintLayout) rootView, extraInfoLayout, imgApp, layoutArea, layoutExit, layoutHeaderBinding, layoutLogout, tvVersion);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
