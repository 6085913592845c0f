/*
 * Binds one card of the item_workflow_entry layout, whose root is a MaterialCardView holding a
 * MaterialButton, a SwitchMaterial and three TextViews. Both inflate variants end in bind, which
 * resolves each child by id in turn. It constructs the binding only when all children are found; a
 * missing one produces a NullPointerException carrying its resource name. rootView and
 * workflowCard refer to the same card.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemWorkflowEntryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton detailsButton;

  @NonNull
  public final SwitchMaterial enableSwitch;

  /**
   * Public alias of the root card, set from rootView in bind rather than found among its children.
   */
  @NonNull
  public final MaterialCardView workflowCard;

  @NonNull
  public final TextView workflowConnector;

  @NonNull
  public final TextView workflowLabel;

  @NonNull
  public final TextView workflowStatus;

  private ItemWorkflowEntryBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton detailsButton, @NonNull SwitchMaterial enableSwitch,
      @NonNull MaterialCardView workflowCard, @NonNull TextView workflowConnector,
      @NonNull TextView workflowLabel, @NonNull TextView workflowStatus) {
    this.rootView = rootView;
    this.detailsButton = detailsButton;
    this.enableSwitch = enableSwitch;
    this.workflowCard = workflowCard;
    this.workflowConnector = workflowConnector;
    this.workflowLabel = workflowLabel;
    this.workflowStatus = workflowStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkflowEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the card free to be added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkflowEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here, so the card is added by addView below only when requested. That
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_workflow_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkflowEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so breaking out of this block leaves it naming the absent
    // view. For example, it holds R.id.enableSwitch when the switch is missing.
    missingId: {
      id = R.id.detailsButton;
      MaterialButton detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.enableSwitch;
      SwitchMaterial enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      // Casting here means a root that is not a MaterialCardView throws ClassCastException before
      // the three TextViews are searched.
      MaterialCardView workflowCard = (MaterialCardView) rootView;

      id = R.id.workflowConnector;
      TextView workflowConnector = ViewBindings.findChildViewById(rootView, id);
      if (workflowConnector == null) {
        break missingId;
      }

      id = R.id.workflowLabel;
      TextView workflowLabel = ViewBindings.findChildViewById(rootView, id);
      if (workflowLabel == null) {
        break missingId;
      }

      id = R.id.workflowStatus;
      TextView workflowStatus = ViewBindings.findChildViewById(rootView, id);
      if (workflowStatus == null) {
        break missingId;
      }

      return new ItemWorkflowEntryBinding((MaterialCardView) rootView, detailsButton, enableSwitch,
          workflowCard, workflowConnector, workflowLabel, workflowStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
