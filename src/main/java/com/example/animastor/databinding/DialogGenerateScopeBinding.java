/*
 * Gives typed access to the generation scope dialog: a RadioGroup and four RadioButtons for the
 * current chapter, the current scene, from the current scene, and the whole book. bind looks up
 * each of the five children under the root. It reports the first missing one through a
 * NullPointerException, and otherwise returns a binding that wraps the LinearLayout root.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;

public final class DialogGenerateScopeBinding implements ViewBinding {
    public final RadioButton scopeCurrentChapter;

    public final RadioButton scopeCurrentScene;

    public final RadioButton scopeFromCurrentScene;

    /**
     * The group is looked up as a separate child, so it and each button must carry their own ids;
     * bind does not check that the buttons sit inside this group.
     */
    public final RadioGroup scopeGroup;

    public final RadioButton scopeWholeBook;

    private final LinearLayout rootView;

    private DialogGenerateScopeBinding(LinearLayout rootView, RadioButton scopeCurrentChapter, RadioButton scopeCurrentScene, RadioButton scopeFromCurrentScene, RadioGroup scopeGroup, RadioButton scopeWholeBook) {
        this.rootView = rootView;
        this.scopeCurrentChapter = scopeCurrentChapter;
        this.scopeCurrentScene = scopeCurrentScene;
        this.scopeFromCurrentScene = scopeFromCurrentScene;
        this.scopeGroup = scopeGroup;
        this.scopeWholeBook = scopeWholeBook;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogGenerateScopeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static DialogGenerateScopeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params; when attachToParent is true the root is
        // added by hand, and parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_generate_scope, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogGenerateScopeBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run chapter, scene, from-scene, group, then whole book, and id follows them, so
        // a layout lacking two of these reports whichever comes first in that order.
        int id = R.id.scopeCurrentChapter;
        RadioButton scopeCurrentChapter = (RadioButton) ViewBindings.findChildViewById(rootView, id);
        if (scopeCurrentChapter != null) {
            id = R.id.scopeCurrentScene;
            RadioButton scopeCurrentScene = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (scopeCurrentScene != null) {
                id = R.id.scopeFromCurrentScene;
                RadioButton scopeFromCurrentScene = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                if (scopeFromCurrentScene != null) {
                    id = R.id.scopeGroup;
                    RadioGroup scopeGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                    if (scopeGroup != null) {
                        id = R.id.scopeWholeBook;
                        RadioButton scopeWholeBook = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                        if (scopeWholeBook != null)
                            return new DialogGenerateScopeBinding((LinearLayout)rootView, scopeCurrentChapter, scopeCurrentScene, scopeFromCurrentScene, scopeGroup, scopeWholeBook);
                    }
                }
            }
        }
        // getResourceName turns the id into a package:type/entry name for the message, such as
        // com.example.animastor:id/scopeGroup.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
