/*
 * Gives typed access to the parameter editing dialog: a text input field and its TextInputLayout,
 * a current-value label, type info, and cancel, reset and save buttons. inflate passes the root to
 * bind, which looks up each required child in turn and reuses the root itself as dialogRoot. The
 * binding is built only when all seven lookups succeed. The first null ends the chain with an
 * exception naming that id.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogEditParameterBinding implements ViewBinding {
    public final MaterialButton cancelButton;

    public final TextView currentValueLabel;

    /**
     * Same object as the root returned by getRoot; bind takes it from rootView instead of
     * searching for it.
     */
    public final LinearLayout dialogRoot;

    public final TextInputLayout inputLayout;

    public final TextInputEditText paramInput;

    public final MaterialButton resetButton;

    public final MaterialButton saveButton;

    public final TextView typeInfo;

    private final LinearLayout rootView;

    private DialogEditParameterBinding(LinearLayout rootView, MaterialButton cancelButton, TextView currentValueLabel, LinearLayout dialogRoot, TextInputLayout inputLayout, TextInputEditText paramInput, MaterialButton resetButton, MaterialButton saveButton, TextView typeInfo) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.currentValueLabel = currentValueLabel;
        this.dialogRoot = dialogRoot;
        this.inputLayout = inputLayout;
        this.paramInput = paramInput;
        this.resetButton = resetButton;
        this.saveButton = saveButton;
        this.typeInfo = typeInfo;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogEditParameterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static DialogEditParameterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; the root is attached through addView when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_edit_parameter, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogEditParameterBinding bind(@NonNull View rootView) {
        String missingId;
        // id follows the current lookup so the final error names the first absent view; for
        // example, a layout without resetButton fails with a message ending in id/resetButton.
        int id = R.id.cancelButton;
        MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.id.currentValueLabel;
            TextView currentValueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentValueLabel != null) {
                // Taken directly from rootView, since findChildViewById searches only below the
                // root; the cast throws ClassCastException if the root is not a LinearLayout, and
                // id is left unchanged by this step.
                LinearLayout dialogRoot = (LinearLayout)rootView;
                id = R.id.inputLayout;
                TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                if (inputLayout != null) {
                    id = R.id.paramInput;
                    // paramInput and inputLayout are looked up separately, so each must carry its
                    // own id in the layout, however they are nested.
                    TextInputEditText paramInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                    if (paramInput != null) {
                        id = R.id.resetButton;
                        MaterialButton resetButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                        if (resetButton != null) {
                            id = R.id.saveButton;
                            MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                            if (saveButton != null) {
                                id = R.id.typeInfo;
                                TextView typeInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (typeInfo != null)
                                    return new DialogEditParameterBinding((LinearLayout)rootView, cancelButton, currentValueLabel, dialogRoot, inputLayout, paramInput, resetButton, saveButton, typeInfo);
                            }
                        }
                    }
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
