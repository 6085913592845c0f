/*
 * Binds the ConstraintLayout root of fragment_workflow_type_list and its four required children to
 * final fields: an add button, a loading indicator, a toolbar and the workflowList RecyclerView.
 * The inflate overloads create the tree and hand it to bind. bind either returns a complete
 * binding or throws, naming the first missing id.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentWorkflowTypeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final LinearProgressIndicator loadingIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView workflowList;

  private FragmentWorkflowTypeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addButton, @NonNull LinearProgressIndicator loadingIndicator,
      @NonNull Toolbar toolbar, @NonNull RecyclerView workflowList) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.loadingIndicator = loadingIndicator;
    this.toolbar = toolbar;
    this.workflowList = workflowList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkflowTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkflowTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root, not the parent, is returned; when attachToParent is
    // true the root is added manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_workflow_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkflowTypeListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the order addButton, loadingIndicator, toolbar, workflowList; if two views
    // are missing, the message names only the earlier one.
    missingId: {
      // Setting id before each lookup lets the throw below report exactly the view whose lookup
      // returned null.
      id = R.id.addButton;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LinearProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.workflowList;
      RecyclerView workflowList = ViewBindings.findChildViewById(rootView, id);
      if (workflowList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // lookups have passed.
      return new FragmentWorkflowTypeListBinding((ConstraintLayout) rootView, addButton,
          loadingIndicator, toolbar, workflowList);
    }
    // id still holds the value set just before the failing lookup, so the message names that
    // view's resource, for example the workflowList entry when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
