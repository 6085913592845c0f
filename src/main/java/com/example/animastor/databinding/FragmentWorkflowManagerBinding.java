/*
 * Binds the fragment_workflow_manager layout to typed fields so callers reach its sixteen named
 * child views without repeated lookups. Callers either call an inflate overload, which inflates
 * the layout and passes its root to bind, or call bind directly on a root they already hold. bind
 * looks up every required child in a fixed order and builds the object only when all of them are
 * found. Otherwise it throws, naming the first missing id. The fields are final and set once in
 * the private constructor, so a binding always reflects the single view tree it was built from.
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

import com.example.animastor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds one reference per view for the three parallel groups, audio, image and video. Each group
 * has a card, a count text, a subtitle text and a manage button. The groups share an error text, a
 * loading indicator, a reload button and a toolbar.
 */
public final class FragmentWorkflowManagerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is private, so callers reach it only
   * through the ViewBinding interface method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView audioCard;

  @NonNull
  public final TextView audioCount;

  @NonNull
  public final MaterialButton audioManageButton;

  @NonNull
  public final TextView audioSubtitle;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final TextView imageCount;

  @NonNull
  public final MaterialButton imageManageButton;

  @NonNull
  public final TextView imageSubtitle;

  @NonNull
  public final LinearProgressIndicator loadingIndicator;

  @NonNull
  public final MaterialButton reloadButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialCardView videoCard;

  @NonNull
  public final TextView videoCount;

  @NonNull
  public final MaterialButton videoManageButton;

  @NonNull
  public final TextView videoSubtitle;

  /**
   * Private so that bind is the only way to create an instance, which guarantees that every view
   * passed here was found non-null.
   */
  private FragmentWorkflowManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView audioCard, @NonNull TextView audioCount,
      @NonNull MaterialButton audioManageButton, @NonNull TextView audioSubtitle,
      @NonNull TextView errorText, @NonNull MaterialCardView imageCard,
      @NonNull TextView imageCount, @NonNull MaterialButton imageManageButton,
      @NonNull TextView imageSubtitle, @NonNull LinearProgressIndicator loadingIndicator,
      @NonNull MaterialButton reloadButton, @NonNull Toolbar toolbar,
      @NonNull MaterialCardView videoCard, @NonNull TextView videoCount,
      @NonNull MaterialButton videoManageButton, @NonNull TextView videoSubtitle) {
    this.rootView = rootView;
    this.audioCard = audioCard;
    this.audioCount = audioCount;
    this.audioManageButton = audioManageButton;
    this.audioSubtitle = audioSubtitle;
    this.errorText = errorText;
    this.imageCard = imageCard;
    this.imageCount = imageCount;
    this.imageManageButton = imageManageButton;
    this.imageSubtitle = imageSubtitle;
    this.loadingIndicator = loadingIndicator;
    this.reloadButton = reloadButton;
    this.toolbar = toolbar;
    this.videoCard = videoCard;
    this.videoCount = videoCount;
    this.videoManageButton = videoManageButton;
    this.videoSubtitle = videoSubtitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent, so the root gets no layout params
   * from a container and is not attached.
   */
  @NonNull
  public static FragmentWorkflowManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentWorkflowManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies matching
    // layout params and the call returns the inflated root rather than the parent; the explicit
    // addView below then does any attaching.
    View root = inflater.inflate(R.layout.fragment_workflow_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkflowManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Labeled block: each successful lookup falls through to the next, and any miss jumps past the
    // return to the throw below, with id still holding the id of the failed lookup.
    missingId: {
      // id is assigned before each lookup so that on a break it names exactly the view that was
      // missing; for example, if only audioCount is absent, id equals R.id.audioCount when control
      // leaves the block.
      id = R.id.audioCard;
      // findChildViewById returns null when nothing matches, and its type is taken from the
      // variable; a view with this id but of another class makes the assignment throw
      // ClassCastException instead.
      MaterialCardView audioCard = ViewBindings.findChildViewById(rootView, id);
      if (audioCard == null) {
        break missingId;
      }

      id = R.id.audioCount;
      TextView audioCount = ViewBindings.findChildViewById(rootView, id);
      if (audioCount == null) {
        break missingId;
      }

      id = R.id.audioManageButton;
      MaterialButton audioManageButton = ViewBindings.findChildViewById(rootView, id);
      if (audioManageButton == null) {
        break missingId;
      }

      id = R.id.audioSubtitle;
      TextView audioSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (audioSubtitle == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.imageCard;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.imageCount;
      TextView imageCount = ViewBindings.findChildViewById(rootView, id);
      if (imageCount == null) {
        break missingId;
      }

      id = R.id.imageManageButton;
      MaterialButton imageManageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageManageButton == null) {
        break missingId;
      }

      id = R.id.imageSubtitle;
      TextView imageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (imageSubtitle == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LinearProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      MaterialButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoCard;
      MaterialCardView videoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }

      id = R.id.videoCount;
      TextView videoCount = ViewBindings.findChildViewById(rootView, id);
      if (videoCount == null) {
        break missingId;
      }

      id = R.id.videoManageButton;
      MaterialButton videoManageButton = ViewBindings.findChildViewById(rootView, id);
      if (videoManageButton == null) {
        break missingId;
      }

      id = R.id.videoSubtitle;
      TextView videoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (videoSubtitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException, even after all lookups succeeded.
      return new FragmentWorkflowManagerBinding((ConstraintLayout) rootView, audioCard, audioCount,
          audioManageButton, audioSubtitle, errorText, imageCard, imageCount, imageManageButton,
          imageSubtitle, loadingIndicator, reloadButton, toolbar, videoCard, videoCount,
          videoManageButton, videoSubtitle);
    }
    // Turns the numeric id into its package:type/entry resource name, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
