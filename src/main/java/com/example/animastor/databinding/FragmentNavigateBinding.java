/*
 * Holds typed, non-null references to the views of the fragment_navigate layout: the root
 * ConstraintLayout, an empty-state text, a loading indicator, the included position bar as a
 * nested binding, and the structure list. An instance comes either from inflate, which builds the
 * view tree and passes it to bind, or from bind called directly on a tree that is already
 * inflated. bind finds every required id before calling the private constructor. A binding it
 * returns therefore never holds a null field, and a layout missing any of these views makes it
 * throw instead of returning.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentNavigateBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView emptyState;

    @NonNull
    public final LinearProgressIndicator loadingIndicator;

    /**
     * Kept as a nested binding rather than a raw view, so the included bar's children are reached
     * through positionBar's own fields.
     */
    @NonNull
    public final IncludePositionBarBinding positionBar;

    @NonNull
    public final RecyclerView structureList;

    private FragmentNavigateBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView emptyState,
            @NonNull LinearProgressIndicator loadingIndicator,
            @NonNull IncludePositionBarBinding positionBar,
            @NonNull RecyclerView structureList) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.loadingIndicator = loadingIndicator;
        this.positionBar = positionBar;
        this.structureList = structureList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNavigateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNavigateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so the inflater can build the root's
        // layout params from that container without adding the root to it. Attaching happens
        // separately below, and attachToParent true with a null parent fails at addView, so a
        // parent is required in that case.
        View root = inflater.inflate(R.layout.fragment_navigate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNavigateBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first
        // missing view. That is the id the exception after the block reports.
        missingId: {
          id = R.id.emptyState;
          TextView emptyState = ViewBindings.findChildViewById(rootView, id);
          if (emptyState == null) {
              break missingId;
          }

          id = R.id.loadingIndicator;
          LinearProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
          if (loadingIndicator == null) {
              break missingId;
          }

          id = R.id.positionBar;
          // The include is looked up as a plain View because only its id is checked here; its own
          // children are resolved by IncludePositionBarBinding.bind on the next line.
          View positionBar = ViewBindings.findChildViewById(rootView, id);
          if (positionBar == null) {
              break missingId;
          }
          IncludePositionBarBinding binding_positionBar = IncludePositionBarBinding.bind(positionBar);

          id = R.id.structureList;
          RecyclerView structureList = ViewBindings.findChildViewById(rootView, id);
          if (structureList == null) {
              break missingId;
          }

          return new FragmentNavigateBinding((ConstraintLayout) rootView, emptyState,
              loadingIndicator, binding_positionBar, structureList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
