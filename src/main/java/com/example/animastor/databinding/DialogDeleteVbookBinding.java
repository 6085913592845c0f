/*
 * Wraps the delete dialog layout, whose only required child is a message TextView. Inflating
 * passes the root straight to bind. bind throws a NullPointerException naming the id when that
 * view is absent, and otherwise returns a binding around the LinearLayout root.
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

public final class DialogDeleteVbookBinding implements ViewBinding {
    public final TextView dialogMessage;

    private final LinearLayout rootView;

    private DialogDeleteVbookBinding(LinearLayout rootView, TextView dialogMessage) {
        this.rootView = rootView;
        this.dialogMessage = dialogMessage;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogDeleteVbookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static DialogDeleteVbookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation leaves the choice to attachToParent; parent only supplies
        // layout params here.
        View root = inflater.inflate(R.layout.dialog_delete_vbook, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogDeleteVbookBinding bind(@NonNull View rootView) {
        int id = R.id.dialogMessage;
        TextView dialogMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (dialogMessage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast runs only after the child check, so a missing message is reported before a
        // wrong root type could raise ClassCastException.
        return new DialogDeleteVbookBinding((LinearLayout)rootView, dialogMessage);
    }
}
