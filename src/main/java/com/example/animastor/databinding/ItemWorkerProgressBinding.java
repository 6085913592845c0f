/*
 * Binds one row of the item_worker_progress layout: a root LinearLayout holding four TextViews, a
 * Material LinearProgressIndicator and an ImageButton. inflate builds the row, optionally adds it
 * to a parent, and passes it to bind, which can also wrap a row inflated elsewhere. bind resolves
 * the children in a fixed order and returns a binding only when all are present, so every field is
 * non-null afterwards. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ItemWorkerProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView workerCount;

  @NonNull
  public final TextView workerName;

  @NonNull
  public final TextView workerPercent;

  @NonNull
  public final LinearProgressIndicator workerProgressBar;

  /**
   * Same object as rootView, made public because the row's root is itself one of the bound views.
   */
  @NonNull
  public final LinearLayout workerRowContainer;

  @NonNull
  public final ImageButton workerStopButton;

  @NonNull
  public final TextView workerTimer;

  private ItemWorkerProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView workerCount,
      @NonNull TextView workerName, @NonNull TextView workerPercent,
      @NonNull LinearProgressIndicator workerProgressBar,
      @NonNull LinearLayout workerRowContainer, @NonNull ImageButton workerStopButton,
      @NonNull TextView workerTimer) {
    this.rootView = rootView;
    this.workerCount = workerCount;
    this.workerName = workerName;
    this.workerPercent = workerPercent;
    this.workerProgressBar = workerProgressBar;
    this.workerRowContainer = workerRowContainer;
    this.workerStopButton = workerStopButton;
    this.workerTimer = workerTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkerProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only. If attachToParent is true, parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_worker_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkerProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves the missing id in place for the
    // message after the block.
    missingId: {
      id = R.id.workerCount;
      TextView workerCount = ViewBindings.findChildViewById(rootView, id);
      if (workerCount == null) {
        break missingId;
      }

      id = R.id.workerName;
      TextView workerName = ViewBindings.findChildViewById(rootView, id);
      if (workerName == null) {
        break missingId;
      }

      id = R.id.workerPercent;
      TextView workerPercent = ViewBindings.findChildViewById(rootView, id);
      if (workerPercent == null) {
        break missingId;
      }

      id = R.id.workerProgressBar;
      LinearProgressIndicator workerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (workerProgressBar == null) {
        break missingId;
      }

      // The root is taken by cast rather than by child search. A root that is not a LinearLayout
      // throws ClassCastException here, before workerStopButton and workerTimer are looked up.
      LinearLayout workerRowContainer = (LinearLayout) rootView;

      id = R.id.workerStopButton;
      ImageButton workerStopButton = ViewBindings.findChildViewById(rootView, id);
      if (workerStopButton == null) {
        break missingId;
      }

      id = R.id.workerTimer;
      TextView workerTimer = ViewBindings.findChildViewById(rootView, id);
      if (workerTimer == null) {
        break missingId;
      }

      return new ItemWorkerProgressBinding((LinearLayout) rootView, workerCount, workerName,
          workerPercent, workerProgressBar, workerRowContainer, workerStopButton, workerTimer);
    }
    // Reached only through a break, when id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
