/*
 * Gives typed access to the views of the fragment_ai_assistant layout. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up each required child by ID in a
 * fixed order, wraps the two included sub-layouts in their own binding objects, and only then
 * calls the private constructor. Because instances come only from bind, a returned binding either
 * has every field filled or was never created, since bind throws when the layout lacks a listed
 * ID.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentAiAssistantBinding implements ViewBinding {
  /**
   * The inflated layout's root. It is kept private and handed out only through getRoot, the single
   * method ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final View inputDivider;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ImageButton micButton;

  @NonNull
  public final LinearLayout modeContainer;

  @NonNull
  public final HorizontalScrollView modeRow;

  @NonNull
  public final FrameLayout modeRowContainer;

  @NonNull
  public final MaterialButton newChatButton;

  /**
   * Holds the binding of an included layout rather than a view, so that layout's own children are
   * reached through this object's fields.
   */
  @NonNull
  public final IncludePositionBarBinding positionBar;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final MaterialButton sessionListButton;

  /**
   * Also an included layout's binding, built by bind from the view found under the typingIndicator
   * ID.
   */
  @NonNull
  public final ItemChatTypingBinding typingIndicator;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private FragmentAiAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull View inputDivider,
      @NonNull TextInputEditText inputField, @NonNull LinearLayout inputLayout,
      @NonNull RecyclerView messageList, @NonNull ImageButton micButton,
      @NonNull LinearLayout modeContainer, @NonNull HorizontalScrollView modeRow,
      @NonNull FrameLayout modeRowContainer, @NonNull MaterialButton newChatButton,
      @NonNull IncludePositionBarBinding positionBar, @NonNull ImageButton sendButton,
      @NonNull MaterialButton sessionListButton, @NonNull ItemChatTypingBinding typingIndicator) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.inputDivider = inputDivider;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.messageList = messageList;
    this.micButton = micButton;
    this.modeContainer = modeContainer;
    this.modeRow = modeRow;
    this.modeRowContainer = modeRowContainer;
    this.newChatButton = newChatButton;
    this.positionBar = positionBar;
    this.sendButton = sendButton;
    this.sessionListButton = sessionListButton;
    this.typingIndicator = typingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root object that bind received, which is the top of the tree that all the fields
    // belong to.
    return rootView;
  }

  @NonNull
  public static FragmentAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here. With true, LayoutInflater would return the parent instead of the
    // inflated root, and bind needs the root. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_ai_assistant, parent, false);
    // Attaching by hand after inflating keeps the returned value the layout root. parent must be
    // non-null here, since calling addView on null throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiAssistantBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and id then still holds the
    // ID of the lookup that failed.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.inputDivider;
      View inputDivider = ViewBindings.findChildViewById(rootView, id);
      if (inputDivider == null) {
        break missingId;
      }

      id = R.id.inputField;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.messageList;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.micButton;
      ImageButton micButton = ViewBindings.findChildViewById(rootView, id);
      if (micButton == null) {
        break missingId;
      }

      id = R.id.modeContainer;
      LinearLayout modeContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeContainer == null) {
        break missingId;
      }

      id = R.id.modeRow;
      HorizontalScrollView modeRow = ViewBindings.findChildViewById(rootView, id);
      if (modeRow == null) {
        break missingId;
      }

      id = R.id.modeRowContainer;
      FrameLayout modeRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeRowContainer == null) {
        break missingId;
      }

      id = R.id.newChatButton;
      MaterialButton newChatButton = ViewBindings.findChildViewById(rootView, id);
      if (newChatButton == null) {
        break missingId;
      }

      id = R.id.positionBar;
      View positionBar = ViewBindings.findChildViewById(rootView, id);
      if (positionBar == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children. It can throw with one of their
      // IDs instead of an ID from this layout.
      IncludePositionBarBinding binding_positionBar = IncludePositionBarBinding.bind(positionBar);

      id = R.id.sendButton;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sessionListButton;
      MaterialButton sessionListButton = ViewBindings.findChildViewById(rootView, id);
      if (sessionListButton == null) {
        break missingId;
      }

      id = R.id.typingIndicator;
      View typingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (typingIndicator == null) {
        break missingId;
      }
      ItemChatTypingBinding binding_typingIndicator = ItemChatTypingBinding.bind(typingIndicator);

      // Reached only when all lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout; otherwise it throws a ClassCastException.
      return new FragmentAiAssistantBinding((ConstraintLayout) rootView, backButton, inputDivider,
          inputField, inputLayout, messageList, micButton, modeContainer, modeRow,
          modeRowContainer, newChatButton, binding_positionBar, sendButton, sessionListButton,
          binding_typingIndicator);
    }
    // Turns the numeric ID into a readable name of the form package:id/entryName, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported. If both micButton and sendButton
    // were absent, the message would name micButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
