/*
 * Binds the dialog_passivity_help_view layout to a binding that holds its root and twenty-one
 * children as final fields. The children are two StateButton views, four ConstraintLayout
 * containers, three LinearLayoutCompat rows, a clock image, a TimerClockView, a BreathTextView and
 * nine further views, eight of them plain TextView. Every inflate path ends in bind, which looks
 * up all twenty-one ids in alphabetical order and throws on the first one that is absent, so a
 * caller gets either every field set or no binding at all. The fields are plain references into
 * the view tree, so keeping the binding keeps that tree reachable.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.BreathTextView;
import com.lorreto.ble.mesh.view.StateButton;
import com.lorreto.ble.mesh.view.TimerClockView;
import com.lorreto.ble.mesh.widget.fonts.OppoSanTextView;
import com.ruffian.library.widget.RConstraintLayout;

public final class DialogPassivityHelpViewBinding implements ViewBinding {
  /**
   * Typed as RConstraintLayout; bind enforces this with a cast, and getRoot returns this same
   * type.
   */
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final StateButton btnPassivityExit;

  @NonNull
  public final StateButton btnPassivityFinish;

  @NonNull
  public final ConstraintLayout clCenterPassivity;

  /**
   * clNetStatus is one of four ConstraintLayout children. Their declared type is the plain class,
   * so any ConstraintLayout subclass in the layout also passes the cast.
   */
  @NonNull
  public final ConstraintLayout clNetStatus;

  /**
   * clRemoteHelpOn and clRemoteHelpWait are both bound at once. findViewById ignores visibility,
   * so a hidden container is still found and stored.
   */
  @NonNull
  public final ConstraintLayout clRemoteHelpOn;

  @NonNull
  public final ConstraintLayout clRemoteHelpWait;

  @NonNull
  public final ImageView ivPassivityClock;

  @NonNull
  public final LinearLayoutCompat llBottomPassivityFinish;

  @NonNull
  public final LinearLayoutCompat llMsTitle;

  @NonNull
  public final LinearLayoutCompat llNetSpeed;

  @NonNull
  public final OppoSanTextView passivityCode;

  /**
   * Named from the bare id R.id.title; each field name follows its id, not the view's class.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvMs;

  @NonNull
  public final TextView tvMsTitle;

  @NonNull
  public final TextView tvNetSpeed;

  @NonNull
  public final TextView tvNetSpeedTitle;

  /**
   * Bound as TimerClockView even though its id starts with tv_. The generic lookup casts to
   * whatever type the field declares, so the layout must hold that class under tv_passivity_clock.
   */
  @NonNull
  public final TimerClockView tvPassivityClock;

  @NonNull
  public final TextView tvPassivityClockTip;

  @NonNull
  public final TextView tvPassivityTip;

  /**
   * tvStatus is a BreathTextView. As with every field here, a view of another class under
   * tv_status makes bind fail with ClassCastException, not at a null check.
   */
  @NonNull
  public final BreathTextView tvStatus;

  /**
   * Private and positional: twenty-one views of overlapping types share one parameter list. Adding
   * a view means keeping this order, the assignments and the call in bind in step.
   */
  private DialogPassivityHelpViewBinding(@NonNull RConstraintLayout rootView,
      @NonNull StateButton btnPassivityExit, @NonNull StateButton btnPassivityFinish,
      @NonNull ConstraintLayout clCenterPassivity, @NonNull ConstraintLayout clNetStatus,
      @NonNull ConstraintLayout clRemoteHelpOn, @NonNull ConstraintLayout clRemoteHelpWait,
      @NonNull ImageView ivPassivityClock,
      @NonNull LinearLayoutCompat llBottomPassivityFinish, @NonNull LinearLayoutCompat llMsTitle,
      @NonNull LinearLayoutCompat llNetSpeed, @NonNull OppoSanTextView passivityCode,
      @NonNull TextView title, @NonNull TextView tvIntroduce, @NonNull TextView tvMs,
      @NonNull TextView tvMsTitle, @NonNull TextView tvNetSpeed,
      @NonNull TextView tvNetSpeedTitle, @NonNull TimerClockView tvPassivityClock,
      @NonNull TextView tvPassivityClockTip, @NonNull TextView tvPassivityTip,
      @NonNull BreathTextView tvStatus) {
    this.rootView = rootView;
    this.btnPassivityExit = btnPassivityExit;
    this.btnPassivityFinish = btnPassivityFinish;
    this.clCenterPassivity = clCenterPassivity;
    this.clNetStatus = clNetStatus;
    this.clRemoteHelpOn = clRemoteHelpOn;
    this.clRemoteHelpWait = clRemoteHelpWait;
    this.ivPassivityClock = ivPassivityClock;
    this.llBottomPassivityFinish = llBottomPassivityFinish;
    this.llMsTitle = llMsTitle;
    this.llNetSpeed = llNetSpeed;
    this.passivityCode = passivityCode;
    this.title = title;
    this.tvIntroduce = tvIntroduce;
    this.tvMs = tvMs;
    this.tvMsTitle = tvMsTitle;
    this.tvNetSpeed = tvNetSpeed;
    this.tvNetSpeedTitle = tvNetSpeedTitle;
    this.tvPassivityClock = tvPassivityClock;
    this.tvPassivityClockTip = tvPassivityClockTip;
    this.tvPassivityTip = tvPassivityTip;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPassivityHelpViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is built without a container's layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPassivityHelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching, so the addView below is the only attach, and it
    // happens only when asked.
    View root = inflater.inflate(R.layout.dialog_passivity_help_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPassivityHelpViewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The twenty-one lookups go in alphabetical id order. If tv_ms and tv_status are both
      // absent, id stops at tv_ms on the fourteenth check, and that is the name reported.
      id = R.id.btn_passivity_exit;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself.
      StateButton btnPassivityExit = ViewBindings.findChildViewById(rootView, id);
      if (btnPassivityExit == null) {
        break missingId;
      }

      id = R.id.btn_passivity_finish;
      StateButton btnPassivityFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnPassivityFinish == null) {
        break missingId;
      }

      id = R.id.cl_center_passivity;
      ConstraintLayout clCenterPassivity = ViewBindings.findChildViewById(rootView, id);
      if (clCenterPassivity == null) {
        break missingId;
      }

      id = R.id.cl_net_status;
      ConstraintLayout clNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (clNetStatus == null) {
        break missingId;
      }

      id = R.id.cl_remote_help_on;
      ConstraintLayout clRemoteHelpOn = ViewBindings.findChildViewById(rootView, id);
      if (clRemoteHelpOn == null) {
        break missingId;
      }

      id = R.id.cl_remote_help_wait;
      ConstraintLayout clRemoteHelpWait = ViewBindings.findChildViewById(rootView, id);
      if (clRemoteHelpWait == null) {
        break missingId;
      }

      id = R.id.iv_passivity_clock;
      ImageView ivPassivityClock = ViewBindings.findChildViewById(rootView, id);
      if (ivPassivityClock == null) {
        break missingId;
      }

      id = R.id.ll_bottom_passivity_finish;
      LinearLayoutCompat llBottomPassivityFinish = ViewBindings.findChildViewById(rootView, id);
      if (llBottomPassivityFinish == null) {
        break missingId;
      }

      id = R.id.ll_ms_title;
      LinearLayoutCompat llMsTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMsTitle == null) {
        break missingId;
      }

      id = R.id.ll_net_speed;
      LinearLayoutCompat llNetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llNetSpeed == null) {
        break missingId;
      }

      id = R.id.passivity_code;
      OppoSanTextView passivityCode = ViewBindings.findChildViewById(rootView, id);
      if (passivityCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_ms;
      TextView tvMs = ViewBindings.findChildViewById(rootView, id);
      if (tvMs == null) {
        break missingId;
      }

      id = R.id.tv_ms_title;
      TextView tvMsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsTitle == null) {
        break missingId;
      }

      id = R.id.tv_net_speed;
      TextView tvNetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSpeed == null) {
        break missingId;
      }

      id = R.id.tv_net_speed_title;
      TextView tvNetSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSpeedTitle == null) {
        break missingId;
      }

      id = R.id.tv_passivity_clock;
      TimerClockView tvPassivityClock = ViewBindings.findChildViewById(rootView, id);
      if (tvPassivityClock == null) {
        break missingId;
      }

      id = R.id.tv_passivity_clock_tip;
      TextView tvPassivityClockTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPassivityClockTip == null) {
        break missingId;
      }

      id = R.id.tv_passivity_tip;
      TextView tvPassivityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPassivityTip == null) {
        break missingId;
      }

      // This is the last check; getting past it means all twenty-one views were found.
      id = R.id.tv_status;
      BreathTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast is the one check on the root's class. A layout whose root is not an
      // RConstraintLayout throws ClassCastException here, after every lookup has succeeded.
      return new DialogPassivityHelpViewBinding((RConstraintLayout) rootView, btnPassivityExit,
          btnPassivityFinish, clCenterPassivity, clNetStatus, clRemoteHelpOn, clRemoteHelpWait,
          ivPassivityClock, llBottomPassivityFinish, llMsTitle, llNetSpeed, passivityCode, title,
          tvIntroduce, tvMs, tvMsTitle, tvNetSpeed, tvNetSpeedTitle, tvPassivityClock,
          tvPassivityClockTip, tvPassivityTip, tvStatus);
    }
    // Only a break gets here, so id names the failing lookup; getResourceName turns it into the
    // full package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
