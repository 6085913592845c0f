/*
 * Holds typed references to the views of the main activity layout, so callers do not repeat view
 * lookups. Either inflate overload creates the layout and passes its root to bind, which looks up
 * seven required child views in a fixed order. The binding is built only if every view is found
 * and the root is a LinearLayout. Otherwise bind throws, naming the first missing view. bind can
 * also be called directly on a root that is already inflated.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;

public final class ActivityMainBinding implements ViewBinding {
    public final TextView aiHelperBubble;

    public final ImageButton authButton;

    public final BottomNavigationView bottomNavigation;

    public final FrameLayout navHostContainer;

    public final ImageButton settingsButton;

    public final MaterialToolbar toolbar;

    public final MaterialCardView toolbarAiButton;

    /**
     * Root of the inflated layout; callers reach it only through getRoot.
     */
    private final LinearLayout rootView;

    private ActivityMainBinding(LinearLayout rootView, TextView aiHelperBubble, ImageButton authButton, BottomNavigationView bottomNavigation, FrameLayout navHostContainer, ImageButton settingsButton, MaterialToolbar toolbar, MaterialCardView toolbarAiButton) {
        this.rootView = rootView;
        this.aiHelperBubble = aiHelperBubble;
        this.authButton = authButton;
        this.bottomNavigation = bottomNavigation;
        this.navHostContainer = navHostContainer;
        this.settingsButton = settingsButton;
        this.toolbar = toolbar;
        this.toolbarAiButton = toolbarAiButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent, so the root is left unattached and gets no layout params from a container.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed even when not attaching so the inflater can build the root's layout
        // params from it; attaching is done separately below and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        String missingId;
        // id always holds the resource looked up most recently, so when a lookup returns null and
        // control falls out of the nested ifs it names the first missing view; for example, if
        // authButton is absent, id is R.id.auth_button at the throw.
        int id = R.id.aiHelperBubble;
        // findChildViewById searches below rootView, not rootView itself; a view with the right id
        // but the wrong class fails this cast with ClassCastException instead of taking the null
        // path.
        TextView aiHelperBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (aiHelperBubble != null) {
            id = R.id.auth_button;
            ImageButton authButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (authButton != null) {
                id = R.id.bottom_navigation;
                BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
                if (bottomNavigation != null) {
                    id = R.id.nav_host_container;
                    FrameLayout navHostContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (navHostContainer != null) {
                        id = R.id.settings_button;
                        ImageButton settingsButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                        if (settingsButton != null) {
                            id = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                id = R.id.toolbarAiButton;
                                MaterialCardView toolbarAiButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                if (toolbarAiButton != null)
                                    return new ActivityMainBinding((LinearLayout)rootView, aiHelperBubble, authButton, bottomNavigation, navHostContainer, settingsButton, toolbar, toolbarAiButton);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives a full name such as com.example.animastor:id/auth_button, which
        // goes into the message of a plain NullPointerException.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
