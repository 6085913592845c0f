/*
 * Binds the views of the fragment_generate layout to typed fields, so a fragment can reach them
 * without its own findViewById calls. Callers either use inflate, which inflates
 * R.layout.fragment_generate and passes the root to bind, or call bind on a root view they already
 * hold. bind looks up every child by id in a fixed order and builds the object only when all of
 * them are found, so each public field is set once and is non-null afterwards. The fields form
 * four parallel sections (audio, image, vbook and video) that share the same nine view names.
 * There are also generate and stop buttons for each section and for all of them, plus a nested
 * position bar binding.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

public final class FragmentGenerateBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. bind casts the root it receives to LinearLayout, so a
   * layout whose root is another class fails there with ClassCastException rather than at one of
   * the id lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Audio section views, from the accent bar through the toggle chip. The image, vbook and video
   * groups below repeat the same nine names with their own prefix, and bind finds each one by the
   * matching R.id.
   */
  @NonNull
  public final View audioAccentBar;

  @NonNull
  public final LinearLayout audioButtonsRow;

  @NonNull
  public final LinearLayout audioHeaderRow;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final TextView audioLabel;

  @NonNull
  public final LinearLayout audioProgressList;

  @NonNull
  public final MaterialCardView audioSection;

  @NonNull
  public final ImageButton audioSettingsButton;

  @NonNull
  public final Chip audioToggle;

  /**
   * Generate buttons, one for each section plus generateAllButton. The stop buttons with the same
   * suffixes follow positionBar.
   */
  @NonNull
  public final MaterialButton generateAllButton;

  @NonNull
  public final MaterialButton generateAudioButton;

  @NonNull
  public final MaterialButton generateImageButton;

  @NonNull
  public final MaterialButton generateVBookButton;

  @NonNull
  public final MaterialButton generateVideoButton;

  /**
   * Image section views, in the same shape as the audio group.
   */
  @NonNull
  public final View imageAccentBar;

  @NonNull
  public final LinearLayout imageButtonsRow;

  @NonNull
  public final LinearLayout imageHeaderRow;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView imageLabel;

  @NonNull
  public final LinearLayout imageProgressList;

  @NonNull
  public final MaterialCardView imageSection;

  @NonNull
  public final ImageButton imageSettingsButton;

  @NonNull
  public final Chip imageToggle;

  /**
   * Holds a binding for the included position bar, not a plain View. bind finds the include's root
   * by R.id.positionBar and binds its children through IncludePositionBarBinding, so those views
   * are reached through this object's own fields.
   */
  @NonNull
  public final IncludePositionBarBinding positionBar;

  /**
   * Stop buttons, paired by name with the generate buttons above.
   */
  @NonNull
  public final MaterialButton stopAllButton;

  @NonNull
  public final MaterialButton stopAudioButton;

  @NonNull
  public final MaterialButton stopImageButton;

  @NonNull
  public final MaterialButton stopVBookButton;

  @NonNull
  public final MaterialButton stopVideoButton;

  /**
   * vbook section views, in the same shape as the audio group.
   */
  @NonNull
  public final View vbookAccentBar;

  @NonNull
  public final LinearLayout vbookButtonsRow;

  @NonNull
  public final LinearLayout vbookHeaderRow;

  @NonNull
  public final ImageView vbookIcon;

  @NonNull
  public final TextView vbookLabel;

  @NonNull
  public final LinearLayout vbookProgressList;

  @NonNull
  public final MaterialCardView vbookSection;

  @NonNull
  public final ImageButton vbookSettingsButton;

  @NonNull
  public final Chip vbookToggle;

  /**
   * Video section views, in the same shape as the audio group.
   */
  @NonNull
  public final View videoAccentBar;

  @NonNull
  public final LinearLayout videoButtonsRow;

  @NonNull
  public final LinearLayout videoHeaderRow;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final TextView videoLabel;

  @NonNull
  public final LinearLayout videoProgressList;

  @NonNull
  public final MaterialCardView videoSection;

  @NonNull
  public final ImageButton videoSettingsButton;

  @NonNull
  public final Chip videoToggle;

  private FragmentGenerateBinding(@NonNull LinearLayout rootView, @NonNull View audioAccentBar,
      @NonNull LinearLayout audioButtonsRow, @NonNull LinearLayout audioHeaderRow,
      @NonNull ImageView audioIcon, @NonNull TextView audioLabel,
      @NonNull LinearLayout audioProgressList, @NonNull MaterialCardView audioSection,
      @NonNull ImageButton audioSettingsButton, @NonNull Chip audioToggle,
      @NonNull MaterialButton generateAllButton, @NonNull MaterialButton generateAudioButton,
      @NonNull MaterialButton generateImageButton, @NonNull MaterialButton generateVBookButton,
      @NonNull MaterialButton generateVideoButton, @NonNull View imageAccentBar,
      @NonNull LinearLayout imageButtonsRow, @NonNull LinearLayout imageHeaderRow,
      @NonNull ImageView imageIcon, @NonNull TextView imageLabel,
      @NonNull LinearLayout imageProgressList, @NonNull MaterialCardView imageSection,
      @NonNull ImageButton imageSettingsButton, @NonNull Chip imageToggle,
      @NonNull IncludePositionBarBinding positionBar, @NonNull MaterialButton stopAllButton,
      @NonNull MaterialButton stopAudioButton, @NonNull MaterialButton stopImageButton,
      @NonNull MaterialButton stopVBookButton, @NonNull MaterialButton stopVideoButton,
      @NonNull View vbookAccentBar, @NonNull LinearLayout vbookButtonsRow,
      @NonNull LinearLayout vbookHeaderRow, @NonNull ImageView vbookIcon,
      @NonNull TextView vbookLabel, @NonNull LinearLayout vbookProgressList,
      @NonNull MaterialCardView vbookSection, @NonNull ImageButton vbookSettingsButton,
      @NonNull Chip vbookToggle, @NonNull View videoAccentBar,
      @NonNull LinearLayout videoButtonsRow, @NonNull LinearLayout videoHeaderRow,
      @NonNull ImageView videoIcon, @NonNull TextView videoLabel,
      @NonNull LinearLayout videoProgressList, @NonNull MaterialCardView videoSection,
      @NonNull ImageButton videoSettingsButton, @NonNull Chip videoToggle) {
    this.rootView = rootView;
    this.audioAccentBar = audioAccentBar;
    this.audioButtonsRow = audioButtonsRow;
    this.audioHeaderRow = audioHeaderRow;
    this.audioIcon = audioIcon;
    this.audioLabel = audioLabel;
    this.audioProgressList = audioProgressList;
    this.audioSection = audioSection;
    this.audioSettingsButton = audioSettingsButton;
    this.audioToggle = audioToggle;
    this.generateAllButton = generateAllButton;
    this.generateAudioButton = generateAudioButton;
    this.generateImageButton = generateImageButton;
    this.generateVBookButton = generateVBookButton;
    this.generateVideoButton = generateVideoButton;
    this.imageAccentBar = imageAccentBar;
    this.imageButtonsRow = imageButtonsRow;
    this.imageHeaderRow = imageHeaderRow;
    this.imageIcon = imageIcon;
    this.imageLabel = imageLabel;
    this.imageProgressList = imageProgressList;
    this.imageSection = imageSection;
    this.imageSettingsButton = imageSettingsButton;
    this.imageToggle = imageToggle;
    this.positionBar = positionBar;
    this.stopAllButton = stopAllButton;
    this.stopAudioButton = stopAudioButton;
    this.stopImageButton = stopImageButton;
    this.stopVBookButton = stopVBookButton;
    this.stopVideoButton = stopVideoButton;
    this.vbookAccentBar = vbookAccentBar;
    this.vbookButtonsRow = vbookButtonsRow;
    this.vbookHeaderRow = vbookHeaderRow;
    this.vbookIcon = vbookIcon;
    this.vbookLabel = vbookLabel;
    this.vbookProgressList = vbookProgressList;
    this.vbookSection = vbookSection;
    this.vbookSettingsButton = vbookSettingsButton;
    this.vbookToggle = vbookToggle;
    this.videoAccentBar = videoAccentBar;
    this.videoButtonsRow = videoButtonsRow;
    this.videoHeaderRow = videoHeaderRow;
    this.videoIcon = videoIcon;
    this.videoLabel = videoLabel;
    this.videoProgressList = videoProgressList;
    this.videoSection = videoSection;
    this.videoSettingsButton = videoSettingsButton;
    this.videoToggle = videoToggle;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
   * root without casting. It is the same object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch never runs.
    // With no parent, the inflater does not apply the root's layout_ attributes; those take effect
    // once a container adds the root.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so that parent's LayoutParams are generated for the root, but always
   * passes attachToRoot false. Attaching is done separately, and only when attachToParent is true;
   * a caller passing true must supply a non-null parent. The root then goes to bind, which can
   * still throw after the view has been added.
   */
  @NonNull
  public static FragmentGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_generate, parent, false);
    if (attachToParent) {
      // Adding here instead of inflating with attachToRoot true keeps root as the inflated
      // layout's own view; with true, inflate would return parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView by id, in the order of the constructor's
   * arguments, and stops at the first one not found. When all are found it returns a new binding;
   * otherwise it turns the last id tried into its resource name and throws. Example: if every view
   * through audioSection exists but audioSettingsButton does not, id holds
   * R.id.audioSettingsButton at the break, the message names that id, and no later view is
   * searched.
   */
  @NonNull
  public static FragmentGenerateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each lookup breaks out of this labeled block on null, which skips the return inside it.
    // Control therefore reaches the code after the block only when a view is absent.
    missingId: {
      id = R.id.audioAccentBar;
      // findChildViewById searches the descendants of rootView and returns the view cast to the
      // variable's type. A view of a different class under this id therefore fails with
      // ClassCastException at the assignment, not at the null check.
      View audioAccentBar = ViewBindings.findChildViewById(rootView, id);
      if (audioAccentBar == null) {
        break missingId;
      }

      id = R.id.audioButtonsRow;
      LinearLayout audioButtonsRow = ViewBindings.findChildViewById(rootView, id);
      if (audioButtonsRow == null) {
        break missingId;
      }

      id = R.id.audioHeaderRow;
      LinearLayout audioHeaderRow = ViewBindings.findChildViewById(rootView, id);
      if (audioHeaderRow == null) {
        break missingId;
      }

      id = R.id.audioIcon;
      ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.audioLabel;
      TextView audioLabel = ViewBindings.findChildViewById(rootView, id);
      if (audioLabel == null) {
        break missingId;
      }

      id = R.id.audioProgressList;
      LinearLayout audioProgressList = ViewBindings.findChildViewById(rootView, id);
      if (audioProgressList == null) {
        break missingId;
      }

      id = R.id.audioSection;
      MaterialCardView audioSection = ViewBindings.findChildViewById(rootView, id);
      if (audioSection == null) {
        break missingId;
      }

      id = R.id.audioSettingsButton;
      ImageButton audioSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (audioSettingsButton == null) {
        break missingId;
      }

      id = R.id.audioToggle;
      Chip audioToggle = ViewBindings.findChildViewById(rootView, id);
      if (audioToggle == null) {
        break missingId;
      }

      id = R.id.generateAllButton;
      MaterialButton generateAllButton = ViewBindings.findChildViewById(rootView, id);
      if (generateAllButton == null) {
        break missingId;
      }

      id = R.id.generateAudioButton;
      MaterialButton generateAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (generateAudioButton == null) {
        break missingId;
      }

      id = R.id.generateImageButton;
      MaterialButton generateImageButton = ViewBindings.findChildViewById(rootView, id);
      if (generateImageButton == null) {
        break missingId;
      }

      id = R.id.generateVBookButton;
      MaterialButton generateVBookButton = ViewBindings.findChildViewById(rootView, id);
      if (generateVBookButton == null) {
        break missingId;
      }

      id = R.id.generateVideoButton;
      MaterialButton generateVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (generateVideoButton == null) {
        break missingId;
      }

      id = R.id.imageAccentBar;
      View imageAccentBar = ViewBindings.findChildViewById(rootView, id);
      if (imageAccentBar == null) {
        break missingId;
      }

      id = R.id.imageButtonsRow;
      LinearLayout imageButtonsRow = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonsRow == null) {
        break missingId;
      }

      id = R.id.imageHeaderRow;
      LinearLayout imageHeaderRow = ViewBindings.findChildViewById(rootView, id);
      if (imageHeaderRow == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.imageLabel;
      TextView imageLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageLabel == null) {
        break missingId;
      }

      id = R.id.imageProgressList;
      LinearLayout imageProgressList = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressList == null) {
        break missingId;
      }

      id = R.id.imageSection;
      MaterialCardView imageSection = ViewBindings.findChildViewById(rootView, id);
      if (imageSection == null) {
        break missingId;
      }

      id = R.id.imageSettingsButton;
      ImageButton imageSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (imageSettingsButton == null) {
        break missingId;
      }

      id = R.id.imageToggle;
      Chip imageToggle = ViewBindings.findChildViewById(rootView, id);
      if (imageToggle == null) {
        break missingId;
      }

      // The include's root is checked like any other view before its own children are bound.
      id = R.id.positionBar;
      View positionBar = ViewBindings.findChildViewById(rootView, id);
      if (positionBar == null) {
        break missingId;
      }
      // The nested views are bound once here, and this result, not the raw positionBar view, is
      // what the constructor receives.
      IncludePositionBarBinding binding_positionBar = IncludePositionBarBinding.bind(positionBar);

      id = R.id.stopAllButton;
      MaterialButton stopAllButton = ViewBindings.findChildViewById(rootView, id);
      if (stopAllButton == null) {
        break missingId;
      }

      id = R.id.stopAudioButton;
      MaterialButton stopAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (stopAudioButton == null) {
        break missingId;
      }

      id = R.id.stopImageButton;
      MaterialButton stopImageButton = ViewBindings.findChildViewById(rootView, id);
      if (stopImageButton == null) {
        break missingId;
      }

      id = R.id.stopVBookButton;
      MaterialButton stopVBookButton = ViewBindings.findChildViewById(rootView, id);
      if (stopVBookButton == null) {
        break missingId;
      }

      id = R.id.stopVideoButton;
      MaterialButton stopVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (stopVideoButton == null) {
        break missingId;
      }

      id = R.id.vbookAccentBar;
      View vbookAccentBar = ViewBindings.findChildViewById(rootView, id);
      if (vbookAccentBar == null) {
        break missingId;
      }

      id = R.id.vbookButtonsRow;
      LinearLayout vbookButtonsRow = ViewBindings.findChildViewById(rootView, id);
      if (vbookButtonsRow == null) {
        break missingId;
      }

      id = R.id.vbookHeaderRow;
      LinearLayout vbookHeaderRow = ViewBindings.findChildViewById(rootView, id);
      if (vbookHeaderRow == null) {
        break missingId;
      }

      id = R.id.vbookIcon;
      ImageView vbookIcon = ViewBindings.findChildViewById(rootView, id);
      if (vbookIcon == null) {
        break missingId;
      }

      id = R.id.vbookLabel;
      TextView vbookLabel = ViewBindings.findChildViewById(rootView, id);
      if (vbookLabel == null) {
        break missingId;
      }

      id = R.id.vbookProgressList;
      LinearLayout vbookProgressList = ViewBindings.findChildViewById(rootView, id);
      if (vbookProgressList == null) {
        break missingId;
      }

      id = R.id.vbookSection;
      MaterialCardView vbookSection = ViewBindings.findChildViewById(rootView, id);
      if (vbookSection == null) {
        break missingId;
      }

      id = R.id.vbookSettingsButton;
      ImageButton vbookSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (vbookSettingsButton == null) {
        break missingId;
      }

      id = R.id.vbookToggle;
      Chip vbookToggle = ViewBindings.findChildViewById(rootView, id);
      if (vbookToggle == null) {
        break missingId;
      }

      id = R.id.videoAccentBar;
      View videoAccentBar = ViewBindings.findChildViewById(rootView, id);
      if (videoAccentBar == null) {
        break missingId;
      }

      id = R.id.videoButtonsRow;
      LinearLayout videoButtonsRow = ViewBindings.findChildViewById(rootView, id);
      if (videoButtonsRow == null) {
        break missingId;
      }

      id = R.id.videoHeaderRow;
      LinearLayout videoHeaderRow = ViewBindings.findChildViewById(rootView, id);
      if (videoHeaderRow == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.videoLabel;
      TextView videoLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoLabel == null) {
        break missingId;
      }

      id = R.id.videoProgressList;
      LinearLayout videoProgressList = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressList == null) {
        break missingId;
      }

      id = R.id.videoSection;
      MaterialCardView videoSection = ViewBindings.findChildViewById(rootView, id);
      if (videoSection == null) {
        break missingId;
      }

      id = R.id.videoSettingsButton;
      ImageButton videoSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (videoSettingsButton == null) {
        break missingId;
      }

      id = R.id.videoToggle;
      Chip videoToggle = ViewBindings.findChildViewById(rootView, id);
      if (videoToggle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The cast requires the layout root to
      // be a LinearLayout, matching the rootView field.
      return new FragmentGenerateBinding((LinearLayout) rootView, audioAccentBar, audioButtonsRow,
          audioHeaderRow, audioIcon, audioLabel, audioProgressList, audioSection,
          audioSettingsButton, audioToggle, generateAllButton, generateAudioButton,
          generateImageButton, generateVBookButton, generateVideoButton, imageAccentBar,
          imageButtonsRow, imageHeaderRow, imageIcon, imageLabel, imageProgressList, imageSection,
          imageSettingsButton, imageToggle, binding_positionBar, stopAllButton, stopAudioButton,
          stopImageButton, stopVBookButton, stopVideoButton, vbookAccentBar, vbookButtonsRow,
          vbookHeaderRow, vbookIcon, vbookLabel, vbookProgressList, vbookSection,
          vbookSettingsButton, vbookToggle, videoAccentBar, videoButtonsRow, videoHeaderRow,
          videoIcon, videoLabel, videoProgressList, videoSection, videoSettingsButton, videoToggle);
    }
    // id still holds the value of the lookup that failed, because each step assigns it before
    // searching. getResourceName turns it into the full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the id's name means a mismatched layout is caught at bind time, instead of
    // as a null field on the view's first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
