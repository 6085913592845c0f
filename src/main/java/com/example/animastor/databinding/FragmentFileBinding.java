/*
 * Gives typed, non-null references to the 25 child views of the fragment_file layout, plus its
 * root, so callers can reach them without looking each one up. Callers get an instance from one of
 * the two inflate methods, which inflate the layout and pass the result to bind, or they call bind
 * directly on a root that was already inflated. bind looks up each child by id in a fixed order
 * and throws if any is absent, so a binding that has been built never holds a null view. All
 * references are final and set once in the private constructor.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

@SuppressWarnings("deprecation")
public final class FragmentFileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is ConstraintLayout because bind casts
   * the root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is the view that bind found under the matching R.id. Most actions come as a
   * card, icon and title triple: create, import, library (which also has a subtitle) and the four
   * downloads.
   */
  @NonNull
  public final MaterialCardView createCard;

  @NonNull
  public final ImageView createIcon;

  @NonNull
  public final TextView createTitle;

  @NonNull
  public final MaterialCardView downloadAudioButton;

  @NonNull
  public final ImageView downloadAudioIcon;

  @NonNull
  public final TextView downloadAudioTitle;

  @NonNull
  public final MaterialCardView downloadBookButton;

  @NonNull
  public final ImageView downloadBookIcon;

  @NonNull
  public final TextView downloadBookTitle;

  @NonNull
  public final TextView downloadSectionLabel;

  @NonNull
  public final MaterialCardView downloadStoryboardButton;

  @NonNull
  public final ImageView downloadStoryboardIcon;

  @NonNull
  public final TextView downloadStoryboardTitle;

  @NonNull
  public final MaterialCardView downloadVideoButton;

  @NonNull
  public final ImageView downloadVideoIcon;

  @NonNull
  public final TextView downloadVideoTitle;

  @NonNull
  public final MaterialCardView importCard;

  @NonNull
  public final ImageView importIcon;

  @NonNull
  public final TextView importTitle;

  @NonNull
  public final MaterialCardView libraryCard;

  @NonNull
  public final ImageView libraryIcon;

  @NonNull
  public final TextView librarySubtitle;

  @NonNull
  public final TextView libraryTitle;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView statusText;

  private FragmentFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView createCard, @NonNull ImageView createIcon,
      @NonNull TextView createTitle, @NonNull MaterialCardView downloadAudioButton,
      @NonNull ImageView downloadAudioIcon, @NonNull TextView downloadAudioTitle,
      @NonNull MaterialCardView downloadBookButton, @NonNull ImageView downloadBookIcon,
      @NonNull TextView downloadBookTitle, @NonNull TextView downloadSectionLabel,
      @NonNull MaterialCardView downloadStoryboardButton,
      @NonNull ImageView downloadStoryboardIcon, @NonNull TextView downloadStoryboardTitle,
      @NonNull MaterialCardView downloadVideoButton, @NonNull ImageView downloadVideoIcon,
      @NonNull TextView downloadVideoTitle, @NonNull MaterialCardView importCard,
      @NonNull ImageView importIcon, @NonNull TextView importTitle,
      @NonNull MaterialCardView libraryCard, @NonNull ImageView libraryIcon,
      @NonNull TextView librarySubtitle, @NonNull TextView libraryTitle,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.createCard = createCard;
    this.createIcon = createIcon;
    this.createTitle = createTitle;
    this.downloadAudioButton = downloadAudioButton;
    this.downloadAudioIcon = downloadAudioIcon;
    this.downloadAudioTitle = downloadAudioTitle;
    this.downloadBookButton = downloadBookButton;
    this.downloadBookIcon = downloadBookIcon;
    this.downloadBookTitle = downloadBookTitle;
    this.downloadSectionLabel = downloadSectionLabel;
    this.downloadStoryboardButton = downloadStoryboardButton;
    this.downloadStoryboardIcon = downloadStoryboardIcon;
    this.downloadStoryboardTitle = downloadStoryboardTitle;
    this.downloadVideoButton = downloadVideoButton;
    this.downloadVideoIcon = downloadVideoIcon;
    this.downloadVideoTitle = downloadVideoTitle;
    this.importCard = importCard;
    this.importIcon = importIcon;
    this.importTitle = importTitle;
    this.libraryCard = libraryCard;
    this.libraryIcon = libraryIcon;
    this.librarySubtitle = librarySubtitle;
    this.libraryTitle = libraryTitle;
    this.progressBar = progressBar;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, now typed as its ConstraintLayout class.
    return rootView;
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the inflated root detached. No parent is available to build
    // layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, even when the caller asked to attach. With true,
    // LayoutInflater would return the parent rather than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_file, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added to the parent. If a view is missing, the exception
    // is thrown with the root already attached.
    return bind(root);
  }

  @NonNull
  public static FragmentFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // id is set before each lookup, so when the block is left early it names the view that failed.
    // Views are checked in this order and only the first missing one is reported. For example, if
    // importIcon and statusText are both absent, the break happens at importIcon and statusText is
    // never checked.
    missingId: {
      id = R.id.createCard;
      // The result type is inferred from the variable. If a view exists under this id but is of
      // another class, the assignment throws a ClassCastException rather than breaking out of the
      // block.
      MaterialCardView createCard = ViewBindings.findChildViewById(rootView, id);
      if (createCard == null) {
        break missingId;
      }

      id = R.id.createIcon;
      ImageView createIcon = ViewBindings.findChildViewById(rootView, id);
      if (createIcon == null) {
        break missingId;
      }

      id = R.id.createTitle;
      TextView createTitle = ViewBindings.findChildViewById(rootView, id);
      if (createTitle == null) {
        break missingId;
      }

      id = R.id.downloadAudioButton;
      MaterialCardView downloadAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadAudioButton == null) {
        break missingId;
      }

      id = R.id.downloadAudioIcon;
      ImageView downloadAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadAudioIcon == null) {
        break missingId;
      }

      id = R.id.downloadAudioTitle;
      TextView downloadAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadAudioTitle == null) {
        break missingId;
      }

      id = R.id.downloadBookButton;
      MaterialCardView downloadBookButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadBookButton == null) {
        break missingId;
      }

      id = R.id.downloadBookIcon;
      ImageView downloadBookIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadBookIcon == null) {
        break missingId;
      }

      id = R.id.downloadBookTitle;
      TextView downloadBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadBookTitle == null) {
        break missingId;
      }

      id = R.id.downloadSectionLabel;
      TextView downloadSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadSectionLabel == null) {
        break missingId;
      }

      id = R.id.downloadStoryboardButton;
      MaterialCardView downloadStoryboardButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadStoryboardButton == null) {
        break missingId;
      }

      id = R.id.downloadStoryboardIcon;
      ImageView downloadStoryboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadStoryboardIcon == null) {
        break missingId;
      }

      id = R.id.downloadStoryboardTitle;
      TextView downloadStoryboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadStoryboardTitle == null) {
        break missingId;
      }

      id = R.id.downloadVideoButton;
      MaterialCardView downloadVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadVideoButton == null) {
        break missingId;
      }

      id = R.id.downloadVideoIcon;
      ImageView downloadVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadVideoIcon == null) {
        break missingId;
      }

      id = R.id.downloadVideoTitle;
      TextView downloadVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadVideoTitle == null) {
        break missingId;
      }

      id = R.id.importCard;
      MaterialCardView importCard = ViewBindings.findChildViewById(rootView, id);
      if (importCard == null) {
        break missingId;
      }

      id = R.id.importIcon;
      ImageView importIcon = ViewBindings.findChildViewById(rootView, id);
      if (importIcon == null) {
        break missingId;
      }

      id = R.id.importTitle;
      TextView importTitle = ViewBindings.findChildViewById(rootView, id);
      if (importTitle == null) {
        break missingId;
      }

      id = R.id.libraryCard;
      MaterialCardView libraryCard = ViewBindings.findChildViewById(rootView, id);
      if (libraryCard == null) {
        break missingId;
      }

      id = R.id.libraryIcon;
      ImageView libraryIcon = ViewBindings.findChildViewById(rootView, id);
      if (libraryIcon == null) {
        break missingId;
      }

      id = R.id.librarySubtitle;
      TextView librarySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (librarySubtitle == null) {
        break missingId;
      }

      id = R.id.libraryTitle;
      TextView libraryTitle = ViewBindings.findChildViewById(rootView, id);
      if (libraryTitle == null) {
        break missingId;
      }

      // The progress indicator is checked like every other view. A layout without it fails the
      // whole bind, even though it is only a status display.
      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // This is reached only when all 25 lookups returned non-null. The cast requires the root
      // passed to bind to be a ConstraintLayout, or a ClassCastException is thrown here.
      return new FragmentFileBinding((ConstraintLayout) rootView, createCard, createIcon,
          createTitle, downloadAudioButton, downloadAudioIcon, downloadAudioTitle,
          downloadBookButton, downloadBookIcon, downloadBookTitle, downloadSectionLabel,
          downloadStoryboardButton, downloadStoryboardIcon, downloadStoryboardTitle,
          downloadVideoButton, downloadVideoIcon, downloadVideoTitle, importCard, importIcon,
          importTitle, libraryCard, libraryIcon, librarySubtitle, libraryTitle, progressBar,
          statusText);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name so the message is readable. It throws Resources.NotFoundException if
    // the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with that resource
    // name. Callers that catch other exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
