/*
 * Gives typed access to the seven views of the fragment_developer_view layout. inflate builds the
 * view tree and hands its root to bind, which resolves each child by ID in a fixed order. bind
 * constructs the binding only after all seven lookups succeed, so every field of an instance is
 * set. A layout missing any of these IDs makes bind throw, naming the first missing one.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDeveloperViewBinding implements ViewBinding {
  /**
   * The private root, handed out through getRoot. The seven public fields are all descendants of
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bindingsContainer;

  @NonNull
  public final ScrollView bindingsScrollView;

  @NonNull
  public final ScrollView jsonScrollView;

  @NonNull
  public final TextView jsonText;

  @NonNull
  public final LinearProgressIndicator loadingIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabLayout viewTabs;

  /**
   * Only bind calls this, passing views that it has already found.
   */
  private FragmentDeveloperViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bindingsContainer, @NonNull ScrollView bindingsScrollView,
      @NonNull ScrollView jsonScrollView, @NonNull TextView jsonText,
      @NonNull LinearProgressIndicator loadingIndicator, @NonNull Toolbar toolbar,
      @NonNull TabLayout viewTabs) {
    this.rootView = rootView;
    this.bindingsContainer = bindingsContainer;
    this.bindingsScrollView = bindingsScrollView;
    this.jsonScrollView = jsonScrollView;
    this.jsonText = jsonText;
    this.loadingIndicator = loadingIndicator;
    this.toolbar = toolbar;
    this.viewTabs = viewTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind was given, not a new view.
    return rootView;
  }

  @NonNull
  public static FragmentDeveloperViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeveloperViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the call returns the inflated root rather than the parent. Attaching is done
    // below instead.
    View root = inflater.inflate(R.layout.fragment_developer_view, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeveloperViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block, leaving id set to the failing ID for the error
    // message.
    missingId: {
      id = R.id.bindingsContainer;
      // findChildViewById returns null when no descendant of the root has this ID.
      LinearLayout bindingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bindingsContainer == null) {
        break missingId;
      }

      id = R.id.bindingsScrollView;
      ScrollView bindingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bindingsScrollView == null) {
        break missingId;
      }

      id = R.id.jsonScrollView;
      ScrollView jsonScrollView = ViewBindings.findChildViewById(rootView, id);
      if (jsonScrollView == null) {
        break missingId;
      }

      id = R.id.jsonText;
      TextView jsonText = ViewBindings.findChildViewById(rootView, id);
      if (jsonText == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LinearProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewTabs;
      TabLayout viewTabs = ViewBindings.findChildViewById(rootView, id);
      if (viewTabs == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The root must be a ConstraintLayout, or the
      // cast throws a ClassCastException.
      return new FragmentDeveloperViewBinding((ConstraintLayout) rootView, bindingsContainer,
          bindingsScrollView, jsonScrollView, jsonText, loadingIndicator, toolbar, viewTabs);
    }
    // Converts the failing numeric ID into its package:id/entryName form. For example, if only
    // viewTabs is absent, the message ends with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
