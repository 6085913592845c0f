/*
 * Holds typed, non-null references to the eighteen views of the fragment_play layout plus its
 * ConstraintLayout root. These include image views, the layer chips and their scroll bar, text
 * views, a play button, a progress indicator, a media container and a SurfaceView. Every path
 * leads to bind: both inflate overloads build the tree and hand it over, and bind finds each id in
 * turn and only then calls the private constructor. A returned binding has all fields set. If any
 * view is absent, bind throws with the missing view's resource name and no binding is created.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentPlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView curtainsImage;

    @NonNull
    public final ImageButton fullscreenButton;

    @NonNull
    public final TextView iuMissingOverlay;

    @NonNull
    public final Chip layerAudio;

    @NonNull
    public final HorizontalScrollView layerBar;

    @NonNull
    public final Chip layerImage;

    @NonNull
    public final Chip layerSubtitles;

    @NonNull
    public final Chip layerVideo;

    @NonNull
    public final FrameLayout mediaContainer;

    @NonNull
    public final TextView placeholderText;

    @NonNull
    public final MaterialButton playButton;

    /**
     * Typed as plain View, so a view of any class carrying this id satisfies bind.
     */
    @NonNull
    public final View previewOverlay;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final ImageView resultImage;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final SurfaceView videoSurface;

    /**
     * Private, so every instance passes through bind and its checks; the constructor itself only
     * stores the references.
     */
    private FragmentPlayBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView coverImage,
            @NonNull ImageView curtainsImage,
            @NonNull ImageButton fullscreenButton,
            @NonNull TextView iuMissingOverlay,
            @NonNull Chip layerAudio,
            @NonNull HorizontalScrollView layerBar,
            @NonNull Chip layerImage,
            @NonNull Chip layerSubtitles,
            @NonNull Chip layerVideo,
            @NonNull FrameLayout mediaContainer,
            @NonNull TextView placeholderText,
            @NonNull MaterialButton playButton,
            @NonNull View previewOverlay,
            @NonNull LinearProgressIndicator progressBar,
            @NonNull ImageView resultImage,
            @NonNull TextView statusText,
            @NonNull TextView subtitleText,
            @NonNull SurfaceView videoSurface) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.curtainsImage = curtainsImage;
        this.fullscreenButton = fullscreenButton;
        this.iuMissingOverlay = iuMissingOverlay;
        this.layerAudio = layerAudio;
        this.layerBar = layerBar;
        this.layerImage = layerImage;
        this.layerSubtitles = layerSubtitles;
        this.layerVideo = layerVideo;
        this.mediaContainer = mediaContainer;
        this.placeholderText = placeholderText;
        this.playButton = playButton;
        this.previewOverlay = previewOverlay;
        this.progressBar = progressBar;
        this.resultImage = resultImage;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.videoSurface = videoSurface;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the root as
     * one without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here even when a parent is given, because the parent is
        // used only to build the root's layout params. Adding the root to the parent is done by
        // hand below, which means a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlayBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in alphabetical order of id and each one sets id first, so a break out
        // of this block leaves id on the first absent view. For example, if both layerAudio and
        // videoSurface are missing, the block exits at layerAudio, videoSurface is never searched,
        // and the exception names layerAudio.
        missingId: {
          id = R.id.coverImage;
          // findChildViewById returns whatever type the assignment asks for. A view with this id
          // but of another class therefore fails here with a ClassCastException rather than coming
          // back null.
          ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
          if (coverImage == null) {
              break missingId;
          }

          id = R.id.curtainsImage;
          ImageView curtainsImage = ViewBindings.findChildViewById(rootView, id);
          if (curtainsImage == null) {
              break missingId;
          }

          id = R.id.fullscreenButton;
          ImageButton fullscreenButton = ViewBindings.findChildViewById(rootView, id);
          if (fullscreenButton == null) {
              break missingId;
          }

          id = R.id.iuMissingOverlay;
          TextView iuMissingOverlay = ViewBindings.findChildViewById(rootView, id);
          if (iuMissingOverlay == null) {
              break missingId;
          }

          id = R.id.layerAudio;
          Chip layerAudio = ViewBindings.findChildViewById(rootView, id);
          if (layerAudio == null) {
              break missingId;
          }

          id = R.id.layerBar;
          HorizontalScrollView layerBar = ViewBindings.findChildViewById(rootView, id);
          if (layerBar == null) {
              break missingId;
          }

          id = R.id.layerImage;
          Chip layerImage = ViewBindings.findChildViewById(rootView, id);
          if (layerImage == null) {
              break missingId;
          }

          id = R.id.layerSubtitles;
          Chip layerSubtitles = ViewBindings.findChildViewById(rootView, id);
          if (layerSubtitles == null) {
              break missingId;
          }

          id = R.id.layerVideo;
          Chip layerVideo = ViewBindings.findChildViewById(rootView, id);
          if (layerVideo == null) {
              break missingId;
          }

          id = R.id.mediaContainer;
          FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
          if (mediaContainer == null) {
              break missingId;
          }

          id = R.id.placeholderText;
          TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
          if (placeholderText == null) {
              break missingId;
          }

          id = R.id.playButton;
          MaterialButton playButton = ViewBindings.findChildViewById(rootView, id);
          if (playButton == null) {
              break missingId;
          }

          id = R.id.previewOverlay;
          View previewOverlay = ViewBindings.findChildViewById(rootView, id);
          if (previewOverlay == null) {
              break missingId;
          }

          id = R.id.progressBar;
          LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
          if (progressBar == null) {
              break missingId;
          }

          id = R.id.resultImage;
          ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
          if (resultImage == null) {
              break missingId;
          }

          id = R.id.statusText;
          TextView statusText = ViewBindings.findChildViewById(rootView, id);
          if (statusText == null) {
              break missingId;
          }

          id = R.id.subtitleText;
          TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
          if (subtitleText == null) {
              break missingId;
          }

          id = R.id.videoSurface;
          SurfaceView videoSurface = ViewBindings.findChildViewById(rootView, id);
          if (videoSurface == null) {
              break missingId;
          }

          // The root must itself be a ConstraintLayout; any other root class fails this cast, and
          // only after all eighteen lookups have succeeded.
          return new FragmentPlayBinding((ConstraintLayout) rootView, coverImage, curtainsImage,
              fullscreenButton, iuMissingOverlay, layerAudio, layerBar, layerImage,
              layerSubtitles, layerVideo, mediaContainer, placeholderText, playButton,
              previewOverlay, progressBar, resultImage, statusText, subtitleText, videoSurface);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // reads like "Missing required view with ID: com.example.animastor:id/layerAudio" instead
        // of a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
