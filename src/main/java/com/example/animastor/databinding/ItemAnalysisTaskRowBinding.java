/*
 * Binds item_analysis_task_row, a LinearLayout root with a progress bar and six texts: error,
 * name, percent, status, status icon and timer. bind checks the seven children in name order and
 * takes the root itself as analysisRowContainer. It either returns a complete binding or throws,
 * naming the first missing id. The inflate overloads produce the tree and defer to bind.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ItemAnalysisTaskRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearProgressIndicator analysisBar;

  @NonNull
  public final TextView analysisError;

  @NonNull
  public final TextView analysisName;

  @NonNull
  public final TextView analysisPercent;

  /**
   * Same object as rootView, assigned from the root by bind.
   */
  @NonNull
  public final LinearLayout analysisRowContainer;

  @NonNull
  public final TextView analysisStatus;

  @NonNull
  public final TextView analysisStatusIcon;

  @NonNull
  public final TextView analysisTimer;

  private ItemAnalysisTaskRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator analysisBar, @NonNull TextView analysisError,
      @NonNull TextView analysisName, @NonNull TextView analysisPercent,
      @NonNull LinearLayout analysisRowContainer, @NonNull TextView analysisStatus,
      @NonNull TextView analysisStatusIcon, @NonNull TextView analysisTimer) {
    this.rootView = rootView;
    this.analysisBar = analysisBar;
    this.analysisError = analysisError;
    this.analysisName = analysisName;
    this.analysisPercent = analysisPercent;
    this.analysisRowContainer = analysisRowContainer;
    this.analysisStatus = analysisStatus;
    this.analysisStatusIcon = analysisStatusIcon;
    this.analysisTimer = analysisTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnalysisTaskRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalysisTaskRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_analysis_task_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalysisTaskRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.analysisBar;
      // findChildViewById takes its type from the variable, so a view with this id but of a class
      // other than LinearProgressIndicator throws ClassCastException here rather than returning
      // null.
      LinearProgressIndicator analysisBar = ViewBindings.findChildViewById(rootView, id);
      if (analysisBar == null) {
        break missingId;
      }

      id = R.id.analysisError;
      TextView analysisError = ViewBindings.findChildViewById(rootView, id);
      if (analysisError == null) {
        break missingId;
      }

      id = R.id.analysisName;
      TextView analysisName = ViewBindings.findChildViewById(rootView, id);
      if (analysisName == null) {
        break missingId;
      }

      id = R.id.analysisPercent;
      TextView analysisPercent = ViewBindings.findChildViewById(rootView, id);
      if (analysisPercent == null) {
        break missingId;
      }

      // Taken by cast from the root, because findChildViewById looks only below the root; id is
      // left unchanged, so a miss on analysisStatus still reports its own id.
      LinearLayout analysisRowContainer = (LinearLayout) rootView;

      id = R.id.analysisStatus;
      TextView analysisStatus = ViewBindings.findChildViewById(rootView, id);
      if (analysisStatus == null) {
        break missingId;
      }

      id = R.id.analysisStatusIcon;
      TextView analysisStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (analysisStatusIcon == null) {
        break missingId;
      }

      id = R.id.analysisTimer;
      TextView analysisTimer = ViewBindings.findChildViewById(rootView, id);
      if (analysisTimer == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as analysisRowContainer.
      return new ItemAnalysisTaskRowBinding((LinearLayout) rootView, analysisBar, analysisError,
          analysisName, analysisPercent, analysisRowContainer, analysisStatus, analysisStatusIcon,
          analysisTimer);
    }
    // For example, with analysisStatusIcon absent but all earlier views present, control leaves
    // the block with id equal to R.id.analysisStatusIcon, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
