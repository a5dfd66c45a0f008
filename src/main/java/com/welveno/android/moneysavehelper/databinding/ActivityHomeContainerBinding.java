/*
 * Binds the home container layout, which holds a content frame and a bottom tab bar. bind first
 * finds the view with R.id.bottom_layout and wraps it in a TabBottomBarBinding, then finds the
 * FrameLayout idContent. Both inflate methods route through bind, so the same checks apply however
 * the binding is created.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.moneysavehelper.R;

public final class ActivityHomeContainerBinding implements ViewBinding {
    /**
     * Nested binding for the included bottom bar; its child views are reached through this field.
     */
    @NonNull
    public final TabBottomBarBinding bottomLayout;
    @NonNull
    public final FrameLayout idContent;
    @NonNull
    public final LinearLayout rootView;

    public ActivityHomeContainerBinding(@NonNull LinearLayout rootView, @NonNull TabBottomBarBinding bottomLayout, @NonNull FrameLayout idContent) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.idContent = idContent;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; attaching, when asked for, happens through
        // parent.addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_home_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeContainerBinding bind(@NonNull View rootView) {
        int id = R.id.bottom_layout;
        View bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout != null) {
            TabBottomBarBinding bottomLayoutBinding = TabBottomBarBinding.bind(bottomLayout);
            id = R.id.id_content;
            FrameLayout idContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (idContent != null) {
                return new ActivityHomeContainerBinding((LinearLayout) rootView, bottomLayoutBinding, idContent);
            }
        }
        // Reached when either lookup returns null; id still holds the id of the view that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
