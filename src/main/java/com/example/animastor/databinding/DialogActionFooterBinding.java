/*
 * Binds the two buttons of the dialog footer layout. inflate creates the layout and passes its
 * root to bind, which looks for the action button and then the cancel button. It returns a binding
 * only if both exist and the root is a LinearLayout; otherwise it throws, naming the missing id.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;
import com.google.android.material.button.MaterialButton;

public final class DialogActionFooterBinding implements ViewBinding {
    public final MaterialButton dialogActionButton;

    public final MaterialButton dialogCancelButton;

    private final LinearLayout rootView;

    private DialogActionFooterBinding(LinearLayout rootView, MaterialButton dialogActionButton, MaterialButton dialogCancelButton) {
        this.rootView = rootView;
        this.dialogActionButton = dialogActionButton;
        this.dialogCancelButton = dialogCancelButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogActionFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static DialogActionFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only to get layout params; the separate addView keeps attachment
        // optional and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_action_footer, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogActionFooterBinding bind(@NonNull View rootView) {
        String missingId;
        // The action button is checked first, so if both buttons are missing the error names
        // dialogActionButton; id is reassigned before each lookup to keep the message accurate.
        int id = R.id.dialogActionButton;
        MaterialButton dialogActionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (dialogActionButton != null) {
            id = R.id.dialogCancelButton;
            MaterialButton dialogCancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (dialogCancelButton != null)
                return new DialogActionFooterBinding((LinearLayout)rootView, dialogActionButton, dialogCancelButton);
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
