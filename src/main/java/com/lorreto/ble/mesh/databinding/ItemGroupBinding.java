/*
 * Holds typed references to the views of the item_group layout, so callers do not repeat id
 * lookups. Callers get an instance from an inflate overload, which inflates the layout and passes
 * the new root to bind, or they call bind on a tree they already have. bind resolves each required
 * child by id and throws as soon as one is absent, so a returned binding has no null field. All
 * fields are final and set once in the private constructor.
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
import com.lorreto.ble.mesh.view.CustomLinearLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final ImageView add;

  /**
   * Not looked up by id: bind casts rootView itself into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RFrameLayout flItemGroup;

  @NonNull
  public final ImageView ivLampOn;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final RLinearLayout lyClickItem;

  @NonNull
  public final CustomLinearLayout lyItemTop;

  @NonNull
  public final LinearLayout lyLongClick;

  @NonNull
  public final RLinearLayout lyStandby;

  @NonNull
  public final TextView manualBigNum;

  @NonNull
  public final LinearLayout manualBox;

  @NonNull
  public final TextView manualSmallNum;

  @NonNull
  public final TextView numerator;

  @NonNull
  public final ImageView sub;

  @NonNull
  public final TextView tvAutonum;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final RTextView tvMinPower;

  @NonNull
  public final RTextView tvModel;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ItemGroupBinding(@NonNull RFrameLayout rootView, @NonNull ImageView add,
      @NonNull RFrameLayout flItemGroup, @NonNull ImageView ivLampOn, @NonNull ImageView ivSound,
      @NonNull RLinearLayout lyClickItem, @NonNull CustomLinearLayout lyItemTop,
      @NonNull LinearLayout lyLongClick, @NonNull RLinearLayout lyStandby,
      @NonNull TextView manualBigNum, @NonNull LinearLayout manualBox,
      @NonNull TextView manualSmallNum, @NonNull TextView numerator, @NonNull ImageView sub,
      @NonNull TextView tvAutonum, @NonNull TextView tvGroupName, @NonNull RTextView tvMinPower,
      @NonNull RTextView tvModel) {
    this.rootView = rootView;
    this.add = add;
    this.flItemGroup = flItemGroup;
    this.ivLampOn = ivLampOn;
    this.ivSound = ivSound;
    this.lyClickItem = lyClickItem;
    this.lyItemTop = lyItemTop;
    this.lyLongClick = lyLongClick;
    this.lyStandby = lyStandby;
    this.manualBigNum = manualBigNum;
    this.manualBox = manualBox;
    this.manualSmallNum = manualSmallNum;
    this.numerator = numerator;
    this.sub = sub;
    this.tvAutonum = tvAutonum;
    this.tvGroupName = tvGroupName;
    this.tvMinPower = tvMinPower;
    this.tvModel = tvModel;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent.addView is called
   * otherwise.
   */
  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching the root; attaching happens separately below, and only on request.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is absent the exception is thrown while the root
    // may already sit inside parent.
    return bind(root);
  }

  /**
   * rootView must be an RFrameLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Each lookup sets id before searching, so on a break id names the view that was not found.
    // For example, if iv_sound is absent, add and iv_lampOn succeed, the break happens with id =
    // R.id.iv_sound, and the message ends with that resource's name.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only below
      // rootView and not at rootView itself.
      RFrameLayout flItemGroup = (RFrameLayout) rootView;

      id = R.id.iv_lampOn;
      ImageView ivLampOn = ViewBindings.findChildViewById(rootView, id);
      if (ivLampOn == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ly_click_item;
      RLinearLayout lyClickItem = ViewBindings.findChildViewById(rootView, id);
      if (lyClickItem == null) {
        break missingId;
      }

      id = R.id.ly_item_top;
      CustomLinearLayout lyItemTop = ViewBindings.findChildViewById(rootView, id);
      if (lyItemTop == null) {
        break missingId;
      }

      id = R.id.ly_long_click;
      LinearLayout lyLongClick = ViewBindings.findChildViewById(rootView, id);
      if (lyLongClick == null) {
        break missingId;
      }

      id = R.id.ly_standby;
      RLinearLayout lyStandby = ViewBindings.findChildViewById(rootView, id);
      if (lyStandby == null) {
        break missingId;
      }

      id = R.id.manualBigNum;
      TextView manualBigNum = ViewBindings.findChildViewById(rootView, id);
      if (manualBigNum == null) {
        break missingId;
      }

      id = R.id.manualBox;
      LinearLayout manualBox = ViewBindings.findChildViewById(rootView, id);
      if (manualBox == null) {
        break missingId;
      }

      id = R.id.manualSmallNum;
      TextView manualSmallNum = ViewBindings.findChildViewById(rootView, id);
      if (manualSmallNum == null) {
        break missingId;
      }

      id = R.id.numerator;
      TextView numerator = ViewBindings.findChildViewById(rootView, id);
      if (numerator == null) {
        break missingId;
      }

      id = R.id.sub;
      ImageView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.tv_autonum;
      TextView tvAutonum = ViewBindings.findChildViewById(rootView, id);
      if (tvAutonum == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_min_power;
      RTextView tvMinPower = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPower == null) {
        break missingId;
      }

      id = R.id.tv_model;
      RTextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new ItemGroupBinding((RFrameLayout) rootView, add, flItemGroup, ivLampOn, ivSound,
          lyClickItem, lyItemTop, lyLongClick, lyStandby, manualBigNum, manualBox, manualSmallNum,
          numerator, sub, tvAutonum, tvGroupName, tvMinPower, tvModel);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id therefore fails when bind runs, not when a field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
