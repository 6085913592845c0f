/*
 * Gives typed, final access to the eight child views of the fragment_workflow_details layout,
 * among them a tab layout, a ViewPager2, a progress indicator and text views. inflate builds the
 * layout and passes its root to bind, and bind may also be called on a root inflated elsewhere.
 * bind finds each child by id in alphabetical order and builds the object only if all eight are
 * present; the first absent one ends the lookups with an exception naming it.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.animastor.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

/**
 * The constructor is reached only from bind after every lookup succeeded, so each public field is
 * non-null and fixed for the life of the object.
 */
public final class FragmentWorkflowDetailsBinding implements ViewBinding {
  /**
   * Private top view, exposed through getRoot to meet the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectorName;

  @NonNull
  public final MaterialCardView headerCard;

  @NonNull
  public final LinearProgressIndicator loadingIndicator;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView workflowType;

  private FragmentWorkflowDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectorName, @NonNull MaterialCardView headerCard,
      @NonNull LinearProgressIndicator loadingIndicator, @NonNull TextView statusText,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager,
      @NonNull TextView workflowType) {
    this.rootView = rootView;
    this.connectorName = connectorName;
    this.headerCard = headerCard;
    this.loadingIndicator = loadingIndicator;
    this.statusText = statusText;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.workflowType = workflowType;
  }

  /**
   * Returns the root given to bind, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkflowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkflowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so addView below is the only attach; parent is still passed so
    // the inflater can build layout params for it.
    View root = inflater.inflate(R.layout.fragment_workflow_details, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the root's descendants only. With both tabLayout and viewPager missing,
   * tabLayout comes first in the order and is the one reported.
   */
  @NonNull
  public static FragmentWorkflowDetailsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.connectorName;
      TextView connectorName = ViewBindings.findChildViewById(rootView, id);
      if (connectorName == null) {
        break missingId;
      }

      id = R.id.headerCard;
      MaterialCardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LinearProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.workflowType;
      TextView workflowType = ViewBindings.findChildViewById(rootView, id);
      if (workflowType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all eight
      // children exist.
      return new FragmentWorkflowDetailsBinding((ConstraintLayout) rootView, connectorName,
          headerCard, loadingIndicator, statusText, tabLayout, toolbar, viewPager, workflowType);
    }
    // Reached only via a break, with id set to the lookup that returned null; getResourceName
    // gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
