/*
 * Binds the scene control screen's layout to typed fields, including two nested bindings for
 * included layouts. inflate builds the tree from R.layout.activity_scene_control and passes the
 * root to bind. bind finds each child by id in a fixed order and stops at the first one missing,
 * naming it in a NullPointerException. Only when every lookup succeeds is the root cast to
 * LinearLayout and the binding constructed, so callers either get a fully populated binding or an
 * exception.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.CustomLinearLayout;

public final class ActivitySceneControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flColor;

  @NonNull
  public final FrameLayout flModel;

  @NonNull
  public final FrameLayout flProgram;

  @NonNull
  public final FrameLayout flWhite;

  /**
   * This holds a binding for the layout included under in_title, made by that layout's own bind
   * from the view found there, not the raw view.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  /**
   * This is the binding for the include under int_bottom_control, built the same way as inTitle.
   */
  @NonNull
  public final ItemBottomBlackBinding intBottomControl;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivModel;

  @NonNull
  public final ImageView ivProgram;

  @NonNull
  public final ImageView ivWhite;

  @NonNull
  public final CustomLinearLayout lyMain;

  @NonNull
  public final LinearLayout lyUnlock;

  @NonNull
  public final ViewPager2 myViewpage;

  @NonNull
  public final RecyclerView rvControlType;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvProgram;

  @NonNull
  public final TextView tvWhite;

  /**
   * view1 to view4 are typed as plain View, so their lookups accept a view of any class under
   * those ids.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * The constructor is private; bind is the only caller and has already checked every argument for
   * null.
   */
  private ActivitySceneControlBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flColor, @NonNull FrameLayout flModel, @NonNull FrameLayout flProgram,
      @NonNull FrameLayout flWhite, @NonNull ItemHeadTilteBlackBinding inTitle,
      @NonNull ItemBottomBlackBinding intBottomControl, @NonNull ImageView ivColor,
      @NonNull ImageView ivModel, @NonNull ImageView ivProgram, @NonNull ImageView ivWhite,
      @NonNull CustomLinearLayout lyMain, @NonNull LinearLayout lyUnlock,
      @NonNull ViewPager2 myViewpage, @NonNull RecyclerView rvControlType,
      @NonNull TextView tvColor, @NonNull TextView tvModel, @NonNull TextView tvProgram,
      @NonNull TextView tvWhite, @NonNull View view1, @NonNull View view2, @NonNull View view3,
      @NonNull View view4) {
    this.rootView = rootView;
    this.flColor = flColor;
    this.flModel = flModel;
    this.flProgram = flProgram;
    this.flWhite = flWhite;
    this.inTitle = inTitle;
    this.intBottomControl = intBottomControl;
    this.ivColor = ivColor;
    this.ivModel = ivModel;
    this.ivProgram = ivProgram;
    this.ivWhite = ivWhite;
    this.lyMain = lyMain;
    this.lyUnlock = lyUnlock;
    this.myViewpage = myViewpage;
    this.rvControlType = rvControlType;
    this.tvColor = tvColor;
    this.tvModel = tvModel;
    this.tvProgram = tvProgram;
    this.tvWhite = tvWhite;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no parent to form layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only shapes layout params; the addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneControlBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Order matters for the error: if fl_color and tv_white are both missing, only fl_color is
      // reported, because the block exits on the first null.
      id = R.id.fl_color;
      FrameLayout flColor = ViewBindings.findChildViewById(rootView, id);
      if (flColor == null) {
        break missingId;
      }

      id = R.id.fl_model;
      FrameLayout flModel = ViewBindings.findChildViewById(rootView, id);
      if (flModel == null) {
        break missingId;
      }

      id = R.id.fl_program;
      FrameLayout flProgram = ViewBindings.findChildViewById(rootView, id);
      if (flProgram == null) {
        break missingId;
      }

      id = R.id.fl_white;
      FrameLayout flWhite = ViewBindings.findChildViewById(rootView, id);
      if (flWhite == null) {
        break missingId;
      }

      id = R.id.in_title;
      // The include is fetched as a plain View and wrapped only after the null check, so a missing
      // include is reported here by its own id, not from inside ItemHeadTilteBlackBinding.bind.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.int_bottom_control;
      // The same steps apply to the bottom include: look up the view, check it, then wrap it with
      // ItemBottomBlackBinding.bind.
      View intBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (intBottomControl == null) {
        break missingId;
      }
      ItemBottomBlackBinding binding_intBottomControl = ItemBottomBlackBinding.bind(intBottomControl);

      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_model;
      ImageView ivModel = ViewBindings.findChildViewById(rootView, id);
      if (ivModel == null) {
        break missingId;
      }

      id = R.id.iv_program;
      ImageView ivProgram = ViewBindings.findChildViewById(rootView, id);
      if (ivProgram == null) {
        break missingId;
      }

      id = R.id.iv_white;
      ImageView ivWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivWhite == null) {
        break missingId;
      }

      id = R.id.ly_main;
      // findChildViewById is generic, so the type is fixed by this assignment; a view of another
      // class under ly_main fails with ClassCastException here rather than returning null.
      CustomLinearLayout lyMain = ViewBindings.findChildViewById(rootView, id);
      if (lyMain == null) {
        break missingId;
      }

      id = R.id.ly_unlock;
      LinearLayout lyUnlock = ViewBindings.findChildViewById(rootView, id);
      if (lyUnlock == null) {
        break missingId;
      }

      id = R.id.my_viewpage;
      ViewPager2 myViewpage = ViewBindings.findChildViewById(rootView, id);
      if (myViewpage == null) {
        break missingId;
      }

      id = R.id.rv_control_type;
      RecyclerView rvControlType = ViewBindings.findChildViewById(rootView, id);
      if (rvControlType == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_program;
      TextView tvProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvProgram == null) {
        break missingId;
      }

      id = R.id.tv_white;
      TextView tvWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvWhite == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout shows
      // up as a ClassCastException only once every child was found.
      return new ActivitySceneControlBinding((LinearLayout) rootView, flColor, flModel, flProgram,
          flWhite, binding_inTitle, binding_intBottomControl, ivColor, ivModel, ivProgram, ivWhite,
          lyMain, lyUnlock, myViewpage, rvControlType, tvColor, tvModel, tvProgram, tvWhite, view1,
          view2, view3, view4);
    }
    // The id still holds the last lookup tried, which is the missing one, and getResourceName
    // turns it into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
