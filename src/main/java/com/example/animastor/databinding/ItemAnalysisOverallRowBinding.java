/*
 * Binds item_analysis_overall_row, a LinearLayout root holding a progress bar and four texts:
 * label, percent, timer and total. inflate creates the tree and passes it to bind. bind checks
 * each child in the alphabetical order of the field names and takes the root itself as
 * analysisOverallRoot. It returns a binding only when all five children exist; otherwise it throws
 * with the first missing id.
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

public final class ItemAnalysisOverallRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearProgressIndicator analysisOverallBar;

  @NonNull
  public final TextView analysisOverallLabel;

  @NonNull
  public final TextView analysisOverallPercent;

  /**
   * Refers to the same LinearLayout as rootView, because bind assigns both from the root.
   */
  @NonNull
  public final LinearLayout analysisOverallRoot;

  @NonNull
  public final TextView analysisOverallTimer;

  @NonNull
  public final TextView analysisOverallTotal;

  private ItemAnalysisOverallRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator analysisOverallBar,
      @NonNull TextView analysisOverallLabel, @NonNull TextView analysisOverallPercent,
      @NonNull LinearLayout analysisOverallRoot, @NonNull TextView analysisOverallTimer,
      @NonNull TextView analysisOverallTotal) {
    this.rootView = rootView;
    this.analysisOverallBar = analysisOverallBar;
    this.analysisOverallLabel = analysisOverallLabel;
    this.analysisOverallPercent = analysisOverallPercent;
    this.analysisOverallRoot = analysisOverallRoot;
    this.analysisOverallTimer = analysisOverallTimer;
    this.analysisOverallTotal = analysisOverallTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnalysisOverallRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalysisOverallRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_analysis_overall_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalysisOverallRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.analysisOverallBar;
      LinearProgressIndicator analysisOverallBar = ViewBindings.findChildViewById(rootView, id);
      if (analysisOverallBar == null) {
        break missingId;
      }

      id = R.id.analysisOverallLabel;
      TextView analysisOverallLabel = ViewBindings.findChildViewById(rootView, id);
      if (analysisOverallLabel == null) {
        break missingId;
      }

      id = R.id.analysisOverallPercent;
      TextView analysisOverallPercent = ViewBindings.findChildViewById(rootView, id);
      if (analysisOverallPercent == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, because findChildViewById searches only the
      // root's descendants; no null check is needed since the root itself was given. This step
      // leaves id unchanged, so a later miss still reports the correct view.
      LinearLayout analysisOverallRoot = (LinearLayout) rootView;

      id = R.id.analysisOverallTimer;
      TextView analysisOverallTimer = ViewBindings.findChildViewById(rootView, id);
      if (analysisOverallTimer == null) {
        break missingId;
      }

      id = R.id.analysisOverallTotal;
      TextView analysisOverallTotal = ViewBindings.findChildViewById(rootView, id);
      if (analysisOverallTotal == null) {
        break missingId;
      }

      // The first and fifth constructor arguments are the same root object.
      return new ItemAnalysisOverallRowBinding((LinearLayout) rootView, analysisOverallBar,
          analysisOverallLabel, analysisOverallPercent, analysisOverallRoot,
          analysisOverallTimer, analysisOverallTotal);
    }
    // For example, if analysisOverallTimer is absent, the block breaks just after
    // analysisOverallRoot is assigned, with id equal to R.id.analysisOverallTimer, so that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
