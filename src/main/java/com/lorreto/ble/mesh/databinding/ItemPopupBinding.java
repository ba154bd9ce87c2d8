/*
 * Binds the item_popup layout, a LinearLayout root with six LinearLayout children and one plain
 * View, to final public fields. inflate creates the tree and passes it to bind, which resolves
 * each id in turn. The first absent id ends the lookups and raises a NullPointerException carrying
 * that id's resource name. An instance is built only after every lookup succeeds, so none of its
 * fields is null.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;

public final class ItemPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyFavorites;

  @NonNull
  public final LinearLayout lyProgram;

  @NonNull
  public final LinearLayout lyRemoteHelp;

  @NonNull
  public final LinearLayout lySave;

  @NonNull
  public final LinearLayout lyScan;

  @NonNull
  public final LinearLayout lyShare;

  /**
   * Declared as a plain View, so any view class placed under v_line_in_help_top satisfies the
   * binding. Only its absence makes bind fail.
   */
  @NonNull
  public final View vLineInHelpTop;

  private ItemPopupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyFavorites,
      @NonNull LinearLayout lyProgram, @NonNull LinearLayout lyRemoteHelp,
      @NonNull LinearLayout lySave, @NonNull LinearLayout lyScan, @NonNull LinearLayout lyShare,
      @NonNull View vLineInHelpTop) {
    this.rootView = rootView;
    this.lyFavorites = lyFavorites;
    this.lyProgram = lyProgram;
    this.lyRemoteHelp = lyRemoteHelp;
    this.lySave = lySave;
    this.lyScan = lyScan;
    this.lyShare = lyShare;
    this.vLineInHelpTop = vLineInHelpTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item's own LinearLayout. With true,
    // inflate would return the parent, and bind would never receive the item root.
    View root = inflater.inflate(R.layout.item_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.ly_favorites;
      LinearLayout lyFavorites = ViewBindings.findChildViewById(rootView, id);
      if (lyFavorites == null) {
        break missingId;
      }

      id = R.id.ly_program;
      LinearLayout lyProgram = ViewBindings.findChildViewById(rootView, id);
      if (lyProgram == null) {
        break missingId;
      }

      id = R.id.ly_remote_help;
      LinearLayout lyRemoteHelp = ViewBindings.findChildViewById(rootView, id);
      if (lyRemoteHelp == null) {
        break missingId;
      }

      id = R.id.ly_save;
      LinearLayout lySave = ViewBindings.findChildViewById(rootView, id);
      if (lySave == null) {
        break missingId;
      }

      id = R.id.ly_scan;
      LinearLayout lyScan = ViewBindings.findChildViewById(rootView, id);
      if (lyScan == null) {
        break missingId;
      }

      id = R.id.ly_share;
      LinearLayout lyShare = ViewBindings.findChildViewById(rootView, id);
      if (lyShare == null) {
        break missingId;
      }

      // This is the last lookup. If it fails, id still equals R.id.v_line_in_help_top and the
      // message names it.
      id = R.id.v_line_in_help_top;
      View vLineInHelpTop = ViewBindings.findChildViewById(rootView, id);
      if (vLineInHelpTop == null) {
        break missingId;
      }

      // Every lookup above found a view, so all seven child fields are non-null.
      return new ItemPopupBinding((LinearLayout) rootView, lyFavorites, lyProgram, lyRemoteHelp,
          lySave, lyScan, lyShare, vLineInHelpTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
