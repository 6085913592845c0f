/*
 * Binds the include_position_bar layout, whose root is itself a MaterialCardView exposed twice: as
 * the private root and as the public positionBar field. bind takes the root by cast and looks up
 * only positionLabel and unitCount below it. It throws with the resource name of the first one
 * missing.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;
import com.google.android.material.card.MaterialCardView;

public final class IncludePositionBarBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView positionBar;

  @NonNull
  public final TextView positionLabel;

  @NonNull
  public final TextView unitCount;

  /**
   * bind passes the same object as both rootView and positionBar.
   */
  private IncludePositionBarBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView positionBar, @NonNull TextView positionLabel,
      @NonNull TextView unitCount) {
    this.rootView = rootView;
    this.positionBar = positionBar;
    this.positionLabel = positionLabel;
    this.unitCount = unitCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePositionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePositionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.include_position_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePositionBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root and would not match the root's own id; a root of another type throws
      // ClassCastException here before any lookup.
      MaterialCardView positionBar = (MaterialCardView) rootView;

      id = R.id.positionLabel;
      TextView positionLabel = ViewBindings.findChildViewById(rootView, id);
      if (positionLabel == null) {
        break missingId;
      }

      id = R.id.unitCount;
      TextView unitCount = ViewBindings.findChildViewById(rootView, id);
      if (unitCount == null) {
        break missingId;
      }

      return new IncludePositionBarBinding((MaterialCardView) rootView, positionBar, positionLabel,
          unitCount);
    }
    // Reached only when positionLabel or unitCount is missing, with id naming whichever one failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
