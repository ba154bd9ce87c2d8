/*
 * Binds the views of the item_reosco_subclass layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands its root to
 * bind. bind looks up four LinearLayout containers and four TextViews by ID, in a fixed order,
 * below that root. If every lookup succeeds, bind builds the immutable holder. Otherwise the first
 * missing ID stops the search and is reported by its resource name in a NullPointerException, and
 * getRoot hands back the root that bind received.
 */
package com.lorreto.ble.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * {@link ViewBinding} 用于无数据绑定的XML布局
 * 使用ViewBinding遍历视图树并根据ID提取Java代码中的所有视图: item_reosco_subclass.xml。
 */
public final class ItemReoscoSubclassBinding implements ViewBinding {
  /**
   * Same object passed to bind, cast to RLinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RLinearLayout rootView;

  /**
   * Each container and label below is looked up by its own ID in bind, and all are final and
   * non-null once the constructor has run.
   */
  @NonNull
  public final LinearLayout lyCalcolor;

  @NonNull
  public final LinearLayout lyCinelux;

  @NonNull
  public final LinearLayout lyColorCorrection;

  @NonNull
  public final LinearLayout lyStoraro;

    @NonNull
    public final TextView tvCalcolor;

    @NonNull
    public final TextView tvCinelux;

    @NonNull
    public final TextView tvColorCorrection;

    @NonNull
    public final TextView tvStoraro;

  /**
   * Private so that bind is the only way in, which means every argument was found before an
   * instance exists.
   */
  private ItemReoscoSubclassBinding(@NonNull RLinearLayout rootView,
      @NonNull LinearLayout lyCalcolor, @NonNull LinearLayout lyCinelux,
      @NonNull LinearLayout lyColorCorrection, @NonNull LinearLayout lyStoraro,
      @NonNull TextView tvCalcolor, @NonNull TextView tvCinelux,
      @NonNull TextView tvColorCorrection, @NonNull TextView tvStoraro) {
    this.rootView = rootView;
    this.lyCalcolor = lyCalcolor;
    this.lyCinelux = lyCinelux;
    this.lyColorCorrection = lyColorCorrection;
    this.lyStoraro = lyStoraro;
      this.tvCalcolor = tvCalcolor;
      this.tvCinelux = tvCinelux;
      this.tvColorCorrection = tvColorCorrection;
      this.tvStoraro = tvStoraro;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

    /**
     * 用给定的LayoutInflater膨胀该布局的新实例，不附加到父级。
     */
  @NonNull
  public static ItemReoscoSubclassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

    /**
     * 用给定的LayoutInflater膨胀该布局的新实例。
     *
     * @param parent         膨胀时使用的父视图，可为null
     * @param attachToParent 是否将膨胀出的视图添加到parent
     */
  @NonNull
  public static ItemReoscoSubclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters; attaching,
    // when asked for, is done separately below.
    View root = inflater.inflate(R.layout.item_reosco_subclass, parent, false);
    // With attachToParent true, parent must not be null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReoscoSubclassBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds exactly the ID that was not found.
    int id;
    // Labelled block: a failed lookup breaks out to the error path below, while success returns
    // from inside and never reaches it.
    missingId: {
      id = R.id.ly_calcolor;
      // findChildViewById returns null when no view under rootView carries the ID; a non-null
      // result is cast to the declared type.
      LinearLayout lyCalcolor = ViewBindings.findChildViewById(rootView, id);
      if (lyCalcolor == null) {
        break missingId;
      }

      id = R.id.ly_cinelux;
        LinearLayout lyCinelux = ViewBindings.findChildViewById(rootView, id);
      if (lyCinelux == null) {
        break missingId;
      }

      id = R.id.ly_color_correction;
        LinearLayout lyColorCorrection = ViewBindings.findChildViewById(rootView, id);
      if (lyColorCorrection == null) {
        break missingId;
      }

      id = R.id.ly_storaro;
        LinearLayout lyStoraro = ViewBindings.findChildViewById(rootView, id);
      if (lyStoraro == null) {
        break missingId;
      }

        // Text views are searched after all four containers, so when a container and a label are
        // both missing, the container's ID is the one reported.
        id = R.id.tv_calcolor;
        TextView tvCalcolor = ViewBindings.findChildViewById(rootView, id);
        if (tvCalcolor == null) {
            break missingId;
        }

        id = R.id.tv_cinelux;
        TextView tvCinelux = ViewBindings.findChildViewById(rootView, id);
        if (tvCinelux == null) {
            break missingId;
        }

        id = R.id.tv_color_correction;
        TextView tvColorCorrection = ViewBindings.findChildViewById(rootView, id);
        if (tvColorCorrection == null) {
            break missingId;
        }

        id = R.id.tv_storaro;
        TextView tvStoraro = ViewBindings.findChildViewById(rootView, id);
        if (tvStoraro == null) {
            break missingId;
        }

        // rootView must be an RLinearLayout; any other root type fails here with
        // ClassCastException, after all IDs were found.
        return new ItemReoscoSubclassBinding((RLinearLayout) rootView, lyCalcolor, lyCinelux,
                lyColorCorrection, lyStoraro, tvCalcolor, tvCinelux, tvColorCorrection, tvStoraro);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/ly_storaro for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
