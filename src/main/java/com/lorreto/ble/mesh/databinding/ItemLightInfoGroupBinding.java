/*
 * Binds the eleven id-bearing child views of the item_light_info_group layout, whose root is a
 * LinearLayout, to typed public fields. Both inflate overloads inflate the layout and hand the new
 * root to bind. bind looks up each child by id in a fixed order and calls the private constructor
 * only when every lookup succeeds. The first absent id stops the lookups and raises a
 * NullPointerException naming that resource, so a built instance never holds a null field. Fields
 * are final and set once, so the object only mirrors the view tree it was built from.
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
import com.lorreto.ble.mesh.view2.LoadingOwnImageView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemLightInfoGroupBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. The cast in bind requires the layout's root
   * element to be a LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RFrameLayout ivGroupSet;

  @NonNull
  public final ImageView ivGroupShow;

  /**
   * Typed as LoadingOwnImageView, so the layout must declare that class under iv_lighton. Any
   * other class makes the assignment in bind fail with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final LoadingOwnImageView ivLighton;

  @NonNull
  public final LinearLayout llNotGroupTitle;

  @NonNull
  public final LinearLayout llRootGroup;

  @NonNull
  public final RLinearLayout lyGroupInfo;

  @NonNull
  public final RLinearLayout lyGroupShow;

  @NonNull
  public final LinearLayout lyLighton;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final RTextView tvLightNum;

  @NonNull
  public final TextView tvNotGroupTitle;

  private ItemLightInfoGroupBinding(@NonNull LinearLayout rootView, @NonNull RFrameLayout ivGroupSet,
      @NonNull ImageView ivGroupShow, @NonNull LoadingOwnImageView ivLighton,
      @NonNull LinearLayout llNotGroupTitle, @NonNull LinearLayout llRootGroup,
      @NonNull RLinearLayout lyGroupInfo, @NonNull RLinearLayout lyGroupShow,
      @NonNull LinearLayout lyLighton, @NonNull TextView tvGroupName,
      @NonNull RTextView tvLightNum, @NonNull TextView tvNotGroupTitle) {
    this.rootView = rootView;
    this.ivGroupSet = ivGroupSet;
    this.ivGroupShow = ivGroupShow;
    this.ivLighton = ivLighton;
    this.llNotGroupTitle = llNotGroupTitle;
    this.llRootGroup = llRootGroup;
    this.lyGroupInfo = lyGroupInfo;
    this.lyGroupShow = lyGroupShow;
    this.lyLighton = lyLighton;
    this.tvGroupName = tvGroupName;
    this.tvLightNum = tvLightNum;
    this.tvNotGroupTitle = tvNotGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLightInfoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes produce no LayoutParams. Use the
    // three-argument form when the item goes into a list or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLightInfoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes yield matching LayoutParams.
    // Attaching is done separately below, so the view returned here is the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.item_light_info_group, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightInfoGroupBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A failed check breaks out of this block with id already set and skips the constructor.
    // Reaching the code after the block therefore means one lookup failed.
    missingId: {
      id = R.id.iv_group_set;
      RFrameLayout ivGroupSet = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupSet == null) {
        break missingId;
      }

      id = R.id.iv_group_show;
      ImageView ivGroupShow = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupShow == null) {
        break missingId;
      }

      id = R.id.iv_lighton;
      LoadingOwnImageView ivLighton = ViewBindings.findChildViewById(rootView, id);
      if (ivLighton == null) {
        break missingId;
      }

      id = R.id.ll_not_group_title;
      LinearLayout llNotGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (llNotGroupTitle == null) {
        break missingId;
      }

      id = R.id.ll_root_group;
      LinearLayout llRootGroup = ViewBindings.findChildViewById(rootView, id);
      if (llRootGroup == null) {
        break missingId;
      }

      id = R.id.ly_group_info;
      RLinearLayout lyGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyGroupInfo == null) {
        break missingId;
      }

      id = R.id.ly_group_show;
      RLinearLayout lyGroupShow = ViewBindings.findChildViewById(rootView, id);
      if (lyGroupShow == null) {
        break missingId;
      }

      id = R.id.ly_lighton;
      LinearLayout lyLighton = ViewBindings.findChildViewById(rootView, id);
      if (lyLighton == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_light_num;
      RTextView tvLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNum == null) {
        break missingId;
      }

      id = R.id.tv_not_group_title;
      TextView tvNotGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotGroupTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast makes a root that is not a
      // LinearLayout throw ClassCastException.
      return new ItemLightInfoGroupBinding((LinearLayout) rootView, ivGroupSet, ivGroupShow,
          ivLighton, llNotGroupTitle, llRootGroup, lyGroupInfo, lyGroupShow, lyLighton,
          tvGroupName, tvLightNum, tvNotGroupTitle);
    }
    // Example: if tv_group_name is absent, id still equals R.id.tv_group_name here. The message
    // then ends with that resource's full name, in the package:id/tv_group_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
