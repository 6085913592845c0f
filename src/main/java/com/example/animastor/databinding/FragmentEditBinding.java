/*
 * Holds typed references to the views of the fragment_edit layout, so calling code can reach each
 * one without its own id lookups. Either inflate overload creates the hierarchy and hands its root
 * to bind. bind looks up 33 child views by id, wraps the position bar include in its own binding,
 * and passes them all to the private constructor. A lookup that returns null stops bind at once
 * and becomes a NullPointerException naming that id, so a caller gets either a fully populated
 * binding or none. The references are fixed at construction, and the class keeps no other state.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;
import com.example.animastor.ui.WaveformView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements ViewBinding, so getRoot is the one member the interface asks for; every view field is
 * public and final and is assigned once in the constructor.
 */
public final class FragmentEditBinding implements ViewBinding {

  /**
   * Kept private and typed as ConstraintLayout; bind casts the root it receives to that type, and
   * getRoot hands it back.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final LinearLayout bottomRow;

  @NonNull public final ImageButton carouselCollapseButton;

  @NonNull public final FrameLayout carouselContainer;

  @NonNull public final LinearLayout carouselRow;

  @NonNull public final LinearLayout carouselStrip;

  @NonNull public final FrameLayout contentFrame;

  @NonNull public final NestedScrollView contentScroll;

  @NonNull public final TextView currentIuLabel;

  @NonNull public final MaterialCardView currentUnitCard;

  @NonNull public final ImageView currentUnitImage;

  @NonNull public final TextView dirtyIndicator;

  @NonNull public final TextView emptyState;

  @NonNull public final ImageButton entityAddButton;

  @NonNull public final TextView errorText;

  @NonNull public final TextView nextIuLabel;

  @NonNull public final MaterialCardView nextUnitCard;

  @NonNull public final ImageView nextUnitImage;

  /**
   * Holds a nested binding, not a view: bind wraps the view found under the positionBar id in
   * IncludePositionBarBinding, and the included layout's own views are reached through this
   * object.
   */
  @NonNull public final IncludePositionBarBinding positionBar;

  @NonNull public final TextView prevIuLabel;

  @NonNull public final MaterialCardView prevUnitCard;

  @NonNull public final ImageView prevUnitImage;

  @NonNull public final TabLayout propertyTabs;

  @NonNull public final MaterialButton saveButton;

  @NonNull public final FrameLayout tabContainer;

  @NonNull public final ImageButton tabScrollLeft;

  @NonNull public final ImageButton tabScrollRight;

  @NonNull public final ImageButton timelineCollapseButton;

  @NonNull public final MaterialCardView timelinePanel;

  @NonNull public final ImageButton timelinePlayButton;

  @NonNull public final ImageButton timelineResetButton;

  @NonNull public final LinearLayout timelineRow;

  @NonNull public final LinearLayout timelineStrip;

  @NonNull public final WaveformView timelineWaveform;

  private FragmentEditBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomRow,
      @NonNull ImageButton carouselCollapseButton, @NonNull FrameLayout carouselContainer,
      @NonNull LinearLayout carouselRow, @NonNull LinearLayout carouselStrip,
      @NonNull FrameLayout contentFrame, @NonNull NestedScrollView contentScroll,
      @NonNull TextView currentIuLabel, @NonNull MaterialCardView currentUnitCard,
      @NonNull ImageView currentUnitImage, @NonNull TextView dirtyIndicator,
      @NonNull TextView emptyState, @NonNull ImageButton entityAddButton,
      @NonNull TextView errorText, @NonNull TextView nextIuLabel,
      @NonNull MaterialCardView nextUnitCard, @NonNull ImageView nextUnitImage,
      @NonNull IncludePositionBarBinding positionBar, @NonNull TextView prevIuLabel,
      @NonNull MaterialCardView prevUnitCard, @NonNull ImageView prevUnitImage,
      @NonNull TabLayout propertyTabs, @NonNull MaterialButton saveButton,
      @NonNull FrameLayout tabContainer, @NonNull ImageButton tabScrollLeft,
      @NonNull ImageButton tabScrollRight, @NonNull ImageButton timelineCollapseButton,
      @NonNull MaterialCardView timelinePanel, @NonNull ImageButton timelinePlayButton,
      @NonNull ImageButton timelineResetButton, @NonNull LinearLayout timelineRow,
      @NonNull LinearLayout timelineStrip, @NonNull WaveformView timelineWaveform) {
    this.rootView = rootView;
    this.bottomRow = bottomRow;
    this.carouselCollapseButton = carouselCollapseButton;
    this.carouselContainer = carouselContainer;
    this.carouselRow = carouselRow;
    this.carouselStrip = carouselStrip;
    this.contentFrame = contentFrame;
    this.contentScroll = contentScroll;
    this.currentIuLabel = currentIuLabel;
    this.currentUnitCard = currentUnitCard;
    this.currentUnitImage = currentUnitImage;
    this.dirtyIndicator = dirtyIndicator;
    this.emptyState = emptyState;
    this.entityAddButton = entityAddButton;
    this.errorText = errorText;
    this.nextIuLabel = nextIuLabel;
    this.nextUnitCard = nextUnitCard;
    this.nextUnitImage = nextUnitImage;
    this.positionBar = positionBar;
    this.prevIuLabel = prevIuLabel;
    this.prevUnitCard = prevUnitCard;
    this.prevUnitImage = prevUnitImage;
    this.propertyTabs = propertyTabs;
    this.saveButton = saveButton;
    this.tabContainer = tabContainer;
    this.tabScrollLeft = tabScrollLeft;
    this.tabScrollRight = tabScrollRight;
    this.timelineCollapseButton = timelineCollapseButton;
    this.timelinePanel = timelinePanel;
    this.timelinePlayButton = timelinePlayButton;
    this.timelineResetButton = timelineResetButton;
    this.timelineRow = timelineRow;
    this.timelineStrip = timelineStrip;
    this.timelineWaveform = timelineWaveform;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view bind received, so it is the object the inflater created or the caller
    // supplied.
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the layout's root gets no layout
   * parameters from a container; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly;
   * when it is false, parent may be null and serves only as the inflater's source of layout
   * parameters.
   */
  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true the inflater returns
    // parent rather than the new root, and bind would then look the ids up on the wrong view.
    View root = inflater.inflate(R.layout.fragment_edit, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, after the inflater has already given it layout
      // parameters from that parent.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source, inflated here or elsewhere; the 33 ids are checked in
   * alphabetical order of their names, so when several are absent the exception reports only the
   * first in that order.
   */
  @NonNull
  public static FragmentEditBinding bind(@NonNull View rootView) {
    // Every lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // id is declared outside the labeled block so its last value survives the break; for example,
    // if only carouselRow is absent, the first three lookups pass, id becomes R.id.carouselRow,
    // and the break carries that value to the throw below.
    missingId: {
      id = R.id.bottomRow;
      // findChildViewById searches the views under rootView and yields null when the id is absent;
      // a view of another class under the id would fail this assignment with a ClassCastException
      // rather than being reported as missing.
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.carouselCollapseButton;
      ImageButton carouselCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (carouselCollapseButton == null) {
        break missingId;
      }

      id = R.id.carouselContainer;
      FrameLayout carouselContainer = ViewBindings.findChildViewById(rootView, id);
      if (carouselContainer == null) {
        break missingId;
      }

      id = R.id.carouselRow;
      LinearLayout carouselRow = ViewBindings.findChildViewById(rootView, id);
      if (carouselRow == null) {
        break missingId;
      }

      id = R.id.carouselStrip;
      LinearLayout carouselStrip = ViewBindings.findChildViewById(rootView, id);
      if (carouselStrip == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.contentScroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.currentIuLabel;
      TextView currentIuLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentIuLabel == null) {
        break missingId;
      }

      id = R.id.currentUnitCard;
      MaterialCardView currentUnitCard = ViewBindings.findChildViewById(rootView, id);
      if (currentUnitCard == null) {
        break missingId;
      }

      id = R.id.currentUnitImage;
      ImageView currentUnitImage = ViewBindings.findChildViewById(rootView, id);
      if (currentUnitImage == null) {
        break missingId;
      }

      id = R.id.dirtyIndicator;
      TextView dirtyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dirtyIndicator == null) {
        break missingId;
      }

      id = R.id.emptyState;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.entityAddButton;
      ImageButton entityAddButton = ViewBindings.findChildViewById(rootView, id);
      if (entityAddButton == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.nextIuLabel;
      TextView nextIuLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextIuLabel == null) {
        break missingId;
      }

      id = R.id.nextUnitCard;
      MaterialCardView nextUnitCard = ViewBindings.findChildViewById(rootView, id);
      if (nextUnitCard == null) {
        break missingId;
      }

      id = R.id.nextUnitImage;
      ImageView nextUnitImage = ViewBindings.findChildViewById(rootView, id);
      if (nextUnitImage == null) {
        break missingId;
      }

      id = R.id.positionBar;
      // Looked up as a plain View because it is the root of an included layout; only its presence
      // is checked here.
      View positionBar = ViewBindings.findChildViewById(rootView, id);
      if (positionBar == null) {
        break missingId;
      }
      // Only the include's root is null-checked in this block; lookups inside the included layout
      // happen in IncludePositionBarBinding.bind.
      IncludePositionBarBinding binding_positionBar = IncludePositionBarBinding.bind(positionBar);

      id = R.id.prevIuLabel;
      TextView prevIuLabel = ViewBindings.findChildViewById(rootView, id);
      if (prevIuLabel == null) {
        break missingId;
      }

      id = R.id.prevUnitCard;
      MaterialCardView prevUnitCard = ViewBindings.findChildViewById(rootView, id);
      if (prevUnitCard == null) {
        break missingId;
      }

      id = R.id.prevUnitImage;
      ImageView prevUnitImage = ViewBindings.findChildViewById(rootView, id);
      if (prevUnitImage == null) {
        break missingId;
      }

      id = R.id.propertyTabs;
      TabLayout propertyTabs = ViewBindings.findChildViewById(rootView, id);
      if (propertyTabs == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabScrollLeft;
      ImageButton tabScrollLeft = ViewBindings.findChildViewById(rootView, id);
      if (tabScrollLeft == null) {
        break missingId;
      }

      id = R.id.tabScrollRight;
      ImageButton tabScrollRight = ViewBindings.findChildViewById(rootView, id);
      if (tabScrollRight == null) {
        break missingId;
      }

      id = R.id.timelineCollapseButton;
      ImageButton timelineCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (timelineCollapseButton == null) {
        break missingId;
      }

      id = R.id.timelinePanel;
      MaterialCardView timelinePanel = ViewBindings.findChildViewById(rootView, id);
      if (timelinePanel == null) {
        break missingId;
      }

      id = R.id.timelinePlayButton;
      ImageButton timelinePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (timelinePlayButton == null) {
        break missingId;
      }

      id = R.id.timelineResetButton;
      ImageButton timelineResetButton = ViewBindings.findChildViewById(rootView, id);
      if (timelineResetButton == null) {
        break missingId;
      }

      id = R.id.timelineRow;
      LinearLayout timelineRow = ViewBindings.findChildViewById(rootView, id);
      if (timelineRow == null) {
        break missingId;
      }

      id = R.id.timelineStrip;
      LinearLayout timelineStrip = ViewBindings.findChildViewById(rootView, id);
      if (timelineStrip == null) {
        break missingId;
      }

      id = R.id.timelineWaveform;
      // Last of the 33 checks; getting past it means every local above holds a non-null view.
      WaveformView timelineWaveform = ViewBindings.findChildViewById(rootView, id);
      if (timelineWaveform == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups succeed, so a root of another
      // type passes every id check and then fails here with a ClassCastException instead of the
      // missing-view error.
      return new FragmentEditBinding((ConstraintLayout) rootView, bottomRow,
          carouselCollapseButton, carouselContainer, carouselRow, carouselStrip, contentFrame,
          contentScroll, currentIuLabel, currentUnitCard, currentUnitImage, dirtyIndicator,
          emptyState, entityAddButton, errorText, nextIuLabel, nextUnitCard, nextUnitImage,
          binding_positionBar, prevIuLabel, prevUnitCard, prevUnitImage, propertyTabs, saveButton,
          tabContainer, tabScrollLeft, tabScrollRight, timelineCollapseButton, timelinePanel,
          timelinePlayButton, timelineResetButton, timelineRow, timelineStrip, timelineWaveform);
    }
    // Reached only through a break; getResourceName turns the failed id into its full name, such
    // as com.example.animastor:id/carouselRow in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is signalled with a NullPointerException, and no partly filled binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
