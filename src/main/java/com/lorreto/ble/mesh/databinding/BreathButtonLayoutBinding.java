/*
 * Holds typed references to the RelativeLayout root of the breath_button_layout layout and to its
 * SpreadView and two ImageViews. Both inflate overloads inflate the layout and pass it to bind.
 * bind finds the three children by id and calls the private constructor, so every field is
 * non-null once an instance exists.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.SpreadView;

public final class BreathButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpreadView spreadView;

  @NonNull
  public final ImageView voice;

  @NonNull
  public final ImageView voiceBack;

  private BreathButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SpreadView spreadView, @NonNull ImageView voice, @NonNull ImageView voiceBack) {
    this.rootView = rootView;
    this.spreadView = spreadView;
    this.voice = voice;
    this.voiceBack = voiceBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreathButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreathButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params, and attaching is done just
    // below; a true flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.breath_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreathButtonLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // id keeps the last id tried, so if voice is absent the message names voice even when
    // voice_back is also absent.
    missingId: {
      id = R.id.spreadView;
      SpreadView spreadView = ViewBindings.findChildViewById(rootView, id);
      if (spreadView == null) {
        break missingId;
      }

      id = R.id.voice;
      ImageView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voice_back;
      ImageView voiceBack = ViewBindings.findChildViewById(rootView, id);
      if (voiceBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new BreathButtonLayoutBinding((RelativeLayout) rootView, spreadView, voice, voiceBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
