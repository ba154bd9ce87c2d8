/*
 * Binds dialog_log_loc_read_show_view, whose LinearLayoutCompat root holds an included title, an
 * ImageView, a TextView for log_path, a FormattedJsonTextView, two RecyclerViews, a
 * NestedScrollView and an RTextView. bind resolves the eight ids in a fixed order. It starts with
 * the include, which it wraps in TitleCommonViewBinding before looking up the rest. An absent id
 * stops bind with a NullPointerException naming it, and a view of the wrong class stops it with
 * ClassCastException. Otherwise the returned object holds every view, and none of its fields is
 * null.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreto.ble.mesh.R;
import com.lorreto.common.view.FormattedJsonTextView;
import com.ruffian.library.widget.RTextView;

public final class DialogLogLocReadShowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Binding over the included title found at in_title, not the included view itself.
   */
  @NonNull
  public final TitleCommonViewBinding inTitle;

  @NonNull
  public final ImageView ivImageShow;

  @NonNull
  public final TextView logPath;

  @NonNull
  public final FormattedJsonTextView logShow;

  @NonNull
  public final RecyclerView rvLogList;

  @NonNull
  public final RecyclerView rvTitle;

  @NonNull
  public final NestedScrollView slvTextContainer;

  @NonNull
  public final RTextView tvBackListOrTitle;

  private DialogLogLocReadShowViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TitleCommonViewBinding inTitle, @NonNull ImageView ivImageShow,
      @NonNull TextView logPath, @NonNull FormattedJsonTextView logShow,
      @NonNull RecyclerView rvLogList, @NonNull RecyclerView rvTitle,
      @NonNull NestedScrollView slvTextContainer, @NonNull RTextView tvBackListOrTitle) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.ivImageShow = ivImageShow;
    this.logPath = logPath;
    this.logShow = logShow;
    this.rvLogList = rvLogList;
    this.rvTitle = rvTitle;
    this.slvTextContainer = slvTextContainer;
    this.tvBackListOrTitle = tvBackListOrTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogLocReadShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogLocReadShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_log_loc_read_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogLocReadShowViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.in_title;
      // Fetched as a plain View, since only the include's presence is checked at this level.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // Built before iv_image_show and the rest are looked up. If a later lookup fails, this
      // binding is discarded along with the throw.
      TitleCommonViewBinding binding_inTitle = TitleCommonViewBinding.bind(inTitle);

      id = R.id.iv_image_show;
      ImageView ivImageShow = ViewBindings.findChildViewById(rootView, id);
      if (ivImageShow == null) {
        break missingId;
      }

      id = R.id.log_path;
      TextView logPath = ViewBindings.findChildViewById(rootView, id);
      if (logPath == null) {
        break missingId;
      }

      id = R.id.log_show;
      // The variable type FormattedJsonTextView forces log_show to be that class, so a plain
      // TextView there fails the cast.
      FormattedJsonTextView logShow = ViewBindings.findChildViewById(rootView, id);
      if (logShow == null) {
        break missingId;
      }

      id = R.id.rv_log_list;
      // rv_log_list and rv_title are separate ids and both must exist. If both are absent, the
      // error reports rv_log_list because it is checked first.
      RecyclerView rvLogList = ViewBindings.findChildViewById(rootView, id);
      if (rvLogList == null) {
        break missingId;
      }

      id = R.id.rv_title;
      RecyclerView rvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.slv_text_container;
      NestedScrollView slvTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (slvTextContainer == null) {
        break missingId;
      }

      id = R.id.tv_back_list_or_title;
      RTextView tvBackListOrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBackListOrTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat; a different root class throws ClassCastException.
      return new DialogLogLocReadShowViewBinding((LinearLayoutCompat) rootView, binding_inTitle,
          ivImageShow, logPath, logShow, rvLogList, rvTitle, slvTextContainer, tvBackListOrTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the literal prefix followed by the resource name, so the exception states
    // which of the eight views is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
