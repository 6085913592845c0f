/*
 * Gives typed, final access to the nineteen child views of the fragment_worker_settings layout:
 * labels, spinners, segment buttons, count texts, a card and the toolbar. inflate builds the
 * layout and passes its root to bind, while bind can also wrap a root that the caller inflated
 * itself. bind looks up each child id in alphabetical order and only builds the object once every
 * lookup has found a view. A missing view stops the lookups at once and raises an exception naming
 * that id, so the binding is never left partly filled. Beyond these references the object has no
 * state.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Every public field is final and assigned once by the private constructor; bind reaches that
 * constructor only when all nineteen views exist, so callers may use any field without a null
 * check.
 */
public final class FragmentWorkerSettingsBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and returned through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView profileLabel;

  @NonNull
  public final Spinner profileSpinner;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton segAudioButton;

  @NonNull
  public final MaterialButton segImageButton;

  @NonNull
  public final MaterialButton segVideoButton;

  @NonNull
  public final MaterialCardView timeoutCard;

  @NonNull
  public final MaterialButton timeoutDefaultButton;

  @NonNull
  public final TextView timeoutLabel;

  @NonNull
  public final Spinner timeoutSpinner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView workerAudioCount;

  @NonNull
  public final LinearLayout workerCountsContainer;

  @NonNull
  public final TextView workerImageCount;

  @NonNull
  public final LinearLayout workerSeg;

  @NonNull
  public final TextView workerVbookCount;

  @NonNull
  public final TextView workerVideoCount;

  @NonNull
  public final MaterialButton workflowButton;

  @NonNull
  public final TextView workflowLabel;

  /**
   * Private, so instances come only through bind, which checks that every argument was found under
   * the given root before calling it.
   */
  private FragmentWorkerSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profileLabel, @NonNull Spinner profileSpinner,
      @NonNull ScrollView scrollView, @NonNull MaterialButton segAudioButton,
      @NonNull MaterialButton segImageButton, @NonNull MaterialButton segVideoButton,
      @NonNull MaterialCardView timeoutCard, @NonNull MaterialButton timeoutDefaultButton,
      @NonNull TextView timeoutLabel, @NonNull Spinner timeoutSpinner, @NonNull Toolbar toolbar,
      @NonNull TextView workerAudioCount, @NonNull LinearLayout workerCountsContainer,
      @NonNull TextView workerImageCount, @NonNull LinearLayout workerSeg,
      @NonNull TextView workerVbookCount, @NonNull TextView workerVideoCount,
      @NonNull MaterialButton workflowButton, @NonNull TextView workflowLabel) {
    this.rootView = rootView;
    this.profileLabel = profileLabel;
    this.profileSpinner = profileSpinner;
    this.scrollView = scrollView;
    this.segAudioButton = segAudioButton;
    this.segImageButton = segImageButton;
    this.segVideoButton = segVideoButton;
    this.timeoutCard = timeoutCard;
    this.timeoutDefaultButton = timeoutDefaultButton;
    this.timeoutLabel = timeoutLabel;
    this.timeoutSpinner = timeoutSpinner;
    this.toolbar = toolbar;
    this.workerAudioCount = workerAudioCount;
    this.workerCountsContainer = workerCountsContainer;
    this.workerImageCount = workerImageCount;
    this.workerSeg = workerSeg;
    this.workerVbookCount = workerVbookCount;
    this.workerVideoCount = workerVideoCount;
    this.workflowButton = workflowButton;
    this.workflowLabel = workflowLabel;
  }

  /**
   * Returns the root view that bind received and cast; adding or returning this view is how the
   * host shows the whole layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the root then gets default layout
   * params instead of ones built for a parent.
   */
  @NonNull
  public static FragmentWorkerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here so that the manual addView below is the only place the
    // root joins parent; parent is still passed so the inflater can build fitting layout params.
    View root = inflater.inflate(R.layout.fragment_worker_settings, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView, searching its descendants but not rootView itself. The
   * order is alphabetical by id, and the first failure wins: with segImageButton and timeoutCard
   * both absent, the message names segImageButton.
   */
  @NonNull
  public static FragmentWorkerSettingsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.profileLabel;
      TextView profileLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileLabel == null) {
        break missingId;
      }

      id = R.id.profileSpinner;
      Spinner profileSpinner = ViewBindings.findChildViewById(rootView, id);
      if (profileSpinner == null) {
        break missingId;
      }

      // R.id.scrollView and R.id.toolbar are ids that other bindings use too; the lookup is
      // limited to this root, so views with the same id in other layouts do not interfere.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.segAudioButton;
      MaterialButton segAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (segAudioButton == null) {
        break missingId;
      }

      id = R.id.segImageButton;
      MaterialButton segImageButton = ViewBindings.findChildViewById(rootView, id);
      if (segImageButton == null) {
        break missingId;
      }

      id = R.id.segVideoButton;
      MaterialButton segVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (segVideoButton == null) {
        break missingId;
      }

      id = R.id.timeoutCard;
      MaterialCardView timeoutCard = ViewBindings.findChildViewById(rootView, id);
      if (timeoutCard == null) {
        break missingId;
      }

      id = R.id.timeoutDefaultButton;
      MaterialButton timeoutDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (timeoutDefaultButton == null) {
        break missingId;
      }

      id = R.id.timeoutLabel;
      TextView timeoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeoutLabel == null) {
        break missingId;
      }

      id = R.id.timeoutSpinner;
      Spinner timeoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (timeoutSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.workerAudioCount;
      TextView workerAudioCount = ViewBindings.findChildViewById(rootView, id);
      if (workerAudioCount == null) {
        break missingId;
      }

      id = R.id.workerCountsContainer;
      LinearLayout workerCountsContainer = ViewBindings.findChildViewById(rootView, id);
      if (workerCountsContainer == null) {
        break missingId;
      }

      id = R.id.workerImageCount;
      TextView workerImageCount = ViewBindings.findChildViewById(rootView, id);
      if (workerImageCount == null) {
        break missingId;
      }

      id = R.id.workerSeg;
      LinearLayout workerSeg = ViewBindings.findChildViewById(rootView, id);
      if (workerSeg == null) {
        break missingId;
      }

      id = R.id.workerVbookCount;
      TextView workerVbookCount = ViewBindings.findChildViewById(rootView, id);
      if (workerVbookCount == null) {
        break missingId;
      }

      id = R.id.workerVideoCount;
      TextView workerVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (workerVideoCount == null) {
        break missingId;
      }

      id = R.id.workflowButton;
      MaterialButton workflowButton = ViewBindings.findChildViewById(rootView, id);
      if (workflowButton == null) {
        break missingId;
      }

      id = R.id.workflowLabel;
      TextView workflowLabel = ViewBindings.findChildViewById(rootView, id);
      if (workflowLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after all
      // children were found.
      return new FragmentWorkerSettingsBinding((ConstraintLayout) rootView, profileLabel,
          profileSpinner, scrollView, segAudioButton, segImageButton, segVideoButton, timeoutCard,
          timeoutDefaultButton, timeoutLabel, timeoutSpinner, toolbar, workerAudioCount,
          workerCountsContainer, workerImageCount, workerSeg, workerVbookCount, workerVideoCount,
          workflowButton, workflowLabel);
    }
    // Only reachable by a break out of the block; id then holds the failed lookup's id, which
    // getResourceName turns into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException with the resource name added, so a layout that is missing a
    // view fails here at bind time rather than later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
