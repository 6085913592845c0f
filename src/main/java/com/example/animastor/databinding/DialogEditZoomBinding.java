/*
 * Binds the zoom dialog layout, whose FrameLayout root also serves as the backdrop. bind takes the
 * backdrop from the root itself, then requires a close button, a fallback container, an image view
 * and a label. Only when all four are found does it return a binding; otherwise it throws, naming
 * the first missing id.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.animastor.R;

public final class DialogEditZoomBinding implements ViewBinding {
    public final FrameLayout zoomBackdrop;

    public final ImageButton zoomClose;

    public final LinearLayout zoomFallback;

    public final ImageView zoomImage;

    public final TextView zoomLabel;

    /**
     * Same object as zoomBackdrop; both fields hold the root passed to bind.
     */
    private final FrameLayout rootView;

    private DialogEditZoomBinding(FrameLayout rootView, FrameLayout zoomBackdrop, ImageButton zoomClose, LinearLayout zoomFallback, ImageView zoomImage, TextView zoomLabel) {
        this.rootView = rootView;
        this.zoomBackdrop = zoomBackdrop;
        this.zoomClose = zoomClose;
        this.zoomFallback = zoomFallback;
        this.zoomImage = zoomImage;
        this.zoomLabel = zoomLabel;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogEditZoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static DialogEditZoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation; attachToParent set to true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_edit_zoom, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogEditZoomBinding bind(@NonNull View rootView) {
        String missingId;
        // The root is used as the backdrop without a lookup; this cast throws ClassCastException
        // when the root is not a FrameLayout, before any child is checked.
        FrameLayout zoomBackdrop = (FrameLayout)rootView;
        // id names the lookup in progress so the message points to the first gap; for example, a
        // missing image leaves id at R.id.zoomImage.
        int id = R.id.zoomClose;
        ImageButton zoomClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (zoomClose != null) {
            id = R.id.zoomFallback;
            LinearLayout zoomFallback = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (zoomFallback != null) {
                id = R.id.zoomImage;
                ImageView zoomImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (zoomImage != null) {
                    id = R.id.zoomLabel;
                    TextView zoomLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (zoomLabel != null)
                        return new DialogEditZoomBinding((FrameLayout)rootView, zoomBackdrop, zoomClose, zoomFallback, zoomImage, zoomLabel);
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
