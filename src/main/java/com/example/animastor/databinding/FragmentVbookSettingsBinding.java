/*
 * Gives typed, final access to the ten child views of the fragment_vbook_settings layout, so
 * callers skip repeated id lookups. An instance comes either from inflate, which builds the layout
 * and passes its root to bind, or from bind, given a root that is already inflated. bind looks up
 * every child id in a fixed order and calls the private constructor only when all ten are found.
 * Otherwise it throws, naming the first id it could not find. The object holds only these view
 * references and keeps no other state.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;
import com.google.android.material.button.MaterialButton;

/**
 * Each public view field is assigned once in the constructor, which only bind calls after every
 * lookup has succeeded, so none of them is null.
 */
public final class FragmentVbookSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract hands out the layout's
   * top view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton analysisModeParallelButton;

  @NonNull
  public final LinearLayout analysisModeSeg;

  @NonNull
  public final MaterialButton analysisModeSequentialButton;

  @NonNull
  public final MaterialButton analysisParallelismDefaultButton;

  @NonNull
  public final LinearLayout analysisParallelismRow;

  @NonNull
  public final Spinner analysisParallelismSpinner;

  @NonNull
  public final MaterialButton chunkSizeDefaultButton;

  @NonNull
  public final Spinner chunkSizeSpinner;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument
   * against the layout.
   */
  private FragmentVbookSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton analysisModeParallelButton, @NonNull LinearLayout analysisModeSeg,
      @NonNull MaterialButton analysisModeSequentialButton,
      @NonNull MaterialButton analysisParallelismDefaultButton,
      @NonNull LinearLayout analysisParallelismRow, @NonNull Spinner analysisParallelismSpinner,
      @NonNull MaterialButton chunkSizeDefaultButton, @NonNull Spinner chunkSizeSpinner,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.analysisModeParallelButton = analysisModeParallelButton;
    this.analysisModeSeg = analysisModeSeg;
    this.analysisModeSequentialButton = analysisModeSequentialButton;
    this.analysisParallelismDefaultButton = analysisParallelismDefaultButton;
    this.analysisParallelismRow = analysisParallelismRow;
    this.analysisParallelismSpinner = analysisParallelismSpinner;
    this.chunkSizeDefaultButton = chunkSizeDefaultButton;
    this.chunkSizeSpinner = chunkSizeSpinner;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view that was passed to bind, already cast to ConstraintLayout there; the
   * host shows the layout by using this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from any
   * parent.
   */
  @NonNull
  public static FragmentVbookSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVbookSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but passing parent still lets it build layout
    // params for the root that suit the parent's type; attaching is then done here, so the root is
    // added exactly once.
    View root = inflater.inflate(R.layout.fragment_vbook_settings, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws NullPointerException
    // despite the @Nullable mark.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the root's descendants, not the root itself. The checks run in
   * alphabetical id order, so if both chunkSizeSpinner and toolbar are absent, the error names
   * chunkSizeSpinner.
   */
  @NonNull
  public static FragmentVbookSettingsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.analysisModeParallelButton;
      MaterialButton analysisModeParallelButton = ViewBindings.findChildViewById(rootView, id);
      if (analysisModeParallelButton == null) {
        break missingId;
      }

      id = R.id.analysisModeSeg;
      LinearLayout analysisModeSeg = ViewBindings.findChildViewById(rootView, id);
      if (analysisModeSeg == null) {
        break missingId;
      }

      id = R.id.analysisModeSequentialButton;
      MaterialButton analysisModeSequentialButton = ViewBindings.findChildViewById(rootView, id);
      if (analysisModeSequentialButton == null) {
        break missingId;
      }

      id = R.id.analysisParallelismDefaultButton;
      MaterialButton analysisParallelismDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (analysisParallelismDefaultButton == null) {
        break missingId;
      }

      id = R.id.analysisParallelismRow;
      LinearLayout analysisParallelismRow = ViewBindings.findChildViewById(rootView, id);
      if (analysisParallelismRow == null) {
        break missingId;
      }

      id = R.id.analysisParallelismSpinner;
      Spinner analysisParallelismSpinner = ViewBindings.findChildViewById(rootView, id);
      if (analysisParallelismSpinner == null) {
        break missingId;
      }

      id = R.id.chunkSizeDefaultButton;
      MaterialButton chunkSizeDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (chunkSizeDefaultButton == null) {
        break missingId;
      }

      id = R.id.chunkSizeSpinner;
      Spinner chunkSizeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (chunkSizeSpinner == null) {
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

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new FragmentVbookSettingsBinding((ConstraintLayout) rootView,
          analysisModeParallelButton, analysisModeSeg, analysisModeSequentialButton,
          analysisParallelismDefaultButton, analysisParallelismRow, analysisParallelismSpinner,
          chunkSizeDefaultButton, chunkSizeSpinner, scrollView, toolbar);
    }
    // Reached only through a break, when id holds the id whose lookup returned null;
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
