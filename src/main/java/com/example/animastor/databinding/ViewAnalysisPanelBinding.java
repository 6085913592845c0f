/*
 * Binds the view_analysis_panel layout: a LinearLayout root, a TextView and two inner
 * LinearLayouts. Both inflate variants lead to bind, which can also take an existing view. bind
 * finds each child by id and returns a binding only if all three are present. Otherwise it throws
 * a NullPointerException with the missing id's name.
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

public final class ViewAnalysisPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout analysisOverallContainer;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout analysisPanel;

  @NonNull
  public final LinearLayout analysisPanelRows;

  @NonNull
  public final TextView analysisPanelTitle;

  private ViewAnalysisPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout analysisOverallContainer, @NonNull LinearLayout analysisPanel,
      @NonNull LinearLayout analysisPanelRows, @NonNull TextView analysisPanelTitle) {
    this.rootView = rootView;
    this.analysisOverallContainer = analysisOverallContainer;
    this.analysisPanel = analysisPanel;
    this.analysisPanelRows = analysisPanelRows;
    this.analysisPanelTitle = analysisPanelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnalysisPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnalysisPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the panel its layout parameters.
    // Attaching then goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_analysis_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnalysisPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still holding that lookup's id, which the lines after the
    // block turn into a resource name.
    missingId: {
      id = R.id.analysisOverallContainer;
      LinearLayout analysisOverallContainer = ViewBindings.findChildViewById(rootView, id);
      if (analysisOverallContainer == null) {
        break missingId;
      }

      // Taken by cast, not by child search, so a root of another type throws ClassCastException
      // before analysisPanelRows is looked up.
      LinearLayout analysisPanel = (LinearLayout) rootView;

      id = R.id.analysisPanelRows;
      LinearLayout analysisPanelRows = ViewBindings.findChildViewById(rootView, id);
      if (analysisPanelRows == null) {
        break missingId;
      }

      id = R.id.analysisPanelTitle;
      TextView analysisPanelTitle = ViewBindings.findChildViewById(rootView, id);
      if (analysisPanelTitle == null) {
        break missingId;
      }

      return new ViewAnalysisPanelBinding((LinearLayout) rootView, analysisOverallContainer,
          analysisPanel, analysisPanelRows, analysisPanelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
