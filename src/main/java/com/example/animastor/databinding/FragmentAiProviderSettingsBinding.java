/*
 * Gives typed access to the fifteen views of the fragment_ai_provider_settings layout. Unlike a
 * binding with included layouts, every field here is a plain view found directly under the root.
 * inflate produces the root view and bind checks and collects the children. The private
 * constructor only stores what bind found. Callers therefore read fields such as saveButton or
 * providerTypeSpinner with no lookups or null checks of their own, as long as they hold a binding
 * that bind returned.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentAiProviderSettingsBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot. The view it points to is fixed for
   * the binding's lifetime.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText apiKeyInput;

  @NonNull
  public final TextView configuredHint;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextInputEditText endpointInput;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final TextInputEditText modelInput;

  @NonNull
  public final TextView noticeLabel;

  @NonNull
  public final Spinner providerTypeSpinner;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView savedStateLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView successLabel;

  @NonNull
  public final Button testButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each parameter maps one-to-one to a final field. Since bind is the only caller, none of them
   * can be null.
   */
  private FragmentAiProviderSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText apiKeyInput, @NonNull TextView configuredHint,
      @NonNull Button deleteButton, @NonNull TextInputEditText endpointInput,
      @NonNull TextView errorLabel, @NonNull TextInputEditText modelInput,
      @NonNull TextView noticeLabel, @NonNull Spinner providerTypeSpinner,
      @NonNull Button saveButton, @NonNull TextView savedStateLabel, @NonNull ScrollView scrollView,
      @NonNull TextView statusLabel, @NonNull TextView successLabel, @NonNull Button testButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.apiKeyInput = apiKeyInput;
    this.configuredHint = configuredHint;
    this.deleteButton = deleteButton;
    this.endpointInput = endpointInput;
    this.errorLabel = errorLabel;
    this.modelInput = modelInput;
    this.noticeLabel = noticeLabel;
    this.providerTypeSpinner = providerTypeSpinner;
    this.saveButton = saveButton;
    this.savedStateLabel = savedStateLabel;
    this.scrollView = scrollView;
    this.statusLabel = statusLabel;
    this.successLabel = successLabel;
    this.testButton = testButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact ConstraintLayout that bind received, which is the parent tree of all
    // fifteen fields.
    return rootView;
  }

  @NonNull
  public static FragmentAiProviderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with no parent. The root element's layout_*
    // attributes then have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiProviderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching the view and returning the parent. The parent,
    // when given, is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_ai_provider_settings, parent, false);
    // When true, parent must not be null. Otherwise addView is called on null and a
    // NullPointerException is thrown before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiProviderSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor call and lands on the error path, with id
    // left at the value of the failed lookup.
    missingId: {
      id = R.id.apiKeyInput;
      // findChildViewById searches the root's descendants and returns null when no view there
      // carries the ID.
      TextInputEditText apiKeyInput = ViewBindings.findChildViewById(rootView, id);
      if (apiKeyInput == null) {
        break missingId;
      }

      id = R.id.configuredHint;
      TextView configuredHint = ViewBindings.findChildViewById(rootView, id);
      if (configuredHint == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.endpointInput;
      TextInputEditText endpointInput = ViewBindings.findChildViewById(rootView, id);
      if (endpointInput == null) {
        break missingId;
      }

      id = R.id.errorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.modelInput;
      TextInputEditText modelInput = ViewBindings.findChildViewById(rootView, id);
      if (modelInput == null) {
        break missingId;
      }

      id = R.id.noticeLabel;
      TextView noticeLabel = ViewBindings.findChildViewById(rootView, id);
      if (noticeLabel == null) {
        break missingId;
      }

      id = R.id.providerTypeSpinner;
      Spinner providerTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (providerTypeSpinner == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.savedStateLabel;
      TextView savedStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (savedStateLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.successLabel;
      TextView successLabel = ViewBindings.findChildViewById(rootView, id);
      if (successLabel == null) {
        break missingId;
      }

      id = R.id.testButton;
      Button testButton = ViewBindings.findChildViewById(rootView, id);
      if (testButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Checked last, so a missing toolbar is reported only when all fourteen earlier lookups
      // succeeded.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after every lookup found its view. The cast needs the root element to be a
      // ConstraintLayout, otherwise it throws a ClassCastException.
      return new FragmentAiProviderSettingsBinding((ConstraintLayout) rootView, apiKeyInput,
          configuredHint, deleteButton, endpointInput, errorLabel, modelInput, noticeLabel,
          providerTypeSpinner, saveButton, savedStateLabel, scrollView, statusLabel, successLabel,
          testButton, toolbar);
    }
    // getResourceName maps the int ID to its package:id/entryName string so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, not returning null, to keep the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
