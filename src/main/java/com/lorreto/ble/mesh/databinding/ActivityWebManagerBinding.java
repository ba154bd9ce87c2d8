/*
 * Holds typed references to the LinearLayout root of the activity_web_manager layout and to its
 * back ImageView, a header RelativeLayout with its title TextView, and a MyWebView. Both inflate
 * overloads inflate the layout and pass it to bind, which finds each of the four children by id
 * before calling the private constructor, so no field is ever null.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.MyWebView;

public final class ActivityWebManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityBack;

  @NonNull
  public final MyWebView mineWebView;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvHeadTitle;

  private ActivityWebManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActivityBack, @NonNull MyWebView mineWebView,
      @NonNull RelativeLayout rlHead, @NonNull TextView tvHeadTitle) {
    this.rootView = rootView;
    this.ivActivityBack = ivActivityBack;
    this.mineWebView = mineWebView;
    this.rlHead = rlHead;
    this.tvHeadTitle = tvHeadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root itself, and parent is used only for
    // its layout params; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_web_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebManagerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Ids are tried in alphabetical order and id keeps the last one tried, so if both rl_head and
    // tv_head_title are absent, the message names rl_head.
    missingId: {
      id = R.id.iv_activity_back;
      ImageView ivActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityBack == null) {
        break missingId;
      }

      id = R.id.mine_webView;
      // The assignment casts to MyWebView, so a view with this id of another type throws
      // ClassCastException, not the missing-view exception.
      MyWebView mineWebView = ViewBindings.findChildViewById(rootView, id);
      if (mineWebView == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityWebManagerBinding((LinearLayout) rootView, ivActivityBack, mineWebView,
          rlHead, tvHeadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
