/*
 * Binds the library dialog layout: a RecyclerView of books, a linear progress indicator and a
 * select button. inflate passes the root to bind, which looks for the list, the progress indicator
 * and the button in that order. If all three are found it wraps them with the LinearLayout root;
 * otherwise it throws with the first missing id.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class DialogLibraryBinding implements ViewBinding {
    public final RecyclerView bookList;

    public final LinearProgressIndicator libraryProgress;

    public final Button selectButton;

    private final LinearLayout rootView;

    private DialogLibraryBinding(LinearLayout rootView, RecyclerView bookList, LinearProgressIndicator libraryProgress, Button selectButton) {
        this.rootView = rootView;
        this.bookList = bookList;
        this.libraryProgress = libraryProgress;
        this.selectButton = selectButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static DialogLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only; the root is attached afterwards when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_library, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogLibraryBinding bind(@NonNull View rootView) {
        String missingId;
        int id = R.id.bookList;
        RecyclerView bookList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (bookList != null) {
            id = R.id.libraryProgress;
            LinearProgressIndicator libraryProgress = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (libraryProgress != null) {
                id = R.id.selectButton;
                // selectButton is cast to plain Button, so any Button subclass in the layout
                // satisfies the cast.
                Button selectButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (selectButton != null)
                    return new DialogLibraryBinding((LinearLayout)rootView, bookList, libraryProgress, selectButton);
            }
        }
        // Reached whenever a lookup returned null; id still holds that lookup's resource, for
        // example R.id.libraryProgress if only the progress indicator is missing.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
