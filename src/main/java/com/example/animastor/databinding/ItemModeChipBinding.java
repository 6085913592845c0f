/*
 * Binds item_mode_chip, whose root is a single MaterialButton with no child lookups, so the
 * binding exposes only the root.
 */
package com.example.animastor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.animastor.R;
import com.google.android.material.button.MaterialButton;

public final class ItemModeChipBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private ItemModeChipBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModeChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModeChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mode_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModeChipBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this explicit check is what rejects a null root,
    // naming the parameter in the message instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialButton throws ClassCastException here.
    return new ItemModeChipBinding((MaterialButton) rootView);
  }
}
