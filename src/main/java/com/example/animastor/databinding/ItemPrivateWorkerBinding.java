/*
 * Binds one row of the item_private_worker layout to typed fields: a root LinearLayout, an inner
 * LinearLayout, four Buttons and four TextViews. Both inflate variants end in bind, which can also
 * wrap a row inflated elsewhere. bind builds the object only once all nine children are found, so
 * every public field is non-null. A missing child stops construction with a NullPointerException
 * naming its id.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;

public final class ItemPrivateWorkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button detailsButton;

  @NonNull
  public final Button revokeButton;

  @NonNull
  public final Button rotateButton;

  @NonNull
  public final LinearLayout workerActions;

  @NonNull
  public final TextView workerMeta;

  @NonNull
  public final TextView workerName;

  @NonNull
  public final TextView workerStatus;

  @NonNull
  public final TextView workerTrouble;

  /**
   * Private so that instances come only from bind, which calls this after every lookup has
   * succeeded.
   */
  private ItemPrivateWorkerBinding(@NonNull LinearLayout rootView, @NonNull Button deleteButton,
      @NonNull Button detailsButton, @NonNull Button revokeButton, @NonNull Button rotateButton,
      @NonNull LinearLayout workerActions, @NonNull TextView workerMeta,
      @NonNull TextView workerName, @NonNull TextView workerStatus,
      @NonNull TextView workerTrouble) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.detailsButton = detailsButton;
    this.revokeButton = revokeButton;
    this.rotateButton = rotateButton;
    this.workerActions = workerActions;
    this.workerMeta = workerMeta;
    this.workerName = workerName;
    this.workerStatus = workerStatus;
    this.workerTrouble = workerTrouble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivateWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivateWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout parameters and attaching
    // happens separately below. If attachToParent is true, parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_private_worker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivateWorkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id is set before
    // each lookup so that after a break it still holds the id that was not found. For example,
    // with deleteButton present but detailsButton absent, it holds R.id.detailsButton.
    missingId: {
      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.detailsButton;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.revokeButton;
      Button revokeButton = ViewBindings.findChildViewById(rootView, id);
      if (revokeButton == null) {
        break missingId;
      }

      id = R.id.rotateButton;
      Button rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = R.id.workerActions;
      LinearLayout workerActions = ViewBindings.findChildViewById(rootView, id);
      if (workerActions == null) {
        break missingId;
      }

      id = R.id.workerMeta;
      TextView workerMeta = ViewBindings.findChildViewById(rootView, id);
      if (workerMeta == null) {
        break missingId;
      }

      id = R.id.workerName;
      TextView workerName = ViewBindings.findChildViewById(rootView, id);
      if (workerName == null) {
        break missingId;
      }

      id = R.id.workerStatus;
      TextView workerStatus = ViewBindings.findChildViewById(rootView, id);
      if (workerStatus == null) {
        break missingId;
      }

      id = R.id.workerTrouble;
      TextView workerTrouble = ViewBindings.findChildViewById(rootView, id);
      if (workerTrouble == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout, even when
      // all nine children were found.
      return new ItemPrivateWorkerBinding((LinearLayout) rootView, deleteButton, detailsButton,
          revokeButton, rotateButton, workerActions, workerMeta, workerName, workerStatus,
          workerTrouble);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
