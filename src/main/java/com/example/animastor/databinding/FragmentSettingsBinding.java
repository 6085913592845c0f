/*
 * Holds typed, non-null references to the eleven child views of the fragment_settings layout and
 * its ConstraintLayout root. These are four LinearLayout rows, two Buttons, a debug TextView, two
 * Spinners, a TextInputEditText and an AppCompat Toolbar. Both inflate overloads create the tree
 * and pass it to bind, which looks up each id in alphabetical order and stops at the first one it
 * cannot find. Only when all eleven are present does bind call the private constructor, so no
 * field of a returned binding is null. The declared field types also fix which widget classes the
 * layout must use for each id.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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

public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * aiProviderButton, privateWorkersButton, vbookSettingsButton and workerSettingsButton are
     * typed as LinearLayout. The layout must therefore use a LinearLayout or a subclass for these
     * ids; a Button there would fail with a ClassCastException in bind.
     */
    @NonNull
    public final LinearLayout aiProviderButton;

    @NonNull
    public final Button clearCacheButton;

    @NonNull
    public final TextView debugInfo;

    @NonNull
    public final Button deleteVbookButton;

    @NonNull
    public final Spinner languageSpinner;

    @NonNull
    public final LinearLayout privateWorkersButton;

    /**
     * Requires the Material TextInputEditText class or a subclass; a plain EditText with this id
     * fails the typed lookup.
     */
    @NonNull
    public final TextInputEditText serverUrlInput;

    @NonNull
    public final Spinner themeSpinner;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout vbookSettingsButton;

    @NonNull
    public final LinearLayout workerSettingsButton;

    private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout aiProviderButton,
            @NonNull Button clearCacheButton,
            @NonNull TextView debugInfo,
            @NonNull Button deleteVbookButton,
            @NonNull Spinner languageSpinner,
            @NonNull LinearLayout privateWorkersButton,
            @NonNull TextInputEditText serverUrlInput,
            @NonNull Spinner themeSpinner,
            @NonNull Toolbar toolbar,
            @NonNull LinearLayout vbookSettingsButton,
            @NonNull LinearLayout workerSettingsButton) {
        this.rootView = rootView;
        this.aiProviderButton = aiProviderButton;
        this.clearCacheButton = clearCacheButton;
        this.debugInfo = debugInfo;
        this.deleteVbookButton = deleteVbookButton;
        this.languageSpinner = languageSpinner;
        this.privateWorkersButton = privateWorkersButton;
        this.serverUrlInput = serverUrlInput;
        this.themeSpinner = themeSpinner;
        this.toolbar = toolbar;
        this.vbookSettingsButton = vbookSettingsButton;
        this.workerSettingsButton = workerSettingsButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent with no attaching: the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive the root's layout params, since
        // attachToRoot is false. Attaching is left to the addView below, and that needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Every step sets id before searching, so a break out of this labeled block carries the id
        // of the view that was missing. For example, with the toolbar absent, the first eight
        // lookups succeed, the block exits at R.id.toolbar, and vbookSettingsButton and
        // workerSettingsButton are never checked.
        missingId: {
          id = R.id.aiProviderButton;
          LinearLayout aiProviderButton = ViewBindings.findChildViewById(rootView, id);
          if (aiProviderButton == null) {
              break missingId;
          }

          id = R.id.clearCacheButton;
          Button clearCacheButton = ViewBindings.findChildViewById(rootView, id);
          if (clearCacheButton == null) {
              break missingId;
          }

          id = R.id.debugInfo;
          TextView debugInfo = ViewBindings.findChildViewById(rootView, id);
          if (debugInfo == null) {
              break missingId;
          }

          id = R.id.deleteVbookButton;
          Button deleteVbookButton = ViewBindings.findChildViewById(rootView, id);
          if (deleteVbookButton == null) {
              break missingId;
          }

          id = R.id.languageSpinner;
          Spinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
          if (languageSpinner == null) {
              break missingId;
          }

          id = R.id.privateWorkersButton;
          LinearLayout privateWorkersButton = ViewBindings.findChildViewById(rootView, id);
          if (privateWorkersButton == null) {
              break missingId;
          }

          id = R.id.serverUrlInput;
          TextInputEditText serverUrlInput = ViewBindings.findChildViewById(rootView, id);
          if (serverUrlInput == null) {
              break missingId;
          }

          id = R.id.themeSpinner;
          Spinner themeSpinner = ViewBindings.findChildViewById(rootView, id);
          if (themeSpinner == null) {
              break missingId;
          }

          id = R.id.toolbar;
          Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
          if (toolbar == null) {
              break missingId;
          }

          id = R.id.vbookSettingsButton;
          LinearLayout vbookSettingsButton = ViewBindings.findChildViewById(rootView, id);
          if (vbookSettingsButton == null) {
              break missingId;
          }

          id = R.id.workerSettingsButton;
          LinearLayout workerSettingsButton = ViewBindings.findChildViewById(rootView, id);
          if (workerSettingsButton == null) {
              break missingId;
          }

          // The root must itself be a ConstraintLayout; this cast throws a ClassCastException, not
          // the missing-view error, when it is some other class.
          return new FragmentSettingsBinding((ConstraintLayout) rootView, aiProviderButton,
              clearCacheButton, debugInfo, deleteVbookButton, languageSpinner,
              privateWorkersButton, serverUrlInput, themeSpinner, toolbar, vbookSettingsButton,
              workerSettingsButton);
        }
        // Runs only after a break, so id is the missing view's id; getResourceName expands it to a
        // package:type/name string so the message says which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
