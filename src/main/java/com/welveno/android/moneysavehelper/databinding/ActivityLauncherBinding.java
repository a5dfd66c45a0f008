/*
 * Binds the launcher layout, which has a QMUIProgressBar and a FrameLayout splashAdContainer under
 * a ConstraintLayout root. The inflate methods load R.layout.activity_launcher and hand it to
 * bind. bind looks up the progress bar first and then the container, and throws for the first one
 * that is absent.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.moneysavehelper.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public final class ActivityLauncherBinding implements ViewBinding {
    @NonNull
    public final QMUIProgressBar progressBar;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout splashAdContainer;

    /**
     * Stores the three views as given and performs no checks, so the not-null guarantees come from
     * bind.
     */
    public ActivityLauncherBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIProgressBar progressBar, @NonNull FrameLayout splashAdContainer) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.splashAdContainer = splashAdContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here; the view is added to it below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLauncherBinding bind(@NonNull View rootView) {
        int id = R.id.progress_bar;
        QMUIProgressBar progressBar = (QMUIProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.splash_ad_container;
            FrameLayout splashAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (splashAdContainer != null) {
                return new ActivityLauncherBinding((ConstraintLayout) rootView, progressBar, splashAdContainer);
            }
        }
        // If the progress bar is missing, id is still R.id.progress_bar and the splash container
        // is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
