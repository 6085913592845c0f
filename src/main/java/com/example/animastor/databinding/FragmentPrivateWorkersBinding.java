/*
 * Holds typed, non-null references to the views of the fragment_private_workers layout: an add
 * button, an error label, a hint text, a scroll view, an AppCompat toolbar and a LinearLayout
 * container, plus the ConstraintLayout root. inflate builds the tree and forwards it to bind,
 * while bind checks the six ids in a fixed order and then calls the private constructor. A missing
 * view ends bind with an exception naming that id, so callers never receive a partly filled
 * binding.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;

public final class FragmentPrivateWorkersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button addWorkerButton;

    @NonNull
    public final TextView errorLabel;

    @NonNull
    public final TextView listHint;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Must be the AppCompat Toolbar class; a platform Toolbar with this id would fail the typed
     * lookup in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Only the container itself is held. Views added to it at run time get no fields here and are
     * reachable only as its children.
     */
    @NonNull
    public final LinearLayout workersContainer;

    private FragmentPrivateWorkersBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button addWorkerButton,
            @NonNull TextView errorLabel,
            @NonNull TextView listHint,
            @NonNull ScrollView scrollView,
            @NonNull Toolbar toolbar,
            @NonNull LinearLayout workersContainer) {
        this.rootView = rootView;
        this.addWorkerButton = addWorkerButton;
        this.errorLabel = errorLabel;
        this.listHint = listHint;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.workersContainer = workersContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrivateWorkersBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the root is neither attached nor
        // given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrivateWorkersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, because attachToRoot is false. The manual
        // addView below does the attaching and needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_private_workers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrivateWorkersBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run from addWorkerButton to workersContainer, each setting id before it
        // searches. If scrollView is absent, for example, the block breaks with id equal to
        // R.id.scrollView, and toolbar and workersContainer are never looked up.
        missingId: {
          id = R.id.addWorkerButton;
          Button addWorkerButton = ViewBindings.findChildViewById(rootView, id);
          if (addWorkerButton == null) {
              break missingId;
          }

          id = R.id.errorLabel;
          TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
          if (errorLabel == null) {
              break missingId;
          }

          id = R.id.listHint;
          TextView listHint = ViewBindings.findChildViewById(rootView, id);
          if (listHint == null) {
              break missingId;
          }

          id = R.id.scrollView;
          ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
          if (scrollView == null) {
              break missingId;
          }

          id = R.id.toolbar;
          Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
          if (toolbar == null) {
              break missingId;
          }

          id = R.id.workersContainer;
          LinearLayout workersContainer = ViewBindings.findChildViewById(rootView, id);
          if (workersContainer == null) {
              break missingId;
          }

          // The root is cast to ConstraintLayout, so a layout whose root is another class fails
          // here with a ClassCastException even when all six children were found.
          return new FragmentPrivateWorkersBinding((ConstraintLayout) rootView, addWorkerButton,
              errorLabel, listHint, scrollView, toolbar, workersContainer);
        }
        // Reached only through a break, so id is always the view that came back null;
        // getResourceName turns it into a readable package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
