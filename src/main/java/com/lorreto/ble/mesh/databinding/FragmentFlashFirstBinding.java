/*
 * Holds typed references to eleven views of the fragment_flash_first layout under a LinearLayout
 * root: four TextViews, three ImageViews and four LinearLayouts. Instances come only from bind,
 * either called directly on an existing tree or reached through the inflate overloads. The
 * constructor is private, so each child field holds a view that bind has found. A missing view
 * stops binding with a NullPointerException that names it.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class FragmentFlashFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LinearLayout lightBox;

  @NonNull
  public final TextView lightText;

  @NonNull
  public final LinearLayout lyBluetooth;

  @NonNull
  public final LinearLayout lyChannel;

  @NonNull
  public final ImageView modLight;

  @NonNull
  public final LinearLayout soundBox;

  @NonNull
  public final TextView soundText;

  @NonNull
  public final TextView tvBluetooth;

  private FragmentFlashFirstBinding(@NonNull LinearLayout rootView, @NonNull TextView channelText,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivSound, @NonNull LinearLayout lightBox,
      @NonNull TextView lightText, @NonNull LinearLayout lyBluetooth,
      @NonNull LinearLayout lyChannel, @NonNull ImageView modLight, @NonNull LinearLayout soundBox,
      @NonNull TextView soundText, @NonNull TextView tvBluetooth) {
    this.rootView = rootView;
    this.channelText = channelText;
    this.ivBluetooth = ivBluetooth;
    this.ivSound = ivSound;
    this.lightBox = lightBox;
    this.lightText = lightText;
    this.lyBluetooth = lyBluetooth;
    this.lyChannel = lyChannel;
    this.modLight = modLight;
    this.soundBox = soundBox;
    this.soundText = soundText;
    this.tvBluetooth = tvBluetooth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlashFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlashFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when the caller asks to attach, so the inflater returns this
    // layout's root, which bind needs, rather than the parent. The parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_flash_first, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlashFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.channel_text;
      TextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      // Each step records the ID before its lookup, so a break leaves id at the view that failed.
      // For example, with lightBox absent the message names lightBox, and the seven views after it
      // are not searched.
      id = R.id.lightBox;
      LinearLayout lightBox = ViewBindings.findChildViewById(rootView, id);
      if (lightBox == null) {
        break missingId;
      }

      id = R.id.light_text;
      TextView lightText = ViewBindings.findChildViewById(rootView, id);
      if (lightText == null) {
        break missingId;
      }

      id = R.id.ly_bluetooth;
      LinearLayout lyBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (lyBluetooth == null) {
        break missingId;
      }

      id = R.id.ly_channel;
      LinearLayout lyChannel = ViewBindings.findChildViewById(rootView, id);
      if (lyChannel == null) {
        break missingId;
      }

      id = R.id.modLight;
      ImageView modLight = ViewBindings.findChildViewById(rootView, id);
      if (modLight == null) {
        break missingId;
      }

      id = R.id.soundBox;
      LinearLayout soundBox = ViewBindings.findChildViewById(rootView, id);
      if (soundBox == null) {
        break missingId;
      }

      id = R.id.sound_text;
      TextView soundText = ViewBindings.findChildViewById(rootView, id);
      if (soundText == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth;
      TextView tvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException after all eleven lookups succeed.
      return new FragmentFlashFirstBinding((LinearLayout) rootView, channelText, ivBluetooth,
          ivSound, lightBox, lightText, lyBluetooth, lyChannel, modLight, soundBox, soundText,
          tvBluetooth);
    }
    // Reached only through a break. The local String may reuse the label name missingId because
    // Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
